/*
 * Stand-in for the ml.sd.ugt offer-wall SDK's AdManager (not served by any registry): SDK set-up
 * that needs no work here.
 */
package ml.sd.ugt;

import android.content.Context;

public class AdManager {

    private static final AdManager sInstance = new AdManager();

    public static AdManager getInstance(Context context) {
        return sInstance;
    }

    public void init(String appId, String appSecret, boolean testMode) {
    }

    public void setIsDownloadTipsDisplayOnNotification(boolean display) {
    }

    public void setIsInstallationSuccessTipsDisplayOnNotification(boolean display) {
    }
}
