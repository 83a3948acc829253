package com.renveza.zhuan.module.extension.wp.info;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface IExtensionWp {


    interface View extends IBaseListView<Presenter> {
        /**
         * The presenter calls this after the ad list load completes, whatever the result.
         */
        void onShowOffers();
    }

    interface Presenter extends IBasePresenter {
        void loadData();
    }


}
