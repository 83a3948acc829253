/*
 * Opens the task submission screen. launch stores the task bean in the intent under TAG, and
 * onCreate reads it back and hands it to a new submission fragment placed in the container.
 */
package com.renveza.zhuan.module.extension.task_third.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

import java.io.Serializable;

public class TaskThirdCallbackActivity extends BaseBackActivity {
  private static final String TAG = "TaskThirdCallbackActivity";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.back_container);
    initToolbar("提交任务");
    // Must use the same key as launch; any other key gives null, and the fragment's presenter then
    // receives a null bean.
    Serializable serializable = getIntent().getSerializableExtra(TAG);
    TaskThirdCallbackFragment fragment = (TaskThirdCallbackFragment) TaskThirdCallbackFragment.newInstance(
        (TaskThirdBean.ListBean) serializable);
    ActivityUtils.replaceFragmentToActivity(this, R.id.container, fragment);
  }

  public static void launch(Context context, TaskThirdBean.ListBean bean) {
    Intent intent = new Intent(context, TaskThirdCallbackActivity.class);
    intent.putExtra(TAG, bean);
    context.startActivity(intent);
  }
}
