/*
 * Stand-in for the Waps offer-wall SDK's AppConnect (not served by any registry): the offer list
 * comes from stubs/sdk/data/offers.json; showOffers opens nothing and downloadAd downloads nothing.
 * It grants no points.
 */
package com.renveza.zhuan;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.StubData;

public class AppConnect {

    private static final AppConnect sInstance = new AppConnect();

    public static AppConnect getInstance(String appId, String pid, Context context) {
        return sInstance;
    }

    public static AppConnect getInstance(Context context) {
        return sInstance;
    }

    public void initAdInfo(String userId) {
    }

    public void initAdInfo() {
    }

    public List<AdInfo> getAdInfoList() {
        List<AdInfo> list = new ArrayList<>();
        for (JSONObject offer : StubData.offers()) {
            list.add(new AdInfo(offer));
        }
        return list;
    }

    public void showOffers(Context context, String userId) {
    }

    public void downloadAd(Context context, String adId) {
    }

    public void close() {
    }
}
