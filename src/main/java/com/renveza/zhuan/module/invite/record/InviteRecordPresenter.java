/*
 * Loads invite records for one level and sends them to the view. setLevel stores the level that
 * loadData passes to getInviteList, so it must be called first. The response's errno is checked,
 * and the list is delivered on the main thread. Non-empty lists go to onSetAdapter, and an empty
 * result is reported as a network error.
 */
package com.renveza.zhuan.module.invite.record;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.invite.InviteBean;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class InviteRecordPresenter implements IInviteRecord.Presenter {

    private IInviteRecord.View mView;
    /**
     * Stays 0 until setLevel is called, so an earlier loadData requests level 0.
     */
    private int mLevel;

    public InviteRecordPresenter(IInviteRecord.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {

    }

    @Override
    public void loadData() {
        IApi api = RetrofitFactory.getRetrofit().create(IApi.class);
        api.getInviteList(mLevel)
                .map(new Function<InviteBean, List<InviteBean.ListBean>>() {
                    @Override
                    public List<InviteBean.ListBean> apply(InviteBean inviteBean) throws Exception {
                        // A nonzero errno throws an ApiException, which is routed to ErrorConsumer
                        // instead of the success consumer.
                        if (inviteBean.getErrno() != 0) {
                            throw new ApiException(inviteBean.getErrno(), inviteBean.getErrmsg());
                        }
                        return inviteBean.getList();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InviteBean.ListBean>>() {
                    @Override
                    public void accept(List<InviteBean.ListBean> listBeans) throws Exception {
                        // With a null view the result is dropped; otherwise an empty list is shown
                        // as a network error.
                        if (mView != null) {
                            if (listBeans != null && !listBeans.isEmpty()) {
                                mView.onSetAdapter(listBeans);
                            } else {
                                mView.onShowNetError();
                            }
                        }
                    }
                }, new ErrorConsumer(mView));
    }

    @Override
    public void setLevel(int level) {
        mLevel = level;
    }
}
