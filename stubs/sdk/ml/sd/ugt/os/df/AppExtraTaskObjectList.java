/*
 * Stand-in for the ml.sd.ugt offer-wall SDK's AppExtraTaskObjectList (not served by any registry):
 * the follow-up tasks of an offer.
 */
package ml.sd.ugt.os.df;

import java.io.Serializable;
import java.util.ArrayList;

public class AppExtraTaskObjectList implements Serializable {

    private final ArrayList<AppExtraTaskObject> mTasks = new ArrayList<>();

    void add(AppExtraTaskObject task) {
        mTasks.add(task);
    }

    public int size() {
        return mTasks.size();
    }

    public AppExtraTaskObject get(int index) {
        return mTasks.get(index);
    }

    public boolean isEmpty() {
        return mTasks.isEmpty();
    }
}
