/*
 * Contract between the about screen and its presenter: the presenter is asked for the version and
 * for the data, and answers through the view's two callbacks.
 */
package com.renveza.zhuan.module.about.about_us;

import com.renveza.zhuan.bean.about.AboutBean;
import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IAbout {
    interface View extends IBaseView<Presenter> {

        void onGetVersion(String version);

        void onUpdateView(AboutBean aboutBean);
    }

    interface Presenter extends IBasePresenter {
        void doGetVersion();

        void loadData();
    }
}
