/*
 * Declares a single callback for signalling that a scan has finished.
 */
package app.scan.callback;

public interface ScanCompleteListener {
    void onScanComplete();
}
