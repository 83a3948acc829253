/*
 * Guide screen contract: the presenter fetches user info and logs in; the view is told of success
 * or failure.
 */
package com.renveza.zhuan.module.profile.guid;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IGuid {

    interface View extends IBaseView<Presenter> {

        void onLoginSuccess();

        void onLoginError();
    }

    interface Presenter extends IBasePresenter {

        void getWxUserInfo();

        void login();
    }
}
