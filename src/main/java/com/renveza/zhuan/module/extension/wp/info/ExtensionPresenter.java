/*
 * Loads the ads for the ad list screen: the list is fetched from AppConnect on an IO thread and
 * handed back on the main thread, where a non-empty list goes to the view's adapter and an empty
 * or null one makes the view show offers. Errors go to an ErrorConsumer built on the same view.
 */
package com.renveza.zhuan.module.extension.wp.info;

import android.content.Context;

import com.renveza.zhuan.AdInfo;
import com.renveza.zhuan.AppConnect;
import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ExtensionPresenter extends BasePresenter implements IExtensionWp.Presenter {
    public ExtensionPresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void loadData() {
        // The application context is taken when loadData is called; subscribeOn makes the
        // getAdInfoList call below run on an IO thread, off the main thread.
        Observable.just(InitApp.sContext)
                .subscribeOn(Schedulers.io())
                .map(new Function<Context, List<AdInfo>>() {
                    @Override
                    public List<AdInfo> apply(Context context) throws Exception {
                        return AppConnect.getInstance(context).getAdInfoList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AdInfo>>() {
                    @Override
                    public void accept(List<AdInfo> adInfos) throws Exception {
                        // The view may be gone by the time the result arrives. A full list is shown;
                        // with none, the view is told to show the SDK's offers.
                        if (mView != null) {
                            if (adInfos != null && !adInfos.isEmpty()) {
                                  ((IExtensionWp.View) mView).onSetAdapter(adInfos);
                            } else {
                               ((IExtensionWp.View) mView).onShowOffers();
                            }
                        }
                    }
                }, new ErrorConsumer(mView));

    }
}
