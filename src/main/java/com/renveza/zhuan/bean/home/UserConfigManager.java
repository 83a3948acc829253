/*
 * Gives the whole process one shared holder for a UserConfigBean, created lazily on the first
 * getInstance call. The bean reads as null until setUserConfigBean is first called.
 */
package com.renveza.zhuan.bean.home;

public class UserConfigManager {
    private static UserConfigManager sInstance;
    private UserConfigBean mUserConfigBean;

    private UserConfigManager() {
    }

    public static UserConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (UserConfigManager.class) {
                // Second check under the lock stops a thread that waited on it from building
                // another instance.
                if (sInstance == null) {
                    sInstance = new UserConfigManager();
                }
            }
        }
        return sInstance;
    }

    public UserConfigBean getUserConfigBean() {
        return mUserConfigBean;
    }

    public void setUserConfigBean(UserConfigBean userConfigBean) {
        mUserConfigBean = userConfigBean;
    }
}
