/*
 * Hosts the login screen by inflating a layout with a container view and placing a new
 * LoginFragment in it, so all login behaviour lives in the fragment.
 */
package com.renveza.zhuan.module.profile.login;

import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class LoginActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.container);
    ActivityUtils.replaceFragmentToActivity(this, R.id.container, LoginFragment.newInstance());
  }
}
