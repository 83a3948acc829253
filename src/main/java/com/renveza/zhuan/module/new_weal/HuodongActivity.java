/*
 * Hosts HuodongFragment as the invitation activity screen with a back toolbar. onCreate inflates
 * the shared back_container layout, titles the toolbar through setDesc, then places a fresh
 * fragment into R.id.container; launch is the static entry point that opens the screen.
 */
package com.renveza.zhuan.module.new_weal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class HuodongActivity extends BaseBackActivity {
    private static final String TAG = "HuodongActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);
        setDesc("邀请活动");
        ActivityUtils.replaceFragmentToActivity(this,R.id.container, HuodongFragment.newInstance());
    }

    public static void launch(Context context) {
        Intent starter = new Intent(context, HuodongActivity.class);
        context.startActivity(starter);
    }

    public void setDesc(String desc) {
        initToolbar(desc);
    }
}
