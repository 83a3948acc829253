/*
 * Contract between the ad detail fragment and its presenter; the presenter adds one query, whether
 * an ad's package is installed.
 */
package com.renveza.zhuan.module.extension.wp.detail;

import com.renveza.zhuan.bean.extension.WpAdInfo;
import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IDetail {
    interface View extends IBaseView<Presenter> {

    }

    interface Presenter extends IBasePresenter {
        boolean isExistPackage(WpAdInfo adInfo);
    }
}
