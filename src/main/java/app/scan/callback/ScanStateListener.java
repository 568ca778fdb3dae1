/*
 * Declares a single callback for signalling that a scan was stopped.
 */
package app.scan.callback;

public interface ScanStateListener {
    void onScanStopped();
}
