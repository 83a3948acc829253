/*
 * Runs WeChat login in two steps. First, getWxUserInfo asks the Umeng social SDK for the user's
 * WeChat profile; when that completes, it stores the map and calls login. login then posts the
 * profile fields, the region and InitApp.sToken to the server. The reply is handled on the main
 * thread and turned into onLoginEnd plus onLoginSuccess or onLoginError. mMap is the state the two
 * steps share, so login relies on a profile having arrived first.
 */
package com.renveza.zhuan.module.profile.login;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.bean.location.LocationManager;
import com.renveza.zhuan.bean.login.LoginBean;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class LoginPresenter implements ILogin.Presenter {
  private ILogin.View mView;
  private Map<String, String> mMap;

  public LoginPresenter(ILogin.View view) {
    if (view == null) {
      throw new NullPointerException("view should not be null");
    }
    this.mView = view;

  }

  @Override
  public void login() {

    // The region stays empty when no location is known; otherwise it is the location as produced
    // by stringToGson.
    String region = "";
    if (LocationManager.getInstance().getLocationBean() != null) {
      region = LocationManager.getInstance().getLocationBean().stringToGson();
    }

    String unionid = mMap.get("unionid");
    String headimgurl = mMap.get("iconurl");
    String nickname = mMap.get("name");
    String accessToken = mMap.get("accessToken");
    String openid = mMap.get("openid");
    // The whole profile map is kept in LoginManager as well as being sent to the server.
    LoginManager.getInstance().setUserMap(mMap);

    RetrofitFactory.getRetrofit().create(IApi.class)
        .login(accessToken, openid, unionid, headimgurl, nickname, region, InitApp.sToken)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<LoginBean>() {
          @Override
          public void accept(LoginBean loginBean) throws Exception {
            // An errno of 0 means success and any other value goes to onLoginError. The bean is
            // stored either way, and onLoginEnd runs first so the dialog closes before the screen
            // changes.
            int subCode = loginBean.getErrno();
            LoginManager.getInstance().setLoginBean(loginBean);
            mView.onLoginEnd();
            if (subCode == 0) {
              if (mView != null) {
                mView.onLoginSuccess();
              }
            } else {
              if (mView != null) {
                mView.onLoginError();
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            if (mView != null) {
              mView.onLoginError();
              mView.onLoginEnd();
            }
          }
        });

  }

  @Override
  public void getWxUserInfo(Activity activity) {
    UMShareAPI.get(activity)
        .getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
          @Override
          public void onStart(SHARE_MEDIA share_media) {
            if (mView != null) {
              mView.onLoginStart();
            }
          }

          @Override
          public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The SDK's map is kept for login, which reads unionid, iconurl, name, accessToken and
            // openid from it.
            mMap = map;
            login();
          }

          @Override
          public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // A failed or cancelled authorization only ends the progress display. onLoginError is
            // not called, so any stored authorization is kept.
            if (mView != null) {
              mView.onLoginEnd();
            }
          }

          @Override
          public void onCancel(SHARE_MEDIA share_media, int i) {
            if (mView != null) {
              mView.onLoginEnd();
            }
          }
        });
  }

  @Override
  public void doShowNetError() {

  }
}
