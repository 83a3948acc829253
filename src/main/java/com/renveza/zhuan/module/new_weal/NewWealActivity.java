/*
 * Hosts NewWealFragment in the shared back_container layout with a back toolbar. Unlike
 * HuodongActivity, onCreate sets no title; setDesc exposes the base toolbar setup so a title can
 * be applied later, and launch is the static way to open the screen.
 */
package com.renveza.zhuan.module.new_weal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class NewWealActivity extends BaseBackActivity {
    private static final String TAG = "NewWealActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);
        ActivityUtils.replaceFragmentToActivity(this,R.id.container, NewWealFragment.newInstance());
    }

    public static void launch(Context context) {
        Intent starter = new Intent(context, NewWealActivity.class);
        context.startActivity(starter);
    }

    public void setDesc(String desc) {
        initToolbar(desc);
    }
}
