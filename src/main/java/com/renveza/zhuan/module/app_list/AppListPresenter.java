/*
 * Builds the app list rows. It starts with three fixed beans, then adds either the offer-wall apps
 * or one fallback bean, and on devices below Android N (API 24) one more trailing bean. The
 * offer-wall load is asynchronous. Each of its three callbacks finishes the same captured list and
 * hands it to the view if one is attached.
 */
package com.renveza.zhuan.module.app_list;

import android.content.Context;
import android.os.Build;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.bean.home.HomeMjfBean;
import com.renveza.zhuan.bean.home.HomeTtBean;
import com.renveza.zhuan.bean.home.HomeWpBean;
import com.renveza.zhuan.bean.home.HomeYmBean;
import com.renveza.zhuan.bean.home.HomeZYBean;

import java.util.ArrayList;
import java.util.List;

import ml.sd.ugt.os.df.AppSummaryDataInterface;
import ml.sd.ugt.os.df.AppSummaryObjectList;
import ml.sd.ugt.os.df.DiyOfferWallManager;

public class AppListPresenter implements IAppList.Presenter {

    private IAppList.View mView;

    public AppListPresenter(IAppList.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {

    }

    @Override
    public void loadData() {
        // Example: a success with two apps on API 23 gives HomeWp, HomeMjf, HomeTt, app 1, app 2
        // and HomeZY, six rows. A failure on API 26 gives the three fixed beans plus HomeYm, four
        // rows.
        final List<Object> objects = new ArrayList<>();
        objects.add(new HomeWpBean());
        objects.add(new HomeMjfBean());
        objects.add(new HomeTtBean());
        // The arguments 4, 1 and 50 are the same ones AppSignPresenter.loadAppData passes to this
        // call.
        DiyOfferWallManager.getInstance(InitApp.sContext).loadOfferWallAdList(4, 1, 50, new AppSummaryDataInterface() {
            @Override
            public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList objectList) {
                for (int i = 0; i < objectList.size(); i++) {
                    objects.add(objectList.get(i));
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    objects.add(new HomeZYBean());
                }
                if (mView != null){
                    mView.onSetAdapter(objects);
                }
            }

            @Override
            public void onLoadAppSumDataFailed() {
                // Both failure callbacks build the same rows, so an error code changes nothing in
                // what is shown.
                objects.add(new HomeYmBean());
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    objects.add(new HomeZYBean());
                }
                if (mView != null){
                    mView.onSetAdapter(objects);
                }
            }

            @Override
            public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
                objects.add(new HomeYmBean());
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    objects.add(new HomeZYBean());
                }
                if (mView != null){
                    mView.onSetAdapter(objects);
                }
            }
        });
    }
}
