/*
 * Opens a message's detail screen. launch packs the message and a type into the intent, and
 * onCreate unpacks them and hands them to a new detail fragment.
 */
package com.renveza.zhuan.module.message.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.message.MessageBean;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class MessageDetailActivity extends BaseBackActivity{

	/**
	 * Also serves as the intent extra key for the message.
	 */
	private static final String TAG = "MessageDetailActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.back_container);
		initToolbar("最新消息");
		MessageBean.ListBean listBean = (MessageBean.ListBean) getIntent().getSerializableExtra(TAG);
		// The type defaults to 1 when the extra is missing, for example when an intent is not
		// built by launch.
		int type = getIntent().getIntExtra("type",1);
		ActivityUtils.replaceFragmentToActivity(this, R.id.container, MessageDetailFragment.newInstance(listBean,type));
	}
	
	public static void launch(Context context, MessageBean.ListBean listBean,int type) {
		Intent intent = new Intent(context, MessageDetailActivity.class);
		intent.putExtra(TAG, listBean);
		intent.putExtra("type",type);
		context.startActivity(intent);
	}
}
