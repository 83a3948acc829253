/*
 * Contract between the home screen and its presenter: the presenter loads the config and the list,
 * binds spread codes, and handles shares, and it reports each result through a View callback. The
 * View forwards refreshes and user actions to the Presenter.
 */
package com.renveza.zhuan.module.home;

import com.renveza.zhuan.bean.home.UserConfigBean;
import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

import java.util.List;

public interface IHome {

    interface View extends IBaseView<IHome.Presenter> {

        void onSetAdapter(List<?> list);

        void onUpdateByUserConfig(UserConfigBean userConfigBean);

        /**
         * HomeTabLayout names this parameter res_ward and passes it to the open HomeHongView.
         */
        void onBindSpreadCodeSuccess(int total_amount);

        void onBindSpreadCodeError(String msg);

        void onBindSpreadCodeStart();

        void onShareError(String msg);

        void onShareSuccess(int add_amount);

        void onShowLoading();
    }

    interface Presenter extends IBasePresenter {

        void doGetConfig();

        void onLoadData();

        void doRefresh();

        void doUserTaskCallback();

        void rebate();

        void bindSpreadCode(String s);
    }
}
