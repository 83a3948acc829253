/*
 * Stand-in for the ml.sd.ugt offer-wall SDK's OffersManager (not served by any registry): the
 * user id and server-callback settings; rewards are never settled here.
 */
package ml.sd.ugt.os;

import android.content.Context;

public class OffersManager {

    private static final OffersManager sInstance = new OffersManager();

    public static OffersManager getInstance(Context context) {
        return sInstance;
    }

    public void setCustomUserId(String userId) {
    }

    public void setUsingServerCallBack(boolean usingServerCallBack) {
    }
}
