/*
 * Minimal presenter that only passes its view to the base presenter; it adds no loading or state
 * of its own.
 */
package com.renveza.zhuan.module.extension.task_third.profile;

import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public class ProfileTaskThirdPresenter extends BasePresenter implements IProfileTaskThird.Presenter {

    public ProfileTaskThirdPresenter(IBaseView view) {
        super(view);
    }
}
