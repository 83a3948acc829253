/*
 * Loads sign-in tasks from the offer wall, turns them into grouped rows for the view, starts app
 * downloads, and fetches the plain app list as a fallback. loadData runs the fetch and three
 * transforms on the io scheduler and delivers the result on the main thread; an error anywhere in
 * that chain ends in doShowNetError. doDownloadYoumi fetches an app's detail and then opens or
 * downloads the app on the main thread. Every call to the view goes through a null check on mView.
 */
package com.renveza.zhuan.module.app_sign;

import android.app.Activity;
import android.content.Context;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.bean.CustomerObject;
import com.renveza.zhuan.bean.LoadingEndBean;
import com.renveza.zhuan.bean.app_sign.AppSignHeaderBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ml.sd.ugt.os.df.AppDetailDataInterface;
import ml.sd.ugt.os.df.AppDetailObject;
import ml.sd.ugt.os.df.AppExtraTaskObject;
import ml.sd.ugt.os.df.AppSummaryDataInterface;
import ml.sd.ugt.os.df.AppSummaryObject;
import ml.sd.ugt.os.df.AppSummaryObjectList;
import ml.sd.ugt.os.df.DiyOfferWallManager;

public class AppSignPresenter implements IAppSign.Presenter {

    private IAppSign.View mView;

    public AppSignPresenter(IAppSign.View view) {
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
        if (mView != null) {
            // Loading is shown synchronously, before the background work is scheduled.
            mView.onShowLoading();
        }
        // The value 6 is the first argument to getOfferWallAdList. That call returns its list
        // directly, so the chain is subscribed on the io scheduler to keep it off the main thread.
        Observable.just(6)
                .subscribeOn(Schedulers.io())
                .map(new Function<Integer, AppSummaryObjectList>() {
                    @Override
                    public AppSummaryObjectList apply(Integer integer) throws Exception {
                        return DiyOfferWallManager.getInstance(InitApp.sContext).getOfferWallAdList(integer, 1, 30);
                    }
                })
                .map(new Function<AppSummaryObjectList, List<CustomerObject>>() {
                    @Override
                    public List<CustomerObject> apply(AppSummaryObjectList objects) throws Exception {
                        List<CustomerObject> list = new ArrayList<>();
                        // A null or empty list gives an empty result. That result still reaches
                        // the view, which then falls back to loadAppData.
                        if (objects == null || objects.isEmpty()) {
                            return list;
                        }
                        for (int i = 0; i < objects.size(); i++) {
                            AppSummaryObject summaryObject = objects.get(i);
                            // Apps with no extra tasks give no rows. Otherwise each task with
                            // status 0 or 1 becomes one CustomerObject, which keeps the app, the
                            // task's index j in that app's list, and the task's start timestamp.
                            if (summaryObject.getExtraTaskList() == null || summaryObject.getExtraTaskList().isEmpty()) {
                                continue;
                            }
                            for (int j = 0; j < summaryObject.getExtraTaskList().size(); j++) {

                                AppExtraTaskObject extraTaskObject = summaryObject.getExtraTaskList().get(j);
                                if (extraTaskObject.getStatus() == 0 || extraTaskObject.getStatus() == 1) {
                                    CustomerObject customerObject = new CustomerObject();
                                    customerObject.setAppSummaryObject(summaryObject);
                                    customerObject.setExtraIndex(j);
                                    customerObject.setStartTime(extraTaskObject.getStartTimeStamp());
                                    list.add(customerObject);
                                }
                            }
                        }
                        // The grouping step starts a new header whenever a row's start time
                        // differs from the previous row's. Rows with equal times therefore form
                        // one group only if this ordering puts them next to each other.
                        if (!list.isEmpty()) {
                            Collections.sort(list);
                        }
                        return list;
                    }
                })

                .map(new Function<List<CustomerObject>, List<Object>>() {
                    @Override
                    public List<Object> apply(List<CustomerObject> customerObjects) throws Exception {
                        List<Object> items = new ArrayList<>();
                        // tempTime starts at 0, so leading rows whose start time is 0 get no
                        // header. Example with times A, A, B: header A, row, row, LoadingEndBean,
                        // header B, row. The end bean goes before every header except the first.
                        long tempTime = 0;
                        for (int i = 0; i < customerObjects.size(); i++) {
                            CustomerObject customerObject = customerObjects.get(i);
                            if (tempTime != customerObject.getStartTime()) {
                                AppSignHeaderBean headerBean = new AppSignHeaderBean();
                                headerBean.setStartTime(customerObject.getStartTime());
                                if (i != 0) {
                                    items.add(new LoadingEndBean());
                                }
                                items.add(headerBean);
                                tempTime = customerObject.getStartTime();
                            }
                            items.add(customerObject);
                        }
                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    // Runs on the main thread because of observeOn, and passes even an empty list
                    // to the view.
                    @Override
                    public void accept(List<Object> list) throws Exception {
                        if (mView != null) {
                            mView.onSetAdapter(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Any exception thrown by the fetch or by any of the maps arrives here and
                    // becomes a network error on the view.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        doShowNetError();
                    }
                });
    }


    @Override
    public void doDownloadYoumi(final Activity activity, CustomerObject object) {
        // Returns without any callback when the row has no summary object.
        AppSummaryObject appSummaryObject = object.getAppSummaryObject();
        if (appSummaryObject == null) {
            return;
        }

        DiyOfferWallManager.getInstance(activity).loadAppDetailData(appSummaryObject, new AppDetailDataInterface() {
            @Override
            public void onLoadAppDetailDataSuccess(Context context, final AppDetailObject appDetailObject) {
                // The thread of the detail callback is not controlled here. Re-emitting the object
                // on the main thread makes openOrDownloadApp run there with the activity passed
                // in.
                Observable.just(appDetailObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<AppDetailObject>() {
                            @Override
                            public void accept(AppDetailObject appDetailObject) throws Exception {
                                if (appDetailObject != null) {
                                    DiyOfferWallManager.getInstance(activity).openOrDownloadApp(activity, appDetailObject);
                                }
                            }
                        });
            }

            @Override
            public void onLoadAppDetailDataFailed() {
                // Both failure callbacks report a network error through the view, whatever the
                // error code.
                doShowNetError();
            }

            @Override
            public void onLoadAppDetailDataFailedWithErrorCode(int i) {
                doShowNetError();
            }
        });
    }

    @Override
    public void loadAppData() {
        // Same arguments as AppListPresenter.loadData. Success reaches the view without the
        // placeholder rows; a failure shows the network error.
        DiyOfferWallManager.getInstance(InitApp.sContext).loadOfferWallAdList(4, 1, 50, new AppSummaryDataInterface() {
            @Override
            public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList objectList) {
                List<Object> objects = new ArrayList<>();
                for (int i = 0; i < objectList.size(); i++) {
                    objects.add(objectList.get(i));
                }
                // An empty answer is not handed on: the view would ask for this fallback again.
                if (mView != null && !objects.isEmpty()) {
                    mView.onSetAdapter(objects);
                }
            }

            @Override
            public void onLoadAppSumDataFailed() {
                doShowNetError();
            }

            @Override
            public void onLoadAppSumDataFailedWithErrorCode(int i) {
                doShowNetError();
            }
        });
    }
}
