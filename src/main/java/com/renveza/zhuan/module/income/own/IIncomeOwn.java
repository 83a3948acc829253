/*
 * Contract for a list view whose presenter starts fetching the list through onLoadData.
 */
package com.renveza.zhuan.module.income.own;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface IIncomeOwn {
    interface View extends IBaseListView<Presenter> {

    }

    interface Presenter extends IBasePresenter {

        void onLoadData();
    }
}
