/*
 * Sends feedback text for a message to the server and reports the result to the view. The type set
 * by setType goes into each request together with the message id. A reply with a nonzero errno is
 * turned into an ApiException, so it reaches the error callback just as a network failure does.
 */
package com.renveza.zhuan.module.message.detail;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.CommonBean;
import com.renveza.zhuan.bean.message.MessageBean;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class MessageDetailPresenter implements IMessageDetail.Presenter {

	private IMessageDetail.View mView;
	private MessageBean.ListBean mListBean;
	private int mType;

	public MessageDetailPresenter(IMessageDetail.View view) {
		mView = view;
	}

	@Override
	public void doShowNetError() {

	}

	@Override
	public void setType(int type) {
		mType = type;
	}

	@Override
	public void feedback(MessageBean.ListBean listBean, String content) {
		this.mListBean = listBean;
		String id = listBean.get_id();
		RetrofitFactory.getRetrofit().create(IApi.class)
				.addUserbox(id, mType, content)
				.map(new Function<CommonBean, CommonBean>() {
					@Override
					public CommonBean apply(CommonBean commonBean) throws Exception {
						// Only errno 0 passes through; any other value becomes an ApiException
						// carrying the errno and errmsg.
						if (commonBean.getErrno() != 0) {
							throw new ApiException(commonBean.getErrno(), commonBean.getErrmsg());
						}
						return commonBean;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<CommonBean>() {
					@Override
					public void accept(CommonBean commonBean) throws Exception {
						// These callbacks run on the main thread because of observeOn, so the view
						// can touch its widgets.
						if (mView != null) {
							mView.onFeedbackSuccess();
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						if (mView != null) {
							mView.onFeedbackError();
						}
					}
				});
	}
}
