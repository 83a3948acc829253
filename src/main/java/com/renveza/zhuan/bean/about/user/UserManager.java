package com.renveza.zhuan.bean.about.user;

import com.renveza.zhuan.bean.login.LoginManager;

/**
 * 当前用户
 */
public class UserManager {

    private volatile static UserManager mInstance;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (mInstance == null) {
            synchronized (UserManager.class) {
                if (mInstance == null) {
                    mInstance = new UserManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The id of the signed-in user, as LoginManager keeps it ("" before any login).
     */
    public String getUid() {
        return LoginManager.getInstance().getUserid();
    }
}
