package com.renveza.zhuan.module.extension.wp.info;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface IExtensionWp {


    interface View extends IBaseListView<Presenter> {
        /**
         * The presenter calls this when the ad list load brings no ads.
         */
        void onShowOffers();
    }

    interface Presenter extends IBasePresenter {
        void loadData();
    }


}
