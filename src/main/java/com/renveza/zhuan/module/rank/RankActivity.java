/*
 * Hosts the ranking screen: a back-enabled container with a toolbar titled 达人榜单, into which a new
 * RankFragment is placed.
 */
package com.renveza.zhuan.module.rank;

import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class RankActivity extends BaseBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);
        initToolbar("达人榜单");
        ActivityUtils.replaceFragmentToActivity(this,R.id.container,RankFragment.newInstance());
    }
}
