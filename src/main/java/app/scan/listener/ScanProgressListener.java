/*
 * Declares callbacks for reporting scan progress values and checking whether scanning finished.
 */
package app.scan.listener;

public interface ScanProgressListener {
    void onGoingProgress(String[] values, int max, int progress);

    void checkScanFinish();
}
