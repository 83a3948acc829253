/*
 * Contract tying the app detail view to its presenter, adding no methods to the base interfaces.
 */
package com.renveza.zhuan.module.app_detail;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IAppDetail {

    interface View extends IBaseView<Presenter> {

    }

    interface Presenter extends IBasePresenter {

    }

}
