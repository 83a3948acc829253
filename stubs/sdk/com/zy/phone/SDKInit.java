/*
 * Stand-in for the com.zy.phone offer-wall SDK's SDKInit (not served by any registry): initAd needs
 * no work and initAdList opens nothing.
 */
package com.zy.phone;

import android.content.Context;

public class SDKInit {

    public static void initAd(Context context, String appId, String userId) {
    }

    public static void initAdList(Context context) {
    }
}
