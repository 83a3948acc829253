/*
 * Hosts EditPwdFragment in the shared back-navigation container under a change-password title;
 * launch opens it from any Context.
 */
package com.renveza.zhuan.module.about.edit_pwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class EditPwdActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);
        initToolbar("修改密码");
        // The fragment is placed after setContentView so the container view already exists.
        ActivityUtils.replaceFragmentToActivity(this, R.id.container, EditPwdFragment.newInstance());
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, EditPwdActivity.class);
        context.startActivity(intent);
    }
}
