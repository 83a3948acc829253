package com.renveza.zhuan.module.extension.mjf.detail;

import android.content.Context;

import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseExtensionActivity;

/**
 * 应用赚，详情界面的 Activity
 */
public class DetailActivity extends BaseExtensionActivity {

    /**
     * The result goes straight to replaceFragmentToActivity in the base onCreate.
     */
    @Override
    protected BaseFragment obtainFragment() {
        return null;
    }

    public static void launch(Context context) {
    }


}
