/*
 * Sends a login request built from the WxBean fields, access token and open id, plus the current
 * location and the app token, and reports the outcome to the view. The reply is handled on the
 * main thread. It is stored in LoginManager whatever its errno; then errno 0 calls onLoginSuccess
 * and any other value calls onLoginError. Request failures go to an ErrorConsumer built with the
 * view.
 */
package com.renveza.zhuan.module.profile.guid;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.location.LocationManager;
import com.renveza.zhuan.bean.login.LoginBean;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.bean.login.WxBean;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class GuidPresenter implements IGuid.Presenter {
    private IGuid.View mView;

    private WxBean mWxBean;
    private String mAccess_token;
    private String mOpenid;

    public GuidPresenter(IGuid.View view) {
        if (view == null) {
            throw new NullPointerException("view should not be null");
        }
        this.mView = view;
    }

    @Override
    public void getWxUserInfo() {

    }

    @Override
    public void login() {
        // Without a location the region is sent empty; otherwise it is the location bean's own
        // serialized form.
        String region = "";
        if (LocationManager.getInstance().getLocationBean() != null) {
            region = LocationManager.getInstance().getLocationBean().stringToGson();
        }
        String unionid = mWxBean.getUnionid();
        String headimgurl = mWxBean.getHeadimgurl();
        String nickname = mWxBean.getNickname();
        RetrofitFactory.getRetrofit().create(IApi.class)
                .login(mAccess_token,mOpenid,unionid,headimgurl,nickname,region, InitApp.sToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        int errno = loginBean.getErrno();
                        // Stored before errno is checked, so an error reply also replaces the
                        // saved login bean.
                        LoginManager.getInstance().setLoginBean(loginBean);
                        if (errno == 0) {
                            if (mView != null) {
                                mView.onLoginSuccess();
                            }
                        } else {
                            if (mView != null) {
                                mView.onLoginError();
                            }
                        }
                    }
                },new ErrorConsumer(mView));
    }

    @Override
    public void doShowNetError() {

    }
}
