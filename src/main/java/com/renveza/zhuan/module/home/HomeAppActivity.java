/*
 * Supplies HomeAppFragment as this screen's fragment, and launch starts the activity from the
 * given context with the TAG_TYPE extra set to TYPE_YINGYONG.
 */
package com.renveza.zhuan.module.home;

import android.content.Context;
import android.content.Intent;

import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseExtensionActivity;

public class HomeAppActivity extends BaseExtensionActivity{

    @Override
    protected BaseFragment obtainFragment() {
        return HomeAppFragment.newInstance();
    }
    public static void launch(Context context) {
        Intent intent = new Intent(context, HomeAppActivity.class);
        intent.putExtra(TAG_TYPE, TYPE_YINGYONG);
        context.startActivity(intent);
    }
}
