/*
 * Opens the detail screen for a single app. launch puts the app id and the detail type flag into
 * the intent, and the base activity then calls obtainFragment, which reads the id back and builds
 * the fragment from it.
 */
package com.renveza.zhuan.module.extension.zy.detail;

import android.content.Context;
import android.content.Intent;

import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseExtensionActivity;

public class DetailActivity extends BaseExtensionActivity{

    @Override
    protected BaseFragment obtainFragment() {
        String appid = getIntent().getStringExtra("appid");
        return DetailFragment.newInstance(appid);
    }

    public static void launch(Context context, String appid){
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(TAG_TYPE, TYPE_DETAIL);
        // The "appid" key here must match the key obtainFragment reads, or the fragment receives
        // null.
        intent.putExtra("appid", appid);
        context.startActivity(intent);
    }
}
