/*
 * Stand-in for the ml.sd.ugt offer-wall SDK's PointsManager (not served by any registry): grants no
 * points, so a registered PointsChangeNotify is never called.
 */
package ml.sd.ugt.os;

import android.content.Context;

public class PointsManager {

    private static final PointsManager sInstance = new PointsManager();

    public static PointsManager getInstance(Context context) {
        return sInstance;
    }

    public void registerNotify(PointsChangeNotify notify) {
    }

    public void unRegisterNotify(PointsChangeNotify notify) {
    }
}
