/*
 * Loads the award list for UserManager's current uid at a given level and hands it to the view.
 * loadData builds an IApi from RetrofitFactory and maps each response to its list, throwing
 * ApiException when errno is non-zero. It then switches to the Android main thread, sends a null
 * or empty list to onShowNetError and any other list to onSetAdapter. Failures, including that
 * ApiException, go to an ErrorConsumer built with the view.
 */
package com.renveza.zhuan.bean.income;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.about.user.UserManager;
import com.renveza.zhuan.module.income.award.IIncomeAward;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class IncomeAwardPresenter implements IIncomeAward.Presenter {

    private IIncomeAward.View mView;
    private int mLevel;

    public IncomeAwardPresenter(IIncomeAward.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {
    }

    @Override
    public void loadData(int level) {
        // mLevel keeps the last requested level; nothing else here reads it after the request is
        // built.
        mLevel = level;
        IApi api = RetrofitFactory.getRetrofit().create(IApi.class);
        api.getAwardList(UserManager.getInstance().getUid(), mLevel)
                .map(new Function<IncomeAwardBean, List<IncomeAwardBean.ListBean>>() {
                    @Override
                    public List<IncomeAwardBean.ListBean> apply(IncomeAwardBean incomeAwardBean) throws Exception {
                        // Example: errno 0 with three entries passes those three on. errno 5
                        // raises ApiException(5, errmsg), so the success callback is skipped and
                        // ErrorConsumer receives the exception.
                        if (incomeAwardBean.getErrno() != 0) {
                            throw new ApiException(incomeAwardBean.getErrno(), incomeAwardBean.getErrmsg());
                        }
                        return incomeAwardBean.getList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IncomeAwardBean.ListBean>>() {
                    @Override
                    public void accept(List<IncomeAwardBean.ListBean> listBeans) throws Exception {
                        // The null check covers only the success path; ErrorConsumer got the view
                        // reference that existed when subscribe ran.
                        if (mView != null){
                            if (listBeans == null || listBeans.isEmpty()){
                                mView.onShowNetError();
                            }else {
                                mView.onSetAdapter(listBeans);
                            }
                        }

                    }
                }, new ErrorConsumer(mView));
    }
}
