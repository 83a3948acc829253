/*
 * Pairs the splash view and presenter contracts without adding methods to their base interfaces.
 */
package com.renveza.zhuan.module.profile.ad;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IAd {

    interface View extends IBaseView<Presenter> {

    }

    interface Presenter extends IBasePresenter {

    }
}
