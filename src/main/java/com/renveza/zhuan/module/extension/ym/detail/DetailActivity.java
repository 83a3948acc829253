/*
 * Opens the detail screen for one offer-wall app: launch puts the AppSummaryObject into the intent
 * under TAG, together with the detail type marker, and obtainFragment reads it back and builds a
 * DetailFragment from it.
 */
package com.renveza.zhuan.module.extension.ym.detail;

import android.content.Context;
import android.content.Intent;

import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.BaseExtensionActivity;

import ml.sd.ugt.os.df.AppSummaryObject;

public class DetailActivity extends BaseExtensionActivity {

	private static final String TAG = "DetailActivity";

	@Override
	protected BaseFragment obtainFragment() {
		// The key must match the one launch writes, or the fragment receives a null object.
		AppSummaryObject appObject = (AppSummaryObject) getIntent().getSerializableExtra(TAG);
		return DetailFragment.newInstance(appObject);
	}

	public static void launch(Context context, AppSummaryObject appObject) {
		Intent intent = new Intent(context, DetailActivity.class);
		intent.putExtra(TAG_TYPE, TYPE_DETAIL);
		intent.putExtra(TAG, appObject);
		context.startActivity(intent);
	}
}
