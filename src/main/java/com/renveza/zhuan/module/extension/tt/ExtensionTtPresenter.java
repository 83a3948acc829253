/*
 * Fetches survey tasks from a remote HTTP endpoint and hands them to the list view. Each loadData
 * call builds a fresh Retrofit client and sends one fixed query. It maps a failed or empty
 * response to an empty list, then on the main thread shows either a network error or the items.
 * Request errors go to an ErrorConsumer bound to the same view.
 */
package com.renveza.zhuan.module.extension.tt;

import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.bean.extension.TcTaskBean;
import com.renveza.zhuan.module.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ExtensionTtPresenter extends BasePresenter implements IExtensionTt.Presenter {
    private IExtensionTt.View mView;

    public ExtensionTtPresenter(IExtensionTt.View view) {
        super(view);
        mView = view;
    }


    @Override
    public void loadData() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL can be overridden by the tt.host system property and otherwise falls back
        // to TtApi.URL; createAsync makes the HTTP call run asynchronously rather than on the
        // subscribing thread.
        Retrofit retrofit = builder.baseUrl(System.getProperty("tt.host", TtApi.URL))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        TtApi api = retrofit.create(TtApi.class);
        // All three query values are fixed, so every call, whether first load or refresh, requests
        // the same data.
        api.loadData("operator.api", 26, 1261)
                .map(new Function<TcTaskBean, List<TcTaskBean.SurveysBean>>() {
                    @Override
                    public List<TcTaskBean.SurveysBean> apply(TcTaskBean tcTaskBean) throws Exception {
                        // A null body, a null result, an unsuccessful flag or a total count of
                        // zero all become an empty list, which the subscriber then reports as a
                        // network error rather than as an empty page.
                        if (tcTaskBean == null || tcTaskBean.getResult() == null
                                || !tcTaskBean.getResult().isSuccess()
                                || tcTaskBean.getResult().getTotalCount() == 0) {
                            return new ArrayList<>();
                        }
                        return tcTaskBean.getSurveys();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TcTaskBean.SurveysBean>>() {
                    @Override
                    public void accept(List<TcTaskBean.SurveysBean> surveysBeans) throws Exception {
                        // Skips the update when the presenter was built with a null view.
                        if (mView == null) {
                            return;
                        }
                        if (surveysBeans.isEmpty()) {
                            mView.onShowNetError();
                        } else {
                            mView.onSetAdapter(surveysBeans);
                        }
                    }
                }, new ErrorConsumer(mView));
    }
}
