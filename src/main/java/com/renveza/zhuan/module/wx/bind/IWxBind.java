/*
 * Empty view/presenter contract for the Wx binding screen, adding nothing to the base interfaces.
 */
package com.renveza.zhuan.module.wx.bind;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IWxBind {

    interface View extends IBaseView<Presenter> {

    }

    interface Presenter extends IBasePresenter {

    }

}
