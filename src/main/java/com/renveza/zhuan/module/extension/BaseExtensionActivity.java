/*
 * Abstract host for the app-earning screens: it reads a type code from the launching intent, picks
 * the toolbar title for it, and places the fragment from obtainFragment into the shared container.
 * Subclasses choose the fragment and put TAG_TYPE into their launch intent.
 */
package com.renveza.zhuan.module.extension;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.extension.task_third.profile.ProfileTaskThirdActivity;
import com.renveza.zhuan.utils.ActivityUtils;

/**
 * 应用赚 Activity 的 View 部分
 */
public abstract class BaseExtensionActivity extends BaseBackActivity {
    /**
     * Intent extra key holding one of the TYPE_ codes below.
     */
    public static final String TAG_TYPE = "extension_type";
    public static final int TYPE_INFO = 1;   // 赚钱资讯
    public static final int TYPE_DETAIL = 2; // 详情界面
    public static final int TYPE_TUIJIAN = 3; //推荐任务
    public static final int TYPE_GAOJIA = 4; //高价任务
    public static final int TYPE_YINGYONG = 5; //应用赚

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);
        // A missing extra yields 0, which matches no code, so initToolbar is skipped.
        int type = getIntent().getIntExtra(TAG_TYPE, 0);
        if (type == TYPE_INFO) {
            initToolbar("开始赚钱");
        } else if (type == TYPE_DETAIL) {
            initToolbar("应用详情");
        } else if (type == TYPE_TUIJIAN) {
            initToolbar("推荐任务");
        } else if (type == TYPE_GAOJIA) {
            initToolbar("高价任务");
            // Only the high-price type adds right-hand toolbar text, and it is set after
            // initToolbar has run.
            mToolbar.setRightText("我的任务");
        } else if (type == TYPE_YINGYONG) {
            initToolbar("应用赚");
        }
        ActivityUtils.replaceFragmentToActivity(this, R.id.container, obtainFragment());
    }

    @Override
    public void onRightClick() {
        startActivity(new Intent(this, ProfileTaskThirdActivity.class));
    }

    protected abstract BaseFragment obtainFragment();
}
