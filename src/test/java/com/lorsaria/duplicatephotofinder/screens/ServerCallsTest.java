/*
 * Tests the app's calls to the ad and consent servers against a local HTTP server on the loopback
 * address. The app finds that server through the system properties ad.server.url and
 * consent.server.url. serve starts the server on a free port with fixed JSON bodies and points
 * both properties at it; tearDown stops the server and clears the properties. Answers arrive on
 * other threads, so await polls a condition while idling the main looper, and answered waits one
 * fixed second for calls that leave nothing to poll.
 */
package com.lorsaria.duplicatephotofinder.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.TestMedia;
import com.lorsaria.duplicatephotofinder.datalayers.retrofit.ApiInterface;
import com.lorsaria.duplicatephotofinder.datalayers.retrofit.RetrofitProvider;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.screens.Demo.DemoActivity;
import com.lorsaria.duplicatephotofinder.screens.MainScreen.MainActivity;
import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivity;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.PrivacyPolicyActivity;
import com.lorsaria.duplicatephotofinder.screens.splash.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.duplicate.finder.utils.AdDataHelper;
import app.photo.finder.utils.AppState;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    /**
     * buttonText packs the app name and the button label around "##"; the demo screen must show
     * them apart as "Cleaner" and "Install".
     */
    static final String ADS = "{\"isError\":false,\"data\":[],\"changeStatus\":{\"description\":\"Frees space\","
            + "\"buttonText\":\"Cleaner##Install\",\"playStoreUrl\":\"market://details?id=cleaner\",\"appLogo\":\"\",\"isStatusChanged\":true}}";
    /**
     * Consent answer carrying the policy URL that the policy page must load.
     */
    static final String CONSENT = "{\"isError\":false,\"data\":{\"account\":{\"urlPp\":\"https://example.com/policy\"}}}";
    HttpServer server;

    @Before
    public void setUp() {
        TestMedia.register();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        System.clearProperty("ad.server.url");
        System.clearProperty("consent.server.url");
    }

    /** Points both server settings at a stand-in on the loopback address that answers with the data given. */
    void serve(String ads, String consent) throws Exception {
        // Port 0 lets the system pick a free port, and the URL is built from the port actually
        // bound; the failure tests pass null bodies.
        server = StandInServer.start(0, ads, consent);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("ad.server.url", url);
        System.setProperty("consent.server.url", url);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to ten seconds, sleeping 20 ms and idling the looper each round; a timeout
        // returns quietly and leaves the following assertions to fail.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Gives a call that changes nothing on screen the time to be answered and handled. */
    static void answered() throws InterruptedException {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changedAdStatusTakesMainToTheDemoScreen() throws Exception {
        serve(ADS, CONSENT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Main finishes itself once it handles the status-changed answer, so isFinishing is the
        // signal to wait for.
        await(main::isFinishing);

        // The status flag and the raw ad data must both be stored before the demo opens.
        assertTrue(AppPref.getInstance(main).getValue(AppPref.IS_STATUS_CHANGED, false));
        assertTrue(AdDataHelper.getAdData(main).contains("Cleaner##Install"));
        DemoActivity demo = ScreensTest.next(main, DemoActivity.class);
        assertEquals("Cleaner", ((TextView) demo.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Install", ((TextView) demo.findViewById(R.id.tvNavigate)).getText().toString());
        assertEquals("Frees space", ((TextView) demo.findViewById(R.id.tvDescription)).getText().toString());
        // The button opens the playStoreUrl from the ad data.
        demo.findViewById(R.id.tvNavigate).performClick();
        Intent store = shadowOf(demo).getNextStartedActivity();
        assertEquals("market://details?id=cleaner", store.getDataString());
        demo.onBackPressed();
        assertTrue(demo.isFinishing());
    }

    @Test
    public void mainStaysWhenTheAdServerFailsOrIsDown() throws Exception {
        serve(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With null bodies main must stay open.
        answered();
        assertFalse(main.isFinishing());

        // After the server stops, a new main gets no answer, must still stay, and has no ad data
        // stored.
        server.stop(0);
        TestMedia.register();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answered();
        assertFalse(main.isFinishing());
        assertNull(AdDataHelper.getAdData(main));
    }

    @Test
    public void privacyPolicyFetchesTheConsentAndOpensThePolicyPage() throws Exception {
        serve(ADS, CONSENT);
        new RetrofitProvider().createService(ApiInterface.class);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tvPrivacypolicy).performClick();
        // Waits until the consent is set in AppState and a start has been recorded, because next
        // reads that start intent.
        await(() -> AppState.consent != null && shadowOf(settings).peekNextStartedActivity() != null);

        PrivacyPolicyActivity policy = ScreensTest.next(settings, PrivacyPolicyActivity.class);
        assertEquals("https://example.com/policy", shadowOf((WebView) policy.findViewById(R.id.wbPrivacy)).getLastLoadedUrl());
    }

    @Test
    public void privacyPolicyFailureShowsAMessageAndOpensNothing() throws Exception {
        // Without a consent body the call fails: a toast appears, AppState.consent stays null and
        // nothing is started.
        serve(ADS, null);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tvPrivacypolicy).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(settings.getString(R.string.privacy_policy_unavailable), ShadowToast.getTextOfLatestToast());
        assertNull(AppState.consent);
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void offlineSplashOpensTheDemoOnceTheStatusChanged() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The ad data and status flag are stored ahead and the active network is removed, so the
        // splash, with nothing to fetch, must open the demo within four seconds.
        AppPref.getInstance(app).setValue(AppState.adDataFileKey, ADS);
        AppPref.getInstance(app).setValue(AppPref.IS_STATUS_CHANGED, true);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        ScreensTest.next(splash, DemoActivity.class);
    }
}
