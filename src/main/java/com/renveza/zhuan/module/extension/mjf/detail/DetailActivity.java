/*
 * Detail screen host: it supplies a new DetailFragment to the base activity, and launch marks the
 * intent with TYPE_DETAIL so the base titles the toolbar for the detail type.
 */
package com.renveza.zhuan.module.extension.mjf.detail;

import android.content.Context;
import android.content.Intent;

import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseExtensionActivity;

/**
 * 应用赚，详情界面的 Activity
 */
public class DetailActivity extends BaseExtensionActivity {

    @Override
    protected BaseFragment obtainFragment() {
        return new DetailFragment();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(TAG_TYPE, TYPE_DETAIL);
        context.startActivity(intent);
    }


}
