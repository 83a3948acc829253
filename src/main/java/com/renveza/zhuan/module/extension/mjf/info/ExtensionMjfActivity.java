/*
 * Opens the extension container screen and fills it with ExtensionMjfFragment; launch is the entry
 * point from any Context.
 */
package com.renveza.zhuan.module.extension.mjf.info;

import android.content.Context;
import android.content.Intent;

import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseExtensionActivity;

public class ExtensionMjfActivity extends BaseExtensionActivity {

    @Override
    protected BaseFragment obtainFragment() {
        return ExtensionMjfFragment.newInstance();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ExtensionMjfActivity.class);
        // Marks the intent with TYPE_INFO under TAG_TYPE for BaseExtensionActivity.
        intent.putExtra(TAG_TYPE,TYPE_INFO);
        context.startActivity(intent);
    }
}
