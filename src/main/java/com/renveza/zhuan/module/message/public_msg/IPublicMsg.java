/*
 * Pairs a presenter contract that loads data with a list view contract bound to that presenter.
 */
package com.renveza.zhuan.module.message.public_msg;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public class IPublicMsg {
    interface Presenter extends IBasePresenter {
        void loadData();
    }

    interface View extends IBaseListView<Presenter> {
    }
}
