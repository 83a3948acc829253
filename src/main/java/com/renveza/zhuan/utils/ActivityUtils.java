/*
 * Runs fragment transactions on an activity's support fragment manager: one adds a fragment to a
 * container, and the other replaces whatever the container holds.
 */
package com.renveza.zhuan.utils;

import com.renveza.zhuan.module.base.BaseActivity;
import com.renveza.zhuan.module.base.BaseFragment;

/**
 * Activity Utils
 */

public class ActivityUtils {
    /**
     * 用于处理Activity中的Fragment
     * */
    public static void addFragmentToActivity(BaseActivity activity, int containerId, BaseFragment fragment) {
        // commit() schedules the transaction for later and throws if the activity has already
        // saved its state.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(containerId, fragment)
                .commit();
    }

    public static void replaceFragmentToActivity(BaseActivity activity, int containerId, BaseFragment fragment) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment)
                .commit();
    }
}
