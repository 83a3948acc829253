/*
 * Stand-in for the mituo.plat offer-wall SDK's MituoUtil (not served by any registry): hands out
 * the one MituoConnect.
 */
package mituo.plat.util;

import android.content.Context;

import mituo.plat.MituoConnect;

public class MituoUtil {

    private static final MituoConnect sConnect = new MituoConnect();

    public static MituoConnect getMituoConnect(Context context) {
        return sConnect;
    }
}
