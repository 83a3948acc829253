/*
 * Contract between the personal-centre fragment and its presenter: the View receives version text,
 * user info and update outcomes, while the Presenter starts those loads and exposes the last
 * fetched user.
 */
package com.renveza.zhuan.module.about;

import com.renveza.zhuan.bean.about.UpdateVersionBean;
import com.renveza.zhuan.bean.about.user.UserBean;
import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IAbout {

    interface View extends IBaseView<Presenter> {
        void onGetVersion(String version);

        void onUpdateView(UserBean userBean);

        void onUpdateSuccess(UpdateVersionBean.VersionBean versionBean);

        void onUpdateError();
    }

    interface Presenter extends IBasePresenter {
        void doGetVersion();

        void loadData();

        UserBean getUserBean();

        void updateVersion();
    }


}
