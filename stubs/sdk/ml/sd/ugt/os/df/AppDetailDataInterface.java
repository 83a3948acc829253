/*
 * Stand-in for the ml.sd.ugt offer-wall SDK's AppDetailDataInterface (not served by any registry):
 * the offer-detail callbacks the app implements.
 */
package ml.sd.ugt.os.df;

import android.content.Context;

public interface AppDetailDataInterface {

    void onLoadAppDetailDataSuccess(Context context, AppDetailObject detail);

    void onLoadAppDetailDataFailed();

    void onLoadAppDetailDataFailedWithErrorCode(int code);
}
