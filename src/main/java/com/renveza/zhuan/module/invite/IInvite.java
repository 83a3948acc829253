/*
 * Pairs the invite screen's view and presenter contracts; neither adds members to its base
 * interface.
 */
package com.renveza.zhuan.module.invite;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IInvite {
    interface View extends IBaseView<Presenter> {

    }

    interface Presenter extends IBasePresenter {

    }
}
