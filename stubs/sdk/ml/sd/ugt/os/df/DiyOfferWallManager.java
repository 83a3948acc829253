/*
 * Stand-in for the ml.sd.ugt offer-wall SDK's DiyOfferWallManager (not served by any registry):
 * lists and details come from stubs/sdk/data/offers.json; a download of an offer whose app is not
 * installed reports its steps (start, progress, success, install) to the registered DiyAppNotify
 * listeners. All answers arrive on the main looper. It grants no points.
 */
package ml.sd.ugt.os.df;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StubData;

public class DiyOfferWallManager {

    /** The request type whose list holds only the offers that carry extra (sign-in) tasks. */
    private static final int REQUEST_EXTRA_TASK = 6;

    private static DiyOfferWallManager sInstance;

    private final Context mContext;
    private final List<DiyAppNotify> mListeners = new CopyOnWriteArrayList<>();

    private DiyOfferWallManager(Context context) {
        mContext = context;
    }

    public static synchronized DiyOfferWallManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new DiyOfferWallManager(app);
        }
        return sInstance;
    }

    public void checkDiyOffersAdConfig() {
    }

    public void onAppLaunch() {
    }

    public AppSummaryObjectList getOfferWallAdList(int requestType, int pageIndex, int count) {
        AppSummaryObjectList page = new AppSummaryObjectList();
        int index = 0;
        for (JSONObject offer : StubData.offers()) {
            AppSummaryObject summary = new AppSummaryObject(offer);
            if (requestType == REQUEST_EXTRA_TASK && summary.getExtraTaskList().isEmpty()) {
                continue;
            }
            if (index >= (pageIndex - 1) * count && index < pageIndex * count) {
                page.add(summary);
            }
            index++;
        }
        return page;
    }

    public void loadOfferWallAdList(int requestType, int pageIndex, int count, final AppSummaryDataInterface listener) {
        final AppSummaryObjectList page = getOfferWallAdList(requestType, pageIndex, count);
        StubData.post(new Runnable() {
            @Override
            public void run() {
                if (page.isEmpty()) {
                    listener.onLoadAppSumDataFailed();
                } else {
                    listener.onLoadAppSumDataSuccess(mContext, page);
                }
            }
        });
    }

    public void loadAppDetailData(AppSummaryObject summary, final AppDetailDataInterface listener) {
        final JSONObject offer = StubData.offer(summary.mId);
        StubData.post(new Runnable() {
            @Override
            public void run() {
                if (offer == null) {
                    listener.onLoadAppDetailDataFailed();
                } else {
                    listener.onLoadAppDetailDataSuccess(mContext, new AppDetailObject(offer));
                }
            }
        });
    }

    /**
     * No package is fetched or installed here, unlike the SDK, which downloads the app: a missing
     * app gets the whole start, progress, success and install sequence at once, in one posted
     * task.
     */
    public void openOrDownloadApp(Activity activity, final AppDetailObject detail) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(detail.mPackageName);
        if (launch != null) {
            activity.startActivity(launch);
            return;
        }
        StubData.post(new Runnable() {
            @Override
            public void run() {
                for (DiyAppNotify listener : mListeners) {
                    listener.onDownloadStart(detail.mId);
                }
                for (int percent = 25; percent <= 100; percent += 25) {
                    for (DiyAppNotify listener : mListeners) {
                        listener.onDownloadProgressUpdate(detail.mId, detail.mSizeBytes,
                                detail.mSizeBytes * percent / 100, percent, detail.mSizeBytes / 4);
                    }
                }
                for (DiyAppNotify listener : mListeners) {
                    listener.onDownloadSuccess(detail.mId);
                }
                for (DiyAppNotify listener : mListeners) {
                    listener.onInstallSuccess(detail.mId);
                }
            }
        });
    }

    public void registerListener(DiyAppNotify listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(DiyAppNotify listener) {
        mListeners.remove(listener);
    }
}
