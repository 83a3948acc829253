/*
 * Fetches the current user's withdrawal list through the Retrofit API, unwraps the response, and
 * hands the records to the view on the main thread. A nonzero errno becomes an ApiException, so it
 * and any network failure go to an ErrorConsumer built with the view; a successful but null or
 * empty list is reported through onShowNetError rather than an empty adapter.
 */
package com.renveza.zhuan.module.exchange_record;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.about.user.UserManager;
import com.renveza.zhuan.bean.exchange.ExchangeRecordBean;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class ExchangeRecordPresenter implements IExchangeRecord.Presenter{
    private IExchangeRecord.View mView;

    public ExchangeRecordPresenter(IExchangeRecord.View view){
        mView = view;
    }

    @Override
    public void doShowNetError() {

    }

    @Override
    public void loadData() {
        RetrofitFactory.getRetrofit()
                .create(IApi.class)
                .getWithDrawList(UserManager.getInstance().getUid())
                .map(new Function<ExchangeRecordBean, List<ExchangeRecordBean.ListBean>>() {
                    @Override
                    public List<ExchangeRecordBean.ListBean> apply(ExchangeRecordBean exchangeRecordBean) throws Exception {
                        // For example, errno 0 with three entries passes the list on, while errno
                        // 5 throws here with the server's errmsg.
                        if(exchangeRecordBean.getErrno()!=0){
                            throw new ApiException(exchangeRecordBean.getErrno(), exchangeRecordBean.getErrmsg());
                        }
                        return exchangeRecordBean.getList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ExchangeRecordBean.ListBean>>() {
                    @Override
                    public void accept(List<ExchangeRecordBean.ListBean> lists) throws Exception {
                        // The view reference is checked before any update; when it is null the
                        // result is dropped.
                        if(mView!=null){
                            if(lists==null || lists.isEmpty()){
                                mView.onShowNetError();
                            }else{
                                mView.onSetAdapter(lists);
                            }
                        }
                    }
                }, new ErrorConsumer(mView));
    }
}
