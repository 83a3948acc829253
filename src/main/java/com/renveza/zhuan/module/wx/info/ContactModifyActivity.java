/*
 * Screen for filling in contact details. launch stores a key string in the intent under the TAG
 * extra, and onCreate passes it on to a ModifyFragment in the container.
 */
package com.renveza.zhuan.module.wx.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class ContactModifyActivity extends BaseBackActivity {
    private static final String TAG = "ContactModifyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.back_container);

        initToolbar("完善资料");

        // This is null when the activity was started without launch; ModifyFragment.newInstance
        // then substitutes a default key.
        String key = getIntent().getStringExtra(TAG);

        ActivityUtils.replaceFragmentToActivity(this, R.id.container,
                ModifyFragment.newInstance(key));
    }

    public static void launch(Context context, String key) {
        Intent intent = new Intent(context, ContactModifyActivity.class);
        intent.putExtra(TAG, key);
        context.startActivity(intent);
    }
}
