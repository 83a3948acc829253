/*
 * Defines the contract between the invite screen and its presenter: the presenter loads invite
 * info, binds a spread code, builds a poster and shares it to four platforms, while the view is
 * told the outcome of each step.
 */
package com.renveza.zhuan.module.role;

import android.graphics.Bitmap;

import com.renveza.zhuan.bean.invite.InviteInfoBean;
import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IRole {
    interface View extends IBaseView<Presenter> {
        void onUpdateView(InviteInfoBean infoBean);

        void onShareError();

        void onBindSpreadCodeStart();

        void onBindSpreadCodeSuccess(int coins);

        void onBindSpreadCodeError(String errmsg);
    }

    interface Presenter extends IBasePresenter {
        void loadData();

        void bindSpreadCode(String spreadCode);

        void shareWxFriend();

        void shareWx();

        void shareQqCircle();


        void shareQqFriends();

        Bitmap getSaveBitmap();
    }
}
