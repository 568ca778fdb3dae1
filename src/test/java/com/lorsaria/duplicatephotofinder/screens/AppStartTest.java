/*
 * Drives the app's entry screens under Robolectric: the splash screen, the storage permission flow
 * and the main screen's buttons. Each test builds an activity through its full lifecycle and
 * advances the main looper where the screen posts delayed work. It then hands the recorded start
 * intent to ScreensTest.next, which asserts the target class and builds that activity from the
 * same intent.
 */
package com.lorsaria.duplicatephotofinder.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.TestMedia;
import com.lorsaria.duplicatephotofinder.screens.MainScreen.MainActivity;
import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivity;
import com.lorsaria.duplicatephotofinder.screens.exit.ExitActivity;
import com.lorsaria.duplicatephotofinder.screens.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        TestMedia.register();
    }

    @Test
    public void splashMovesOnToMainOnceStorageIsGranted() {
        // The permission is granted on the application's shadow before the splash is built, so the
        // splash already finds it held when it runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This pins the version label to an exact string, so changing the version text the app
        // shows means changing this expected value too.
        assertEquals("Version 1.2.3", ((TextView) splash.findViewById(R.id.tvAppVersion)).getText().toString());

        // The splash must start its next screen within four seconds of looper time; otherwise next
        // finds no started intent and fails its assertNotNull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        ScreensTest.next(splash, MainActivity.class);
    }

    @Test
    public void deniedStorageShowsTheRationaleWhoseButtonsAskAgainOrGoOn() {
        // Nothing is granted here, so after the same four-second wait the splash must have asked
        // for the permission, using request code 1210.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1210, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Robolectric shows no system prompt, so the denial is fed straight into the activity's
        // callback, using the same code the splash asked with.
        splash.onRequestPermissionsResult(1210, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rationale.isShowing());
        // The rationale's positive button must open the app's own details page in system settings,
        // because the refusal counts as final.
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals("refused for good, so the app's settings open",
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // Coming back from settings with RESULT_CANCELED and still no permission brings up a
        // dialog again; its negative button lets the app go on to the main screen anyway.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ScreensTest.next(splash, MainActivity.class);
    }

    @Test
    public void mainOpensSettingsTheRateDialogAndTheExitScreen() {
        // Main is built directly, without the splash and without any granted permission.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llSettings).performClick();
        ScreensTest.next(main, SettingsActivity.class);

        main.findViewById(R.id.ivAppCenter).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvRate).isShown());

        // Back on main starts ExitActivity instead of closing main; No then finishes only the exit
        // screen and leaves main running.
        main.onBackPressed();
        ExitActivity exit = ScreensTest.next(main, ExitActivity.class);
        exit.findViewById(R.id.btnNo).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(main.isFinishing());

        // A fresh exit screen is built for the Yes case because the first one is already
        // finishing.
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.btnYes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void scanAsksForStorageAndOpensTheHubOnceGranted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llScan).performClick();
        // With no permission held, the scan button asks for storage with request code 12 rather
        // than opening the hub.
        assertEquals(12, shadowOf(main).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity, and
        // getNextStartedActivity removes it here; otherwise next would read this intent instead of
        // the hub's.
        assertEquals("the system's permission prompt, not the hub", "android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(main).getNextStartedActivity().getAction());

        // Granting through the callback with the same code 12 makes main start
        // DuplicatesMainActivity.
        main.onRequestPermissionsResult(12, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ScreensTest.next(main, com.lorsaria.duplicatephotofinder.screens.duplicatesmain.DuplicatesMainActivity.class);
    }
}
