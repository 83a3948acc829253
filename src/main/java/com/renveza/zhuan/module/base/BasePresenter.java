/*
 * Keeps the view handed to the constructor and passes network errors on to it when that view is
 * not null.
 */
package com.renveza.zhuan.module.base;

public class BasePresenter implements IBasePresenter {
    protected IBaseView mView;

    public BasePresenter(IBaseView view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {
        if (mView != null) {
            mView.onShowNetError();
        }
    }
}
