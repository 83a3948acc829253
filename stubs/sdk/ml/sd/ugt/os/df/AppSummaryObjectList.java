/*
 * Stand-in for the ml.sd.ugt offer-wall SDK's AppSummaryObjectList (not served by any registry): a
 * page of offers.
 */
package ml.sd.ugt.os.df;

import java.util.ArrayList;
import java.util.List;

public class AppSummaryObjectList {

    private final List<AppSummaryObject> mOffers = new ArrayList<>();

    void add(AppSummaryObject offer) {
        mOffers.add(offer);
    }

    public int size() {
        return mOffers.size();
    }

    public AppSummaryObject get(int index) {
        return mOffers.get(index);
    }

    public boolean isEmpty() {
        return mOffers.isEmpty();
    }
}
