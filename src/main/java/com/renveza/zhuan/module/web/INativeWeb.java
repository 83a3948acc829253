/*
 * Declares the view/presenter contract for the native web screen, whose view can show and hide a
 * loading indicator.
 */
package com.renveza.zhuan.module.web;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface INativeWeb {

    interface View extends IBaseView<Presenter> {
        void onHideLoading();

        void onShowLoading();
    }

    interface Presenter extends IBasePresenter {

    }

}
