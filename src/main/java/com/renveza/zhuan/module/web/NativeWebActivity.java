/*
 * Opens a web page screen. launch packs a title and a URL into intent extras, and onCreate reads
 * them back: the title goes to the toolbar and the URL to a NativeWebFragment placed in the
 * container.
 */
package com.renveza.zhuan.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class NativeWebActivity extends BaseBackActivity {
    /**
     * Doubles as the extra key for the title, so launch and onCreate must both read and write it
     * under this same name.
     */
    private static final String TAG = "NativeWebActivity";
    private static final String URL = "Url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.back_container);

        String title = getIntent().getStringExtra(TAG);
        initToolbar(title);

        mToolbar.setLeftText("返回  关闭");

        String url = getIntent().getStringExtra(URL);

        ActivityUtils.replaceFragmentToActivity(this, R.id.container,
                NativeWebFragment.newInstance(url));
    }

    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, NativeWebActivity.class);
        intent.putExtra(TAG, title);
        intent.putExtra(URL, url);
        // This flag lets callers pass a non-Activity context, such as the application context,
        // because Android requires a new task when starting an activity from outside one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
