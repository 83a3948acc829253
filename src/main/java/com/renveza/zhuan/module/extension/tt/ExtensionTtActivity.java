/*
 * Supplies the survey list fragment to the shared extension activity and offers a static launcher
 * that starts it with the info type extra.
 */
package com.renveza.zhuan.module.extension.tt;

import android.content.Context;
import android.content.Intent;

import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseExtensionActivity;

public class ExtensionTtActivity extends BaseExtensionActivity {
    @Override
    protected BaseFragment obtainFragment() {
        return ExtensionTtFragment.newInstance();
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, ExtensionTtActivity.class);
        intent.putExtra(TAG_TYPE, TYPE_INFO);
        context.startActivity(intent);
    }
}
