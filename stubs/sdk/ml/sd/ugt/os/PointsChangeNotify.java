/*
 * Stand-in for the ml.sd.ugt offer-wall SDK's PointsChangeNotify (not served by any registry): the
 * points callback the app implements.
 */
package ml.sd.ugt.os;

public interface PointsChangeNotify {

    void onPointBalanceChange(float points);
}
