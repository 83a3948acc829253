/*
 * Screen that shows the withdrawal record list: it inflates the shared back-button container
 * layout, titles the toolbar, and places an ExchangeRecordFragment into the container, which does
 * the loading.
 */
package com.renveza.zhuan.module.exchange_record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class ExchangeRecordActivity extends BaseBackActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);
        initToolbar("提现记录");
        ActivityUtils.replaceFragmentToActivity(this, R.id.container, ExchangeRecordFragment.newInstance());
    }

    /**
     * Starts the screen from any context with a plain intent that carries no extras.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, ExchangeRecordActivity.class);
        context.startActivity(intent);
    }

}
