/*
 * Hosts the withdrawal screen: it inflates a container with a back toolbar titled for withdrawal
 * and puts a new WithdrawFragment into it. launch() starts the activity from any Context.
 */
package com.renveza.zhuan.module.wx.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class WithdrawActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);
        initToolbar("提现");
        ActivityUtils.replaceFragmentToActivity(this, R.id.container, WithdrawFragment.newInstance());
    }

    public static void launch(Context context){
        Intent intent = new Intent(context, WithdrawActivity.class);
        context.startActivity(intent);
    }
}
