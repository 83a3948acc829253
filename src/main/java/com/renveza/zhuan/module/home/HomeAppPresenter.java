/*
 * Builds the list that the home app screen shows. Each loadData starts a new list holding one
 * locally made TaskThirdBean.ListBean. It then asks DiyOfferWallManager for page 1 of up to
 * PER_PAGE entries with REQUEST_TYPE and appends the returned entries after that bean. Whatever
 * the outcome, success or either failure callback, the list goes to the view through onSetAdapter
 * when a view is present.
 */
package com.renveza.zhuan.module.home;

import android.content.Context;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.module.extension.task_third.IExtensionTd;

import java.util.ArrayList;
import java.util.List;

import ml.sd.ugt.os.df.AppSummaryDataInterface;
import ml.sd.ugt.os.df.AppSummaryObjectList;
import ml.sd.ugt.os.df.DiyOfferWallManager;

public class HomeAppPresenter implements IExtensionTd.Presenter {
    private static final int PER_PAGE = 50;
    private static final int REQUEST_TYPE = 4;
    private List<TaskThirdBean.ListBean> mList;
    private IExtensionTd.View mView;
    private int mPage;
    private List<Object> mObjects = new ArrayList<>();

    public HomeAppPresenter(IExtensionTd.View view) {
        mView = view;
        mPage = 1;
        mList = new ArrayList<>();
    }

    @Override
    public void doShowNetError() {
        if (mView != null) mView.onShowNetError();
    }

    @Override
    public void loadData() {
        // each load rebuilds the list from scratch, in a list of its own so that overlapping
        // loads do not add to each other's
        mObjects = new ArrayList<>();
        final List<Object> objects = mObjects;
        // This bean comes first in every list, because the request's entries are only ever
        // appended after it.
        TaskThirdBean.ListBean listBean = new TaskThirdBean.ListBean();
        listBean.setAccept_num(0);
        objects.add(listBean);

        DiyOfferWallManager.getInstance(InitApp.sContext).loadOfferWallAdList(REQUEST_TYPE, 1, PER_PAGE, new AppSummaryDataInterface() {
            @Override
            public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList datas) {
                for (int i = 0; i < datas.size(); ++i) {
                    objects.add(datas.get(i));
                }
                if (mView != null) mView.onSetAdapter(objects);
            }

            @Override
            public void onLoadAppSumDataFailed() {
                if (mView != null) mView.onSetAdapter(objects);
            }

            @Override
            public void onLoadAppSumDataFailedWithErrorCode(int errorcode) {
                if (mView != null) mView.onSetAdapter(objects);
            }
        });

    }
}
