/*
 * Presenter for the change-password screen that holds only the view it was created with.
 */
package com.renveza.zhuan.module.about.edit_pwd;

public class EditPwdPresenter implements IEditPwd.Presenter {

    private IEditPwd.View mView;

    public EditPwdPresenter(IEditPwd.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {

    }
}
