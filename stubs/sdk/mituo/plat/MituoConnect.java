/*
 * Stand-in for the mituo.plat offer-wall SDK's MituoConnect (not served by any registry):
 * showOffers opens nothing and returns.
 */
package mituo.plat;

import android.content.Context;

public class MituoConnect {

    public static void setUdata(Context context, String json) {
    }

    public void showOffers() {
    }
}
