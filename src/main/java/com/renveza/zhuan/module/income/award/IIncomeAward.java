/*
 * Contract for a list view whose presenter loads entries for a given integer type.
 */
package com.renveza.zhuan.module.income.award;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface IIncomeAward {
    interface View extends IBaseListView<Presenter> {

    }

    interface Presenter extends IBasePresenter {

        void loadData(int type);
    }
}
