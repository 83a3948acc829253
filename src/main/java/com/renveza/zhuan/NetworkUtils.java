/*
 * Reports whether the Context's active network is connected, and offers two static string helpers:
 * a blank check and a segment-by-segment version comparison. isNetworkAvailable asks
 * ConnectivityManager on each call and caches nothing.
 */
package com.renveza.zhuan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    Context context;

    public NetworkUtils(Context context){
        this.context = context;
    }
    protected boolean isNetworkAvailable() {
        try {
            // Any exception thrown here, such as from a null context, is printed and the method
            // returns false.
            ConnectivityManager connectivityManager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            //进行判断网络是否连接
            if(networkInfo != null && networkInfo.isConnected()){
                return true;//有网络
            }  else{
                return false;//没有网络
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    protected static boolean isBlank(String val){
        // Whitespace-only input counts as blank: "  " trims to empty and returns true.
        return (val==null) || ("".equals(val.trim()));
    }
    /**
     * 比较版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
     */
    protected static int compareVersion(String version1, String version2) {
        // A null on either side makes the two versions compare as equal instead of throwing.
        if (version1 == null || version2 == null) {
            return 0;
        }
        String separator = StringDecryptor.decrypt("");
        String[] versionArgs1 = version1.split(separator);
        String[] versionArgs2 = version2.split(separator);
        int len = Math.min(versionArgs1.length, versionArgs2.length);
        int diff = 0;
        for (int i = 0; i < len; i++) {
            // A longer segment counts as larger before any text comparison, so numeric segments
            // order by size: "10" against "9" gives 2 - 1 = 1.
            diff = versionArgs1[i].length() - versionArgs2[i].length();
            if (diff != 0) {
                break;
            }
            diff = versionArgs1[i].compareTo(versionArgs2[i]);
            if (diff != 0) {
                break;
            }
        }
        // If every shared segment matches, the version with more segments is larger: two segments
        // against three gives 2 - 3 = -1.
        diff = diff != 0 ? diff : versionArgs1.length - versionArgs2.length;
        return diff;
    }
}
