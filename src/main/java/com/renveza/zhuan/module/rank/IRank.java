/*
 * Declares an empty view and presenter contract for the ranking screen, adding nothing to the base
 * interfaces.
 */
package com.renveza.zhuan.module.rank;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IRank {
    interface Presenter extends IBasePresenter {

    }

    interface View extends IBaseView<Presenter> {

    }
}
