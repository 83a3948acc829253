/*
 * Presenter for the splash screen that keeps its view and rejects null with a
 * NullPointerException; it has no behaviour of its own.
 */
package com.renveza.zhuan.module.profile.ad;

public class AdPresenter implements IAd.Presenter {
    private IAd.View mView;

    public AdPresenter(IAd.View view) {
        if (view == null) {
            throw new NullPointerException("view should not be null");
        }
        this.mView = view;
    }

    @Override
    public void doShowNetError() {

    }
}
