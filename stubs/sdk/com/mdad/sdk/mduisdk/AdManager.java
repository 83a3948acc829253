/*
 * Stand-in for the com.mdad task-wall SDK's AdManager (not served by any registry): init needs no
 * work and openCommonTaskList opens nothing.
 */
package com.mdad.sdk.mduisdk;

import android.app.Activity;
import android.content.Context;

public class AdManager {

    private static final AdManager sInstance = new AdManager();

    public static AdManager getInstance(Context context) {
        return sInstance;
    }

    public void init(Activity activity, String appId, String userId, String appSecret) {
    }

    public void openCommonTaskList(Activity activity) {
    }
}
