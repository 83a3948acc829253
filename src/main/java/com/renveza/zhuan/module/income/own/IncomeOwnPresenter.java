/*
 * Fetches the current user's own income list and pushes it to the view. onLoadData shows the
 * loading state, then onLoadOwn requests the list by the user's uid. A nonzero errno becomes an
 * ApiException, and the list is delivered on the Android main thread. A non-empty list goes to
 * onSetAdapter, an empty one is reported as a network error, and stream errors go to
 * ErrorConsumer.
 */
package com.renveza.zhuan.module.income.own;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.about.user.UserManager;
import com.renveza.zhuan.bean.income.IncomeOwnBean;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class IncomeOwnPresenter implements IIncomeOwn.Presenter {

    private IIncomeOwn.View mView;

    public IncomeOwnPresenter(IIncomeOwn.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {

    }

    @Override
    public void onLoadData() {
        // mView is checked here and again in the callback, since the presenter may hold a null
        // view.
        if (mView != null) {
            mView.onShowLoading();
        }
        onLoadOwn();
    }

    private void onLoadOwn() {
        // A new API proxy is created on every load.
        IApi api = RetrofitFactory.getRetrofit().create(IApi.class);
        api.getOwnList(UserManager.getInstance().getUid())
                .map(new Function<IncomeOwnBean, List<IncomeOwnBean.ListBean>>() {
                    @Override
                    public List<IncomeOwnBean.ListBean> apply(IncomeOwnBean incomeRecordBean) throws Exception {
                        // Any nonzero errno throws an ApiException, which skips the success
                        // consumer and reaches ErrorConsumer instead; errno 0 passes the list
                        // through.
                        if (incomeRecordBean.getErrno() != 0) {
                            throw new ApiException(incomeRecordBean.getErrno(), incomeRecordBean.getErrmsg());
                        }
                        // In RxJava 2 a null returned from map is signalled as an error, so a
                        // missing list also ends in ErrorConsumer.
                        return incomeRecordBean.getList();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IncomeOwnBean.ListBean>>() {
                    @Override
                    public void accept(List<IncomeOwnBean.ListBean> listBeans) throws Exception {
                        if (mView != null) {
                            // An empty list is shown as a network error rather than as an empty
                            // page.
                            if (listBeans != null && !listBeans.isEmpty()) {
                                mView.onSetAdapter(listBeans);
                            } else {
                                mView.onShowNetError();
                            }
                        }
                    }
                }, new ErrorConsumer(mView));
    }
}
