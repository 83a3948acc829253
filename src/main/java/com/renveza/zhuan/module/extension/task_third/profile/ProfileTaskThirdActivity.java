/*
 * Hosts one fragment: it sets a container layout, titles the toolbar, then places the tabbed
 * fragment into that container.
 */
package com.renveza.zhuan.module.extension.task_third.profile;

import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class ProfileTaskThirdActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the fragment is placed, since R.id.container exists only
        // in this layout.
        setContentView(R.layout.back_container);
        initToolbar("我的任务");
        ActivityUtils.replaceFragmentToActivity(this, R.id.container, ProfileTaskThirdFragment.newInstance());
    }
}
