/*
 * Declares the view and presenter contracts used by the submit fragment; neither adds methods to
 * its base interface.
 */
package com.renveza.zhuan.module.extension.task_third.submit;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface ISubmit {
    interface View extends IBaseView<Presenter>{}
    interface Presenter extends IBasePresenter {}
}
