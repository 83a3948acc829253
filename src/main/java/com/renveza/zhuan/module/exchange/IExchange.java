package com.renveza.zhuan.module.exchange;

import com.renveza.zhuan.bean.exchange.ExchangeBean;
import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

/**
 * Contract for the exchange tab: it shows the user's coins.
 */
public interface IExchange {
    interface View extends IBaseView<Presenter> {
        void onUpdateView(ExchangeBean bean);
    }

    interface Presenter extends IBasePresenter {
        void loadData();
    }
}
