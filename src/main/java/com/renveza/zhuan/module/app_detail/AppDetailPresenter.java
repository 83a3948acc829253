/*
 * Presenter for the app detail screen that keeps the view passed to its constructor.
 */
package com.renveza.zhuan.module.app_detail;

public class AppDetailPresenter implements IAppDetail.Presenter {

    private IAppDetail.View mView;

    public AppDetailPresenter(IAppDetail.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {

    }
}
