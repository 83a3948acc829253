/*
 * Opens the list screen backed by ExtensionMFragment; launch sets only the type marker
 * TYPE_TUIJIAN and passes no other data.
 */
package com.renveza.zhuan.module.extension.ym.info;

import android.content.Context;
import android.content.Intent;

import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseExtensionActivity;

public class ExtensionMiActivity extends BaseExtensionActivity {

	@Override
	protected BaseFragment obtainFragment() {
		return ExtensionMFragment.newInstance();
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, ExtensionMiActivity.class);
		intent.putExtra(TAG_TYPE, TYPE_TUIJIAN);
		context.startActivity(intent);
	}
}
