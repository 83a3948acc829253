/*
 * Hosts the guide screen by placing a GuidFragment in the container layout.
 */
package com.renveza.zhuan.module.profile.guid;

import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class GuidActivity extends BaseActivity {
    private static final String TAG = "GuidActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the R.id.container view that receives the fragment.
        setContentView(R.layout.container);
        // A recreated activity gets its guide back from the saved state.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(this, R.id.container,GuidFragment.newInstance());
        }

    }
}
