/*
 * Contract between the third-party task list view and its presenter, which exposes only loadData.
 */
package com.renveza.zhuan.module.extension.task_third;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface IExtensionTd {
    interface Presenter extends IBasePresenter {
        void loadData();
    }

    interface View extends IBaseListView<Presenter> {

    }
}
