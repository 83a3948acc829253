/*
 * Presenter for the Wx binding screen; it keeps the view reference and has an empty network-error
 * hook.
 */
package com.renveza.zhuan.module.wx.bind;

public class WxBindPresenter implements IWxBind.Presenter {
    private IWxBind.View mView;

    public WxBindPresenter(IWxBind.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {

    }
}
