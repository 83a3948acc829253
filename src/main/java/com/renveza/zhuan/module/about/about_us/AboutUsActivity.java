/*
 * Hosts AboutFragment in the shared back-navigation container layout under a customer-service
 * title; launch starts it from any Context.
 */
package com.renveza.zhuan.module.about.about_us;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class AboutUsActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);
        initToolbar("联系客服");
        // setContentView must run first so that the container view exists when the fragment is
        // placed into it.
        ActivityUtils.replaceFragmentToActivity(this, R.id.container, AboutFragment.newInstance());
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }
}
