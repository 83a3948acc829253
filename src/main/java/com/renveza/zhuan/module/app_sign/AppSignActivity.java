/*
 * Hosts the sign-in task screen. On create it uses the back-container layout, sets the toolbar
 * title to "软件签到" (app sign-in), and places a fresh AppSignFragment into R.id.container.
 */
package com.renveza.zhuan.module.app_sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class AppSignActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);
        initToolbar("软件签到");

        ActivityUtils.replaceFragmentToActivity(this, R.id.container, AppSignFragment.newInstance());
    }

    /**
     * Starts this screen from the given Context using an Intent with no extras; the fragment loads
     * its own data.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AppSignActivity.class);
        context.startActivity(intent);
    }
}
