/*
 * Runs the launch screen. After purchases are checked, a countdown, plus an interstitial load for
 * store installs with consent, decides when to move on; then runtime permissions are requested and
 * the user goes to the main or demo screen. The timer finish, the ad callbacks and the permission
 * results all converge on requestPermissionsIfNeeded and navigateToNext, whose flags let each do
 * its work once. Leaving the screen before permissionsHandled is set kills the process.
 */
package com.lorsaria.duplicatephotofinder.screens.splash;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.screens.Demo.DemoActivity;
import com.lorsaria.duplicatephotofinder.screens.MainScreen.MainActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.scan.callback.ScanCompleteListener;

import app.photo.finder.ui.base.BaseActivity;
import app.photo.finder.utils.AppUtils;
import app.shared.common.utils.PermissionUtils;
import app.photo.finder.utils.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements ScanCompleteListener {


    @BindView(R.id.tvAppVersion)
    AppCompatTextView tvAppVersion;
    CountDownTimer timer;
    InterstitialAd interstitialAd;
    int timeoutMillis;
    /**
     * navigated blocks a second navigation, permissionsHandled lets onStop and back press leave
     * without killing the process, and permissionRequested blocks a second permission request.
     */
    boolean navigated = false;
    boolean permissionsHandled = false;
    boolean permissionRequested = false;

    private void loadInterstitialAd() {

        // The ad is requested only for store installs whose consent flag is stored; otherwise only
        // the timer moves the screen on.
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false) &&
                AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)) {

            AdRequest adRequest;
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            // With the non-personalized flag set, the "npa"="1" extras bundle is attached so the
            // AdMob adapter asks for non-personalized ads.
            if (AppPref.getInstance(this).getValue(AppPref.SHOW_NON_PERSONALIZE_ADS_KEY, false)) {
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                adRequest = new AdRequest.Builder()
                        .build();
            }
            AppLogger.log("Testing", "firebaseCall Interstitial");
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(final InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);

                    SplashActivity.this.interstitialAd = interstitialAd;
                    // A loaded ad ends the wait at once: the timer is cancelled so its finish
                    // cannot also fire, and the permission step starts.
                    cancelTimer();
                    requestPermissionsIfNeeded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    interstitialAd = null;
                    // On failure the timer is cancelled and the permission step runs after a fixed
                    // 3000 ms delay instead.
                    cancelTimer();
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            cancelTimer();
                            requestPermissionsIfNeeded();
                        }
                    }, 3000);
                }
            });
        }
    }

    private void navigateToNext() {
        // Several callbacks can arrive here; the flag lets only the first one navigate.
        if (navigated) {
            return;
        }
        navigated = true;

        // Offline with the stored status flag set, the demo screen opens; otherwise the main
        // screen starts through the base class.
        if (!AppUtils.isInternetConnected(this) && AppPref.getInstance(this).getValue(AppPref.IS_STATUS_CHANGED, false)) {
            startActivity(new Intent(this, DemoActivity.class));
            finish();
        } else {
            startNextActivity(new Intent(this, MainActivity.class));
        }

        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            // The interstitial is shown after the next screen starts, only for store installs and
            // only if one finished loading.
            if (interstitialAd != null) {
                interstitialAd.show(this);

            }
        }
        // Marks the flow done before finishing, so the following onStop does not kill the process.
        permissionsHandled = true;
        finish();
    }

    private void configureTimeout() {
        AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", true);
        // the stored flag is read, but the short timeout is always used
        if (true) {
            timeoutMillis = 3000;
        } else {
            timeoutMillis = 15000;
        }
        if (!AppUtils.isInternetConnected(this)) {
            timeoutMillis = 3000;
        }
        if (!AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", true)) {
            timeoutMillis = 3000;
        }
    }

    private void setVersionText() {
        String version = "1.2.3";
        tvAppVersion.setText(getString(R.string.version).concat(version));

    }

    @Override
    public void onScanComplete() {
        startSplashTimer();

    }

    @Override
    protected ScanCompleteListener getScanCompleteListener() {
        return this;
    }

    private void showPermissionDialog(int requestCode, String title, String message) {
        // The dialog's first action opens app settings when the system will no longer show a
        // rationale, and otherwise requests the permissions again. Its second action navigates on
        // without them.
        PermissionUtils.resetPermissionCheck();
        PermissionUtils.showRationaleDialog(this,
                title,
                message,
                v -> {
                    if (!PermissionUtils.shouldShowRationale(this, permissions)) {
                        AppUtils.openAppSettings(this, requestCode);
                        // Opening settings stops this activity, so the flag is set first to keep
                        // onStop from killing the process; onActivityResult rechecks on return.
                        permissionsHandled = true;
                    } else {
                        PermissionUtils.requestPermissions(SplashActivity.this, permissions, requestCode);
                    }
                },
                v -> {
                    navigateToNext();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1210 is the code for both the permission request and the settings screen, so returning
        // from settings rechecks here.
        if (requestCode == 1210) {
            if (PermissionUtils.hasAllPermissions(this, permissions)) {
                navigateToNext();
            } else {
                showPermissionDialog(requestCode,
                        getString(R.string.contact_permission_msg),
                        getString(R.string.allow_read_phone_state_permission_text_2));
            }
        }
    }


    //region back press
    @Override
    public void onBackPressed() {
        // Backing out before the flow is done exits the whole app rather than just this screen.
        if (!permissionsHandled) {
            exitApp();
        }
        super.onBackPressed();
    }

    private void exitApp() {
        // Ends the app hard: the task goes to the back, the activity finishes and the process is
        // killed.
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", true);
        // purchases are always checked; the pending flag is never consulted
        if (true || AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", true)) {
            checkPurchases();
        }
        // Stores the install source so the later ad and timeout checks read it from preferences.
        AppPref.getInstance(this).setValue("IS_FROM_PLAY_STORE", AppUtils.isInstalledFromStore(this));
        // The timer starts here when offline or when either stored flag, each defaulting to true,
        // is set; otherwise onScanComplete starts it later.
        if (!AppUtils.isInternetConnected(this) || AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", true)
                || AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", true)) {
            startSplashTimer();
        }

    }

    private void startSplashTimer() {
        if (tvAppVersion != null) {
            setVersionText();
            loadInterstitialAd();

            configureTimeout();

            // Ticks every second, but only the finish matters: it starts the permission step
            // unless an ad callback cancelled the timer first.
            timer = new CountDownTimer(timeoutMillis, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    requestPermissionsIfNeeded();
                }

            }.start();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1210) {

            // Counts grants. For example, results GRANTED and DENIED give one granted of two, so
            // the rationale dialog opens; if all are granted, the flow navigates on.
            List<String> grantedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[i]);
                }
            }
            if (grantedPermissions.size() == grantResults.length) {
                // An empty result, as when the request is interrupted, neither navigates nor shows
                // the dialog.
                if (grantResults.length > 0) {
                    navigateToNext();
                }
            } else {
                showPermissionDialog(requestCode,
                        getString(R.string.contact_permission_msg),
                        getString(R.string.allow_read_phone_state_permission_text_2));
            }
        }
    }

    @Override
    protected void onStop() {
        if (!permissionsHandled) {
            exitApp();
        }
        super.onStop();

    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void requestPermissionsIfNeeded() {
        // Only the first caller requests permissions; later timer or ad callbacks return here.
        if (permissionRequested) {
            return;
        }

        // Missing permissions trigger one system request with code 1210, and navigation waits for
        // its result. With none missing, or none declared, it navigates now.
        if (permissions.length > 0 && !PermissionUtils.hasAllPermissions(this, permissions)) {
            permissionRequested = true;
            PermissionUtils.resetPermissionCheck();
            PermissionUtils.requestPermissions(SplashActivity.this, permissions, 1210);
            return;
        }

        navigateToNext();
    }
}
