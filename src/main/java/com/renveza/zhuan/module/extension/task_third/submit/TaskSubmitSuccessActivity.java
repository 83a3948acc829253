/*
 * Hosts the submit fragment in a back-enabled container activity whose toolbar reads "提交任务"; the
 * fragment's continue button finishes this activity.
 */
package com.renveza.zhuan.module.extension.task_third.submit;

import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class TaskSubmitSuccessActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container layout must be in place before the fragment is put into R.id.container.
        setContentView(R.layout.back_container);
        initToolbar("提交任务");
        ActivityUtils.replaceFragmentToActivity(this, R.id.container, SubmitFragment.newInstance());
    }
}
