/*
 * Contract pairing the detail fragment's view interface with its presenter interface; neither adds
 * methods to its base.
 */
package com.renveza.zhuan.module.extension.mjf.detail;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IDetail {
    interface View extends IBaseView<Presenter>{

    }

    interface Presenter extends IBasePresenter{

    }
}
