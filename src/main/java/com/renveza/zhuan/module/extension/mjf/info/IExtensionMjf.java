/*
 * Contract between the Mjf list view and its presenter, which exposes only loadData.
 */
package com.renveza.zhuan.module.extension.mjf.info;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface IExtensionMjf {
    interface Presenter extends IBasePresenter {
        void loadData();

    }

    interface View extends IBaseListView<Presenter> {

    }
}
