/*
 * Hosts the income-record screen: it inflates the shared back-container layout, sets the toolbar
 * title, and places a new IncomeFragment into the container view.
 */
package com.renveza.zhuan.module.income;

import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class IncomeActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);
        initToolbar("收入记录");
        ActivityUtils.replaceFragmentToActivity(this, R.id.container, IncomeFragment.newInstance());
    }
}
