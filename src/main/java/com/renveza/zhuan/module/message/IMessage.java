/*
 * Pairs the message screen's view and presenter contracts; neither adds methods beyond its base
 * interface.
 */
package com.renveza.zhuan.module.message;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IMessage {
	interface View extends IBaseView<Presenter> {
	}
	
	interface Presenter extends IBasePresenter {
	}
}
