/*
 * Fetches the current user's announcement list through Retrofit and hands it to the view. loadData
 * shows loading, then maps the response to its list, turning a nonzero errno into an ApiException.
 * The list or the error is delivered on the main thread, and errors go to an ErrorConsumer built
 * around the view.
 */
package com.renveza.zhuan.module.message.public_msg;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.about.user.UserManager;
import com.renveza.zhuan.bean.message.MessageBean;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class PublicMsgPresenter implements IPublicMsg.Presenter {

    private IPublicMsg.View mView;

    public PublicMsgPresenter(IPublicMsg.View view) {
        mView = view;
    }

    @Override
    public void loadData() {

        // The view may be null, so view calls are checked first.
        if (mView != null)
            mView.onShowLoading();
        RetrofitFactory.getRetrofit()
                .create(IApi.class)
                .getAnnounceList(UserManager.getInstance().getUid())
                .map(new Function<MessageBean, List<MessageBean.ListBean>>() {
                    @Override
                    public List<MessageBean.ListBean> apply(MessageBean messageBean) throws Exception {
                        // A nonzero errno ends the stream in the error consumer, so the list is
                        // set only on success; a null list from getList is handed to the view as
                        // it is.
                        if (messageBean.getErrno() != 0)
                            throw new ApiException(messageBean.getErrno(), messageBean.getErrmsg());
                        return messageBean.getList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MessageBean.ListBean>>() {
                    @Override
                    public void accept(List<MessageBean.ListBean> listBeans) throws Exception {
                        if (mView != null)
                            mView.onSetAdapter(listBeans);
                    }
                }, new ErrorConsumer(mView));

    }

    @Override
    public void doShowNetError() {

    }
}
