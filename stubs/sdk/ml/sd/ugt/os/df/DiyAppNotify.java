/*
 * Stand-in for the ml.sd.ugt offer-wall SDK's DiyAppNotify (not served by any registry): the
 * download and install callbacks the app implements.
 */
package ml.sd.ugt.os.df;

public interface DiyAppNotify {

    void onDownloadStart(int id);

    void onDownloadProgressUpdate(int id, long contentLength, long completeLength, int percent, long speed);

    void onDownloadSuccess(int id);

    void onDownloadFailed(int id);

    void onInstallSuccess(int id);
}
