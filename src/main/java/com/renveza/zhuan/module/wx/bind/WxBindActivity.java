/*
 * Opens a screen with a fixed toolbar title and a WxBindFragment in the container; launch passes
 * no extras.
 */
package com.renveza.zhuan.module.wx.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class WxBindActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.back_container);
        initToolbar("关注微信");
        ActivityUtils.replaceFragmentToActivity(this, R.id.container,
                WxBindFragment.newInstance());
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is set here, so the context passed in should be an Activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, WxBindActivity.class);
        context.startActivity(intent);
    }
}
