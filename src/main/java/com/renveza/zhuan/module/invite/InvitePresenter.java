/*
 * Minimal invite presenter that stores its view and ignores network errors.
 */
package com.renveza.zhuan.module.invite;

public class InvitePresenter implements IInvite.Presenter {

    private IInvite.View mView;

    public InvitePresenter(IInvite.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {

    }
}
