/*
 * Contract pairing the change-password view and presenter, adding nothing beyond the base view and
 * presenter interfaces.
 */
package com.renveza.zhuan.module.about.edit_pwd;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IEditPwd {
    interface View extends IBaseView<Presenter> {

    }

    interface Presenter extends IBasePresenter {

    }
}
