/*
 * Stand-in for the Baidu ads SDK's BaiduNative (not served by any registry): a feed-ad request
 * answered on the main looper with the offers of stubs/sdk/data/offers.json, or onNativeFail when
 * there are none. A click opens nothing.
 */
package com.baidu.mobad.feeds;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.StubData;

public class BaiduNative {

    public interface BaiduNativeNetworkListener {

        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(NativeErrorCode code);
    }

    private final BaiduNativeNetworkListener mListener;

    /**
     * The context and ad place id are ignored here. In the Baidu SDK the place id chooses the ad
     * slot that is requested.
     */
    public BaiduNative(Context context, String adPlaceId, BaiduNativeNetworkListener listener) {
        mListener = listener;
    }

    public void makeRequest() {
        final List<NativeResponse> ads = new ArrayList<>();
        for (JSONObject offer : StubData.offers()) {
            ads.add(new Ad(offer));
        }
        StubData.post(new Runnable() {
            @Override
            public void run() {
                if (ads.isEmpty()) {
                    mListener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
                } else {
                    mListener.onNativeLoad(ads);
                }
            }
        });
    }

    private static class Ad implements NativeResponse {
        private final String mTitle;
        private final String mLogoUrl;
        private final String mImageUrl;

        Ad(JSONObject offer) {
            mTitle = offer.optString("name");
            mLogoUrl = offer.optString("icon");
            String[] shots = StubData.strings(offer, "screenshots");
            mImageUrl = shots.length > 0 ? shots[0] : null;
        }

        @Override
        public String getTitle() {
            return mTitle;
        }

        @Override
        public String getAdLogoUrl() {
            return mLogoUrl;
        }

        @Override
        public String getImageUrl() {
            return mImageUrl;
        }

        @Override
        public void handleClick(View view) {
        }
    }
}
