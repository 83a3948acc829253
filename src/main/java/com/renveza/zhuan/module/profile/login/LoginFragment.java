/*
 * Shows the login screen and sends a tap on the WeChat login area to the presenter. It reacts to
 * the presenter's callbacks with a progress dialog. On success it moves to the main screen, and on
 * failure it clears the stored WeChat authorization.
 */
package com.renveza.zhuan.module.profile.login;

import android.content.Intent;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.main.MainActivity;
import com.renveza.zhuan.module.profile.cover.CoverManager;
import com.renveza.zhuan.utils.BuilderUtils;
import com.renveza.zhuan.widget.CustomerDialog;

public class LoginFragment extends BaseFragment<ILogin.Presenter> implements ILogin.View {
  private View mWxLoginLayout;
  private CustomerDialog mDialog;

  @Override
  public void setPresenter(ILogin.Presenter presenter) {
    // A null argument still leaves a working presenter, a LoginPresenter bound to this fragment.
    this.mPresenter = presenter == null ? new LoginPresenter(this) : presenter;
  }

  @Override
  protected int attachLayoutId() {
    return R.layout.fragment_login;
  }

  @Override
  protected void initView(View view) {
    mWxLoginLayout = (View) view.findViewById(R.id.wx_login_layout);
    mWxLoginLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The hosting activity is passed because the WeChat profile request is made against an
        // activity.
        mPresenter.getWxUserInfo(getActivity());
      }
    });
  }

  @Override
  protected void initData() throws NullPointerException {

  }

  public static LoginFragment newInstance() {
    return new LoginFragment();
  }

  @Override
  public void onLoginSuccess() {
    // Login state is recorded before the activity check, so it is set even when the screen has
    // already gone.
    CoverManager.getInstance().setLogined(true);
    // An answer that comes after the user has left this screen opens nothing.
    if (getActivity() == null) {
      return;
    }
    startActivity(new Intent(getActivity(), MainActivity.class));
    // Finishing the login activity takes it off the back stack, so Back from the main screen does
    // not return here.
    getActivity().finish();
  }

  @Override
  public void onLoginError() {
    // On a failed login, drop any stored WeChat authorization so the next attempt authorizes from
    // scratch. An answer that comes after the user has left this screen does nothing.
    if (getActivity() == null) {
      return;
    }
    if (UMShareAPI.get(getActivity()).isAuthorize(getActivity(), SHARE_MEDIA.WEIXIN)) {
      UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, null);
    }
  }

  @Override
  public void onLoginStart() {
    // The dialog is built on the first attempt and reused on later ones until onDestroy clears it.
    if (mDialog == null) {
      mDialog = BuilderUtils.createProgressDialog(getActivity());
    }
    mDialog.show();
  }

  @Override
  public void onLoginEnd() {
    if (mDialog != null) {
      mDialog.dismiss();
    }
  }

  @Override
  public void onDestroy() {
    // Dismissing here as well covers the case where onLoginEnd has not run before the screen
    // closes, so the dialog does not outlive its window.
    if (mDialog != null) {
      mDialog.dismiss();
      mDialog = null;
    }
    super.onDestroy();
  }
}
