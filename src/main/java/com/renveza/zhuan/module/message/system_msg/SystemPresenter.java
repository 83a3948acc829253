/*
 * Calls the user's inbox endpoints through Retrofit: loadData fetches the list, read marks one
 * message read and then reloads, and clear empties the inbox. Responses with a nonzero errno
 * become ApiExceptions inside map, and results are handled on the main thread. The last fetched
 * list is kept in mList, which clear checks so it can skip the request when there is nothing to
 * clear.
 */
package com.renveza.zhuan.module.message.system_msg;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.CommonBean;
import com.renveza.zhuan.bean.about.user.UserManager;
import com.renveza.zhuan.bean.message.MessageBean;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SystemPresenter implements ISystemMsg.Presenter {
    private ISystemMsg.View mView;
    /**
     * The same list object is passed to the view on each load and refilled in place; clear reads
     * it to decide whether a request is needed.
     */
    private List<MessageBean.ListBean> mList;//请求来的，用于删除用

    public SystemPresenter(ISystemMsg.View view) {
        mView = view;
        mList = new ArrayList<>();
    }


    @Override
    public void loadData() {
        if (mView != null)
            mView.onShowLoading();
        RetrofitFactory.getRetrofit()
                .create(IApi.class)
                .getMyboxList(UserManager.getInstance().getUid())
                .map(new Function<MessageBean, List<MessageBean.ListBean>>() {
                    @Override
                    public List<MessageBean.ListBean> apply(MessageBean messageBean) throws Exception {
                        // A null list in a successful response becomes an empty one, so the
                        // fragment's diff empties the screen instead of returning early and
                        // leaving the old rows.
                        if (messageBean.getErrno() != 0)
                            throw new ApiException(messageBean.getErrno(), messageBean.getErrmsg());
                        List<MessageBean.ListBean> list = messageBean.getList();
                        if (list == null)
                            list = new ArrayList<>();
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MessageBean.ListBean>>() {
                    @Override
                    public void accept(List<MessageBean.ListBean> listBeans) throws Exception {
                        // The fetched rows replace the previous ones, so clear sees the inbox as
                        // last loaded.
                        mList.clear();
                        mList.addAll(listBeans);
                        if (mView != null)
                            mView.onSetAdapter(mList);
                    }
                }, new ErrorConsumer(mView));
    }

    @Override
    public void doShowNetError() {

    }

    @Override
    public void read(String msgId) {
        // Marks one message read; nothing on screen changes until the request succeeds.
        RetrofitFactory.getRetrofit()
                .create(IApi.class)
                .readUserbox(UserManager.getInstance().getUid(), msgId)
                .map(new Function<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean apply(CommonBean commonBean) throws Exception {
                        if (commonBean.getErrno() != 0)
                            throw new ApiException(commonBean.getErrno(), commonBean.getErrmsg());
                        return commonBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean commonBean) throws Exception {
                        // On success the whole list reloads, which shows the loading layout again.
                        loadData();
                    }
                }, new ErrorConsumer(null));
    }

    @Override
    public void clear() {
        // An empty list means nothing to clear, so no request is sent and the view is told
        // instead.
        if (mList == null || mList.isEmpty()) {
            if (mView != null)
                mView.onNoClear();
            return;
        }
        RetrofitFactory.getRetrofit()
                .create(IApi.class)
                .clearUserbox(UserManager.getInstance().getUid())
                .map(new Function<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean apply(CommonBean commonBean) throws Exception {
                        if (commonBean.getErrno() != 0)
                            throw new ApiException(commonBean.getErrno(), commonBean.getErrmsg());
                        return commonBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean commonBean) throws Exception {
                        // mList is left as it is here; the fragment's reload on success refills
                        // it.
                        if (mView != null)
                            mView.onClearSuccess();
                    }
                }, new Consumer<Throwable>() {
                    // Unlike loadData, failures here go to the view's onClearError rather than an
                    // ErrorConsumer, so the fragment shows a toast.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null)
                            mView.onClearError();
                    }
                });
    }
}
