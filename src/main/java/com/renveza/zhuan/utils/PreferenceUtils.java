/*
 * Static typed get and put methods over the app's default SharedPreferences, each reading a key
 * with a fallback or writing one value.
 */
package com.renveza.zhuan.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renveza.zhuan.InitApp;

import java.util.HashSet;
import java.util.Set;

/**
 * App 配置文件
 * */
public final class PreferenceUtils {
    private PreferenceUtils(){}

    /**
     * Created when the class is first used, so InitApp.sContext must already be set by then.
     */
    private static final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(InitApp.sContext);

    public static void putString(String name, String value){
        // apply() writes to disk in the background; the value can be read back at once.
        preferences.edit().putString(name, value).apply();
    }

    public static String getString(String name, String defaultVal){
        return preferences.getString(name, defaultVal);
    }

    public static int getInt(String name, int defaultVal){
        return preferences.getInt(name, defaultVal);
    }
    public static void putInt(String name, int intVal){
        preferences.edit().putInt(name, intVal).apply();
    }

    public static float getFloat(String name, float defaultVal){
        return preferences.getFloat(name, defaultVal);
    }
    public static void putFloat(String name, float val){
        preferences.edit().putFloat(name, val).apply();
    }
    public static long getLong(String name, long defaultVal){
        return preferences.getLong(name, defaultVal);
    }
    public static void putLong(String name, long val){
        preferences.edit().putLong(name, val).apply();
    }

    /**
     * Returns the given default when the key is missing.
     */
    public static boolean getBoolean(String name, boolean defalutVal){
        return preferences.getBoolean(name, defalutVal);
    }

    public static void putBoolean(String name, boolean val){
        preferences.edit().putBoolean(name, val).apply();
    }

    public static void putStringSet(String name, HashSet<String> set){
        preferences.edit().clear();
        // Unlike the other setters, this uses commit(), which writes synchronously on the calling
        // thread.
        preferences.edit().putStringSet(name, set).commit();
    }

    public static Set<String> getStringSet(String name, Set<String> defVal){
        return preferences.getStringSet(name, defVal);
    }
}
