/*
 * Pairs the income screen's view and presenter contracts; neither adds anything to its base
 * interface.
 */
package com.renveza.zhuan.module.income;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IIncome {
    interface View extends IBaseView<Presenter> {

    }

    interface Presenter extends IBasePresenter {

    }
}
