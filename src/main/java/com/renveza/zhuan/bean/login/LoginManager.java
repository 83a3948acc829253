/*
 * Process-wide singleton holding the signed-in user's token, user id, LoginBean and a string map,
 * each also written to PreferenceUtils so it survives a restart. Setters update both the field and
 * the preference. Getters return the in-memory value first, fall back to the stored string, and
 * return an empty string when neither is set.
 */
package com.renveza.zhuan.bean.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renveza.zhuan.utils.PreferenceUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 管理用户信息
 */

public class LoginManager {


    private Map<String,String> mMap;

    public LoginBean getmLoginBean() {
        return mLoginBean;
    }

    private LoginBean mLoginBean;
    private String mPocket_user;

    private String mUid;

    /**
     * A null bean is ignored, so previously stored values stay. Token and id are saved under the
     * keys that getPocket_user and getUserid read back.
     */
    public void setLoginBean(LoginBean bean) {
        if (bean != null) {
            mLoginBean = bean;
            mPocket_user = bean.getPocket_user();
            mUid = bean.getUserid();
            PreferenceUtils.putString("user_token_string", bean.getPocket_user());
            PreferenceUtils.putString("user_id_string", bean.getUserid());
        }
    }

    public void setUserMap(Map<String, String> userMap) {
        mMap = userMap;
        Gson gson = new Gson();
        String userMapStr = gson.toJson(mMap);
        PreferenceUtils.putString("user_map_string", userMapStr);
    }

    /**
     * The parsed map is returned but not kept in mMap, so each call while mMap is null or empty
     * parses the stored JSON again. With no JSON stored, the null or empty mMap itself is
     * returned.
     */
    public Map<String, String> getMap() {
        if(mMap==null||mMap.isEmpty()){
            Gson gson = new Gson();
            String userMapString = PreferenceUtils.getString("user_map_string", "");
            if (!TextUtils.isEmpty(userMapString)) {
                Type userMapType = new TypeToken<HashMap<String, String>>() {
                }.getType();
                HashMap<String, String> userMap = gson.fromJson(userMapString, userMapType);
                return userMap;
            }
        }
        return mMap;
    }

    private volatile static LoginManager mInstance;

    private LoginManager() {
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance.
     */
    public static LoginManager getInstance() {
        if (mInstance == null) {
            synchronized (LoginManager.class) {
                if (mInstance == null) {
                    mInstance = new LoginManager();
                }
            }
        }
        return mInstance;
    }


    public String getUserid() {
        if (!TextUtils.isEmpty(mUid)) {
            return mUid;
        } else {
            if (!TextUtils.isEmpty(PreferenceUtils.getString("user_id_string", ""))) {
                return PreferenceUtils.getString("user_id_string", "");
            }
        }
        return "";
    }

    public String getPocket_user() {
        if (!TextUtils.isEmpty(mPocket_user)) {
            return mPocket_user;
        } else {
           if(!TextUtils.isEmpty(PreferenceUtils.getString("user_token_string",""))){
               return PreferenceUtils.getString("user_token_string","");
           }
        }
        return "";
    }

}
