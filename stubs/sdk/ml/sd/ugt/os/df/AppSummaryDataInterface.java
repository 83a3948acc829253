/*
 * Stand-in for the ml.sd.ugt offer-wall SDK's AppSummaryDataInterface (not served by any
 * registry): the offer-list callbacks the app implements.
 */
package ml.sd.ugt.os.df;

import android.content.Context;

public interface AppSummaryDataInterface {

    void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList list);

    void onLoadAppSumDataFailed();

    void onLoadAppSumDataFailedWithErrorCode(int code);
}
