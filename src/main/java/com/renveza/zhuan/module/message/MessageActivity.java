/*
 * Hosts the inbox screen. It sets up a back toolbar whose right-hand action posts a clear request
 * on the event bus, then places the tab fragment in the container.
 */
package com.renveza.zhuan.module.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;
import com.renveza.zhuan.widget.Toolbar;

public class MessageActivity extends BaseBackActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.back_container);
		initToolbar("收件箱");
		mToolbar.setRightText("清空邮件");
		mToolbar.setOnRightOnClickListener(new Toolbar.OnItemClickListener() {
			@Override
			public void onClick(View v) {
				// The activity clears nothing itself; it only posts true under the
				// "SystemMsgFragment" key on the bus.
				RxBus.getInstance().post("SystemMsgFragment", true);
			}
		});

		ActivityUtils.replaceFragmentToActivity(this, R.id.container,
				MessageFragment.newInstance());
	}

	/**
	 * A null listener hides the right action by blanking both its text and its listener; any other
	 * listener restores the label along with it.
	 */
	public void setRight(Toolbar.OnItemClickListener l) {
		if (l == null) {
			mToolbar.setRightText("");
			mToolbar.setOnRightOnClickListener(null);
		}else {
			mToolbar.setRightText("清空邮件");
			mToolbar.setOnRightOnClickListener(l);
		}
	}
	
	public static void launch(Context context) {
		Intent intent = new Intent(context, MessageActivity.class);
		context.startActivity(intent);
	}
}
