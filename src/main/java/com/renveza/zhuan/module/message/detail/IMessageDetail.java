/*
 * Contract between the message detail screen and its presenter. The presenter sends feedback on a
 * message and reports success or failure back through the view callbacks.
 */
package com.renveza.zhuan.module.message.detail;

import com.renveza.zhuan.bean.message.MessageBean;
import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IMessageDetail {
	interface View extends IBaseView<Presenter> {

		void onFeedbackSuccess();

		void onFeedbackError();
	}

	interface Presenter extends IBasePresenter {


		void setType(int type);


		void feedback(MessageBean.ListBean listBean, String content);
	}
}
