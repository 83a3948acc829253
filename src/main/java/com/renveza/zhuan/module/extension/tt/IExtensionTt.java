/*
 * List view contract paired with a presenter whose single loadData call serves both the first load
 * and refresh.
 */
package com.renveza.zhuan.module.extension.tt;

import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface IExtensionTt {
    interface View extends IBaseListView<Presenter> {}
    interface Presenter extends IBasePresenter {
        void loadData();
    }
}
