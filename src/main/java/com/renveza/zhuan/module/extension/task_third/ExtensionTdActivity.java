/*
 * Opens the extension container screen and fills it with ExtensionTdFragment; launch starts it
 * from any Context.
 */
package com.renveza.zhuan.module.extension.task_third;

import android.content.Context;
import android.content.Intent;

import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseExtensionActivity;

public class ExtensionTdActivity extends BaseExtensionActivity {

    @Override
    protected BaseFragment obtainFragment() {
        return ExtensionTdFragment.newInstance();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ExtensionTdActivity.class);
        // Tags the intent with TYPE_GAOJIA under TAG_TYPE for BaseExtensionActivity.
        intent.putExtra(TAG_TYPE,TYPE_GAOJIA);
        context.startActivity(intent);
    }
}
