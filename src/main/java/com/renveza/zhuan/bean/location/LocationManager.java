package com.renveza.zhuan.bean.location;

import com.google.gson.Gson;

/**
 * 定位信息
 */
public class LocationManager {

    private volatile static LocationManager mInstance;

    /**
     * Nothing in the app sets a location yet, so this stays null and callers send an empty region.
     */
    private LocationBean mLocationBean;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        if (mInstance == null) {
            synchronized (LocationManager.class) {
                if (mInstance == null) {
                    mInstance = new LocationManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The last known location, or null when there is none.
     */
    public LocationBean getLocationBean() {
        return mLocationBean;
    }

    public static class LocationBean {

        /**
         * This location as JSON, the form the server takes as region.
         */
        public String stringToGson() {
            return new Gson().toJson(this);
        }
    }
}
