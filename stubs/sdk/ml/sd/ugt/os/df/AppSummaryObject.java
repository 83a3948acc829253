/*
 * Stand-in for the ml.sd.ugt offer-wall SDK's AppSummaryObject (not served by any registry): one
 * offer of stubs/sdk/data/offers.json, as the offer lists show it.
 */
package ml.sd.ugt.os.df;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;

public class AppSummaryObject implements Serializable {

    final int mId;
    private final String mIconUrl;
    private final String mAppName;
    private final String mAppSize;
    private final int mPoints;
    private final String mAdSlogan;
    private final String mPackageName;
    private final String mTaskSteps;
    private final AppExtraTaskObjectList mExtraTaskList = new AppExtraTaskObjectList();

    AppSummaryObject(JSONObject offer) {
        mId = offer.optInt("id");
        mIconUrl = offer.optString("icon");
        mAppName = offer.optString("name");
        mAppSize = offer.optString("size") + "M";
        mPoints = offer.optInt("points");
        mAdSlogan = offer.optString("text");
        mPackageName = offer.optString("package");
        mTaskSteps = offer.optString("steps");
        JSONArray tasks = offer.optJSONArray("tasks");
        for (int i = 0; tasks != null && i < tasks.length(); i++) {
            mExtraTaskList.add(new AppExtraTaskObject(tasks.optJSONObject(i)));
        }
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getAppSize() {
        return mAppSize;
    }

    public int getPoints() {
        return mPoints;
    }

    public AppExtraTaskObjectList getExtraTaskList() {
        return mExtraTaskList;
    }

    public String getAdSlogan() {
        return mAdSlogan;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getTaskSteps() {
        return mTaskSteps;
    }
}
