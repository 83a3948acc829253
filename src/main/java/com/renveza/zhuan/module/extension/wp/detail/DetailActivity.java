/*
 * Hosts the ad detail screen: launch puts the detail type and the ad into an Intent, and
 * obtainFragment, which the base activity calls, reads the ad back to build the detail fragment.
 */
package com.renveza.zhuan.module.extension.wp.detail;

import android.content.Context;
import android.content.Intent;

import com.renveza.zhuan.bean.extension.WpAdInfo;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseExtensionActivity;

public class DetailActivity extends BaseExtensionActivity {


    public static final String TAG = "DetailActivity";

    @Override
    protected BaseFragment obtainFragment() {
        WpAdInfo adInfo = getIntent().getParcelableExtra(TAG);
        return DetailFragment.newInstance(adInfo);
    }

    public static void launch(Context context, WpAdInfo adInfo) {
        Intent i = new Intent(context, DetailActivity.class);
        i.putExtra(TAG_TYPE, TYPE_DETAIL);
        // Stored under TAG, the same key obtainFragment reads back.
        i.putExtra(TAG, adInfo);
        context.startActivity(i);
    }

}
