/*
 * Declares the login contract: the presenter starts WeChat authorization and the server login, and
 * reports back through the view's start, end, success and error callbacks.
 */
package com.renveza.zhuan.module.profile.login;

import android.app.Activity;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface ILogin {
  interface View extends IBaseView<Presenter> {
    void onLoginSuccess();

    void onLoginError();

    void onLoginStart();

    void onLoginEnd();
  }

  interface Presenter extends IBasePresenter {
    void getWxUserInfo(Activity activity);

    void login();
  }
}
