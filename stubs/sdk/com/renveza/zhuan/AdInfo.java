/*
 * Stand-in for the Waps offer-wall SDK's AdInfo (not served by any registry): one offer of
 * stubs/sdk/data/offers.json. The icon is not fetched, so getAdIcon is null.
 */
package com.renveza.zhuan;

import android.graphics.Bitmap;

import org.json.JSONObject;

import standin.StubData;

public class AdInfo {

    private final String mAdId;
    private final String mAdName;
    private final String mAdText;
    private final int mAdPoints;
    private final String mFilesize;
    private final String mDescription;
    private final String[] mImageUrls;
    private final String mAdPackage;

    AdInfo(JSONObject offer) {
        mAdId = offer.optString("id");
        mAdName = offer.optString("name");
        mAdText = offer.optString("text");
        mAdPoints = offer.optInt("points");
        mFilesize = offer.optString("size");
        mDescription = offer.optString("description");
        mImageUrls = StubData.strings(offer, "screenshots");
        mAdPackage = offer.optString("package");
    }

    public String getAdId() {
        return mAdId;
    }

    public String getAdName() {
        return mAdName;
    }

    public String getAdText() {
        return mAdText;
    }

    public int getAdPoints() {
        return mAdPoints;
    }

    public Bitmap getAdIcon() {
        return null;
    }

    public String getFilesize() {
        return mFilesize;
    }

    public String getDescription() {
        return mDescription;
    }

    public String[] getImageUrls() {
        return mImageUrls;
    }

    public String getAdPackage() {
        return mAdPackage;
    }
}
