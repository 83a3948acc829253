/*
 * Sends the two contact requests through the IApi Retrofit service and turns each CommonBean reply
 * into a view callback. An errno of 0 means success, any other value passes errmsg to the view,
 * and stream errors go to ErrorConsumer. Both requests carry mKey, so setKey has to run first or
 * they send null.
 */
package com.renveza.zhuan.module.wx.info;

import android.text.TextUtils;
import android.util.Base64;

import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.CommonBean;
import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class ModifyPresenter extends BasePresenter implements IModify.Presenter {

    private IModify.View mView;

    private String mKey;
    private String mKeyDecode;

    public ModifyPresenter(IModify.View view) {
        super(view);
        mView = view;
    }

    @Override
    public void setKey(String key) {
        mKey = key;
        // Base64.decode throws IllegalArgumentException on malformed input, and the decoded bytes
        // become a string in the platform default charset.
        mKeyDecode = new String(Base64.decode(key, Base64.DEFAULT));
    }

    @Override
    public void sendCode(String phone) {
        // A null or empty phone stops here, with no network call.
        if (TextUtils.isEmpty(phone)) {
            mView.onPhoneEmpty();
            return;
        }

        // Only delivery is moved to the main thread, so the view callbacks can touch widgets; the
        // thread the request runs on is left to the IApi call.
        RetrofitFactory.getRetrofit()
                .create(IApi.class)
                .sendCode(phone, mKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean commonBean) throws Exception {
                        if (commonBean.getErrno() == 0) {
                            mView.onCountDown();
                        } else {
                            mView.onSendCodeError(commonBean.getErrmsg());
                        }
                    }
                }, new ErrorConsumer(mView));
    }

    @Override
    public void modifyContact(String phone, String code, String webid) {
        RetrofitFactory.getRetrofit()
                .create(IApi.class)
                .contactModify(phone, code, webid, mKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean commonBean) throws Exception {
                        // Unlike sendCode, this reply is checked for null before errno is read.
                        if (mView == null || commonBean == null) return;
                        int errorCode = commonBean.getErrno();
                        if (errorCode == 0) {
                            mView.onModifySuccess();
                        } else {
                            mView.onModifyError(commonBean.getErrmsg());
                        }

                    }
                }, new ErrorConsumer(mView));
    }
}
