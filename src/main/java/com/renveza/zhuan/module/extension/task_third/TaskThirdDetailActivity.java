/*
 * Shows one task's details by placing TaskThirdDetailFragment in its container and passing on the
 * bean that launch put in the intent. The toolbar's right action opens the user's task list.
 */
package com.renveza.zhuan.module.extension.task_third;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.module.extension.task_third.profile.ProfileTaskThirdActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class TaskThirdDetailActivity extends BaseBackActivity {

    private static final String TAG = "TaskThirdDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);
        initToolbar("高价任务");
        mToolbar.setRightText("我的任务");

        // Read under this activity's TAG, the same key launch writes; the bean travels as a
        // Serializable extra.
        TaskThirdBean.ListBean bean = (TaskThirdBean.ListBean) getIntent().getSerializableExtra(TAG);

        ActivityUtils.replaceFragmentToActivity(this, R.id.container, TaskThirdDetailFragment.newInstance(bean));
    }

    @Override
    public void onRightClick() {
        //我的任务
        startActivity(new Intent(TaskThirdDetailActivity.this, ProfileTaskThirdActivity.class));
    }

    public static void launch(Context context, TaskThirdBean.ListBean bean) {
        Intent intent = new Intent(context, TaskThirdDetailActivity.class);
        // Keyed by TAG so onCreate can find it; the fragment later stores it again under its own
        // key.
        intent.putExtra(TAG,bean);
        context.startActivity(intent);
    }
}
