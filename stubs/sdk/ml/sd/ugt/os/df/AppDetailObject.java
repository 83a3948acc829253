/*
 * Stand-in for the ml.sd.ugt offer-wall SDK's AppDetailObject (not served by any registry): the
 * detail of one offer of stubs/sdk/data/offers.json.
 */
package ml.sd.ugt.os.df;

import org.json.JSONObject;

import standin.StubData;

public class AppDetailObject {

    final int mId;
    final String mPackageName;
    final long mSizeBytes;
    private final String mDescription;
    private final String[] mScreenShotUrls;
    private final String mTaskSteps;

    AppDetailObject(JSONObject offer) {
        mId = offer.optInt("id");
        mPackageName = offer.optString("package");
        mSizeBytes = (long) (offer.optDouble("size", 0) * 1024 * 1024);
        mDescription = offer.optString("description");
        mScreenShotUrls = StubData.strings(offer, "screenshots");
        mTaskSteps = offer.optString("steps");
    }

    public String getDescription() {
        return mDescription;
    }

    public String[] getScreenShotUrls() {
        return mScreenShotUrls;
    }

    public String getTaskSteps() {
        return mTaskSteps;
    }
}
