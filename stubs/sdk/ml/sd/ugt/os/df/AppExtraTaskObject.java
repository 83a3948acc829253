/*
 * Stand-in for the ml.sd.ugt offer-wall SDK's AppExtraTaskObject (not served by any registry): one
 * follow-up task of an offer, read from stubs/sdk/data/offers.json ("tasks").
 */
package ml.sd.ugt.os.df;

import org.json.JSONObject;

import java.io.Serializable;

public class AppExtraTaskObject implements Serializable {

    private final int mPoints;
    private final int mStatus;
    private final String mAdText;
    private final long mStartTimeStamp;

    AppExtraTaskObject(JSONObject task) {
        mPoints = task.optInt("points");
        mStatus = task.optInt("status");
        mAdText = task.optString("text");
        mStartTimeStamp = task.optLong("start");
    }

    public int getPoints() {
        return mPoints;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getAdText() {
        return mAdText;
    }

    public long getStartTimeStamp() {
        return mStartTimeStamp;
    }
}
