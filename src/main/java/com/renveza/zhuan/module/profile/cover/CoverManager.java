/*
 * Lazily created singleton that holds the first-start and logged-in flags. They are read from
 * preferences once, at creation, and written back on each change. The defaults are first start
 * true and logged out. Setting the login state in either direction also clears first start.
 */
package com.renveza.zhuan.module.profile.cover;

import com.renveza.zhuan.utils.PreferenceUtils;

public class CoverManager {
    private static volatile CoverManager sInstance;
    private boolean mFirstLoading;
    private boolean mIsLogined;

    private CoverManager() {
        mFirstLoading = PreferenceUtils.getBoolean("first_loading", true);
        mIsLogined = PreferenceUtils.getBoolean("logined", false);
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static CoverManager getInstance() {
        if (sInstance == null) {
            synchronized (CoverManager.class) {
                if (sInstance == null) {
                    sInstance = new CoverManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isFirstLoading() {
        return mFirstLoading;
    }

    public boolean isLogined() {
        return mIsLogined;
    }

    public void setFirstLoading(boolean firstLoading) {
        this.mFirstLoading = firstLoading;
        PreferenceUtils.putBoolean("first_loading", firstLoading);
    }

    public void setLogined(boolean logined) {
        setFirstLoading(false);
        PreferenceUtils.putBoolean("logined", logined);
        this.mIsLogined = logined;
    }
}
