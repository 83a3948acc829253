/*
 * Contract for the exchange-record screen: a list view tied to a presenter that adds loadData for
 * fetching records.
 */
package com.renveza.zhuan.module.exchange_record;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface IExchangeRecord {
    interface View extends IBaseListView<Presenter>{}

    interface Presenter extends IBasePresenter{
        void loadData();
    }
}
