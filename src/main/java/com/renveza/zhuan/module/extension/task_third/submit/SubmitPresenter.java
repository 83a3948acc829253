/*
 * Bare presenter for the submit view that only hands the view to the base presenter.
 */
package com.renveza.zhuan.module.extension.task_third.submit;

import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public class SubmitPresenter extends BasePresenter implements ISubmit.Presenter {

    public SubmitPresenter(IBaseView view) {
        super(view);
    }
}
