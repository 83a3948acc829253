/*
 * Carries one IBasePresenter reference; the no-argument constructor leaves it null until
 * setPresenter is called, while the other constructor stores the given presenter directly.
 */
package com.renveza.zhuan.bean;

import com.renveza.zhuan.module.base.IBasePresenter;

/**
 * 关闭loading
 */

public class LoadingEndBean {
    private IBasePresenter mPresenter;

    public LoadingEndBean() {
    }

    public LoadingEndBean(IBasePresenter presenter) {
        mPresenter = presenter;
    }

    public IBasePresenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(IBasePresenter presenter) {
        mPresenter = presenter;
    }
}
