/*
 * Binds a view contract to its presenter type through the generic base view; neither interface
 * adds methods of its own.
 */
package com.renveza.zhuan.module.extension.task_third.profile;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IProfileTaskThird {
    interface View extends IBaseView<Presenter> {}
    interface Presenter extends IBasePresenter {}
}
