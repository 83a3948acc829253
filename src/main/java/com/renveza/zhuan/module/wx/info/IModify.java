/*
 * Contract for the contact-modify screen. The presenter sends a code to a phone and submits the
 * phone, code and web id, using a key set beforehand. The view reacts with countdown, success,
 * error and empty-phone callbacks.
 */
package com.renveza.zhuan.module.wx.info;

import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IModify {

    interface View extends IBaseView<Presenter> {

        void onCountDown();

        void onModifySuccess();

        void onModifyError(String errMsg);

        void onSendCodeError(String errMsg);

        void onPhoneEmpty();
    }

    interface Presenter extends IBasePresenter {

        void sendCode(String phone);

        void modifyContact(String phone, String code, String webid);

        void setKey(String key);

    }

}
