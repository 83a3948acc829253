/*
 * Carries one IBasePresenter reference, null after the no-argument constructor until setPresenter
 * runs, or set at once by the one-argument constructor.
 */
package com.renveza.zhuan.bean;

import com.renveza.zhuan.module.base.IBasePresenter;

/**
 * 开启loading
 */

public class LoadingStartBean {
    private IBasePresenter mPresenter;

    public LoadingStartBean() {
    }

    public LoadingStartBean(IBasePresenter presenter) {
        mPresenter = presenter;
    }

    public IBasePresenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(IBasePresenter presenter) {
        mPresenter = presenter;
    }
}
