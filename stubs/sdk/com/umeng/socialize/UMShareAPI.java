/*
 * Stand-in for the Umeng share SDK's UMShareAPI (not served by any registry). Sign-in answers with
 * the WeChat account written in stubs/sdk/data/wechat.json (path from System property
 * "stubs.wechat"), or with an error when there is none; the authorisation is kept in
 * SharedPreferences until deleteOauth.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import standin.StubData;

public class UMShareAPI {

    private final SharedPreferences mPrefs;

    private UMShareAPI(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("umeng_auth", Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return mPrefs.getBoolean(platform.name(), false);
    }

    /**
     * Unlike the SDK, which reports the removal through the listener's callbacks, this stub clears
     * the stored flag and never calls the listener.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        mPrefs.edit().remove(platform.name()).apply();
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        JSONObject account = StubData.read("stubs.wechat", "stubs/sdk/data/wechat.json");
        final Map<String, String> data = new HashMap<>();
        if (account != null) {
            Iterator<String> keys = account.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data.put(key, account.optString(key));
            }
        }
        if (data.isEmpty()) {
            StubData.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(platform, 2, new IllegalStateException("no WeChat account"));
                }
            });
            return;
        }
        mPrefs.edit().putBoolean(platform.name(), true).apply();
        StubData.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 2, data);
            }
        });
    }

    /**
     * Empty here, while the SDK passes the result of the platform's sign-in or share screen on to
     * the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
