/*
 * Opens the offer-list screen. launch marks the intent with the info type, and obtainFragment
 * supplies a new list fragment, which needs no extras.
 */
package com.renveza.zhuan.module.extension.zy.info;

import android.content.Context;
import android.content.Intent;

import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseExtensionActivity;

public class ExtensionZyActivity extends BaseExtensionActivity{

    @Override
    protected BaseFragment obtainFragment() {
        return ExtensionZyFragment.newInstance();
    }

    public static void launch(Context context){
        Intent intent = new Intent(context, ExtensionZyActivity.class);
        intent.putExtra(TAG_TYPE, TYPE_INFO);
        context.startActivity(intent);
    }
}
