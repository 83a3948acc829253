/*
 * Presenter for the native web screen; it holds its view and leaves the network-error hook empty.
 */
package com.renveza.zhuan.module.web;

public class NativeWebPresenter implements INativeWeb.Presenter {
    private INativeWeb.View mView;

    public NativeWebPresenter(INativeWeb.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {

    }
}
