/*
 * Hosts the app list screen. On create it uses the back-container layout, sets the toolbar title
 * to "开始赚钱" (start earning), and places a fresh AppListFragment into R.id.container.
 */
package com.renveza.zhuan.module.app_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class AppListActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);
        initToolbar("开始赚钱");

        ActivityUtils.replaceFragmentToActivity(this, R.id.container, AppListFragment.newInstance());
    }

    /**
     * Starts this screen from the given Context using an Intent with no extras, so each launch
     * shows a newly loaded list.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AppListActivity.class);
        context.startActivity(intent);
    }
}
