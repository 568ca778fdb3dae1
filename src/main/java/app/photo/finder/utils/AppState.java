/*
 * Holds process-wide mutable static state: intent extra key names, the screen size cached by
 * AppUtils.loadScreenSize, and shared references to scan-task and consent objects.
 */
package app.photo.finder.utils;

import com.lorsaria.duplicatephotofinder.datalayers.model.Consent;

import app.scan.SimilarScanTask;
import app.scan.ExactScanTask;
import app.scan.video.exact.ExactVideoScanTask;

public class AppState {

    public static String launchedFromNotifKey = "launchedFromNotif";
    public static String adDataFileKey = "adDataFile";

    /**
     * Both are 0 until AppUtils.loadScreenSize runs, and DialogHelper sizes most dialogs from
     * screenWidth.
     */
    public static int screenWidth, screenHeight;
    public static ExactVideoScanTask adInterstitial;
    public static ExactScanTask adConfig;
    public static SimilarScanTask adManager;
    public static Consent consent;
}
