/*
 * Loads the user's withdraw info for the exchange tab. A Retrofit call keyed by the current uid
 * returns a response whose errno is checked; the result then goes on the main thread to the view,
 * or on failure to ErrorConsumer.
 */
package com.renveza.zhuan.module.exchange;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.about.user.UserManager;
import com.renveza.zhuan.bean.exchange.ExchangeBean;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ExchangePresenter implements IExchange.Presenter {

    private IExchange.View mView;

    public ExchangePresenter(IExchange.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {
        if (mView != null) {
            mView.onShowNetError();
        }
    }

    @Override
    public void loadData() {
        RetrofitFactory.getRetrofit().create(IApi.class).getWithDrawInfo(UserManager.getInstance().getUid())
                .map(new Function<ExchangeBean, ExchangeBean>() {
                    @Override
                    public ExchangeBean apply(ExchangeBean exchangeBean) throws Exception {
                        // Any non-zero errno, e.g. 5, becomes an ApiException carrying errno and
                        // errmsg, so that bean never reaches onUpdateView.
                        if (exchangeBean.getErrno() != 0) {
                            throw new ApiException(exchangeBean.getErrno(), exchangeBean.getErrmsg());
                        }
                        return exchangeBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExchangeBean>() {
                    @Override
                    public void accept(ExchangeBean exchangeBean) throws Exception {
                        if (mView != null) {
                            mView.onUpdateView(exchangeBean);
                        }
                    }
                }, new ErrorConsumer(mView));
    }
}
