/*
 * Hosts the ad list screen: launch starts this activity with the info type in the Intent, and
 * obtainFragment gives the base activity a fresh ExtensionWpFragment.
 */
package com.renveza.zhuan.module.extension.wp.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseExtensionActivity;

public class ExtensionWpActivity extends BaseExtensionActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the base onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseFragment obtainFragment() {
        return ExtensionWpFragment.newInstance();
    }

    public static void launch(Context context) {
        Intent i = new Intent(context, ExtensionWpActivity.class);
        i.putExtra(TAG_TYPE, TYPE_INFO);
        context.startActivity(i);
    }
}
