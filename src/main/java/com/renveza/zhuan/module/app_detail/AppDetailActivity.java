/*
 * Hosts the app detail screen. On create it uses the back-container layout, sets the toolbar title
 * to "应用详情" (app details), and places a fresh AppDetailFragment into R.id.container.
 */
package com.renveza.zhuan.module.app_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class AppDetailActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);
        initToolbar("应用详情");

        ActivityUtils.replaceFragmentToActivity(this, R.id.container, AppDetailFragment.newInstance());
    }

    /**
     * Starts this screen from the given Context using an Intent with no extras, so no data is
     * passed to the fragment.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AppDetailActivity.class);
        context.startActivity(intent);
    }
}
