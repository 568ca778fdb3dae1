/*
 * Home screen. onCreate binds the views and runs initialize, which picks the storage permissions
 * for the running API level, enqueues a one-time notification job and requests an ad. A scan tap
 * opens the duplicates screen when all permissions are held and otherwise asks for them. The
 * answer comes back through onRequestPermissionsResult, or through onActivityResult after a trip
 * to app settings, and both open the duplicates screen once everything is granted. onResume and
 * onScanComplete show the native ad only when the ad-consent flag is set and switch the top-bar
 * icon to rate-us.
 */
package com.lorsaria.duplicatephotofinder.screens.MainScreen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.serverad.OnAdLoaded;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.notification.workmanager.NotificationWorkStart;
import com.lorsaria.duplicatephotofinder.screens.Demo.DemoActivity;
import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivity;
import com.lorsaria.duplicatephotofinder.screens.duplicatesmain.DuplicatesMainActivity;
import com.lorsaria.duplicatephotofinder.screens.exit.ExitActivity;

import app.scan.callback.ScanCompleteListener;
import app.photo.finder.ui.base.BaseActivity;
import app.photo.finder.utils.AdsHelper;
import app.photo.finder.utils.AppUtils;
import app.photo.finder.utils.DialogHelper;
import app.shared.common.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements ScanCompleteListener, OnAdLoaded {
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.llScan)
    LinearLayout llScan;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.llSettings)
    LinearLayout llSettings;
    @BindView(R.id.flNativeAd)
    FrameLayout flNativeAd;
    @BindView(R.id.rlToolBar)
    RelativeLayout rlToolBar;
    /**
     * Filled by initPermissions in onCreate; every permission check and request in this class uses
     * this array.
     */
    public String[] permissions;
    /**
     * The runtime request and the return from app settings share this one code, and both result
     * handlers match on it.
     */
    private int storageRequestCode = 12;

    private void openAppCenter() {
        DialogHelper.showRateAppDialog(this);

    }

    private void openInApp() {
        if (AppUtils.isInternetConnected(this))
            DialogHelper.showBuyAdFreeDialog(this, v -> startPurchase());
        else
            DialogHelper.showInternetConnectionDialog(this);
    }

    private void openDuplicates() {
        startActivity(new Intent(this, DuplicatesMainActivity.class));
    }

    private void openSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    private void loadAds() {
        requestAd(this);
    }

    private void initPermissions() {
        // Above API 29 only read access is requested; on 29 and below, write access is requested
        // too.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        else
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Resets PermissionUtils' check state first. When shouldShowRationale is false, the dialog's
     * positive button opens the app settings page with the given code, so the return arrives in
     * onActivityResult; otherwise it asks for the permissions again. The negative button does
     * nothing.
     */
    private void showPermissionRationale(int requestCode, String title, String msg) {
        PermissionUtils.resetPermissionCheck();

        PermissionUtils.showRationaleDialog(this, title, msg, view -> {
            if (!PermissionUtils.shouldShowRationale(this, permissions))
                AppUtils.openAppSettings(this, requestCode);
            else
                PermissionUtils.requestPermissions(this, permissions, requestCode);
        }, view -> {
        });
    }

    private void scheduleNotificationWork() {
        // Delay in minutes until the notification time, as given by AppUtils; each onCreate
        // enqueues another one-time request.
        long time = AppUtils.minutesUntilNotificationTime();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWorkStart.class).setInitialDelay(time, TimeUnit.MINUTES).build();
        WorkManager.getInstance(getApplicationContext()).enqueue(request);
    }

    private void setupToolbar() {

    }

    private void setupAds() {
        loadAds();
    }

    private void initialize() {
        initPermissions();
        setupToolbar();
        scheduleNotificationWork();
        setupAds();
    }

    @Override
    public void onScanComplete() {
        // Repeats onResume's consent check when a scan finishes, so the ad area matches the stored
        // flag.
        if (AppPref.getInstance(this).getValue(AppPref.ADS_CONSENT_SET_KEY, false))
            AdsHelper.showNativeAd(flNativeAd, false, this);
        else
            flNativeAd.setVisibility(View.GONE);
        boolean isAdsRemoved = AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);
        // The stored flag is read but always overridden
        isAdsRemoved = true;
        if (isAdsRemoved) {
            // The purchase icon is hidden and the rate-us icon takes its place.
            ivInApp.setVisibility(View.GONE);
            ivAppCenter.setVisibility(View.VISIBLE);
            ivAppCenter.setImageResource(R.drawable.ic_rate_us);
        }
    }

    @Override
    protected ScanCompleteListener getScanCompleteListener() {
        return this;
    }

    @Override
    public void adLoad(boolean isLoaded) {
        // isLoaded is ignored; only the stored IS_STATUS_CHANGED flag decides whether to move to
        // the demo screen. finish then removes this screen from the back stack.
        if (AppPref.getInstance(this).getValue(AppPref.IS_STATUS_CHANGED, false)) {
            startActivity(new Intent(this, DemoActivity.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on return from the app settings page; the permissions are checked again, and
        // nothing happens unless all are granted.
        if (requestCode == storageRequestCode) {
            if (PermissionUtils.hasAllPermissions(this, permissions))
                openDuplicates();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit screen; super is not called, so this activity is not finished here.
        startNextActivity(new Intent(this, ExitActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The views must be bound before initialize runs and before onResume reads flNativeAd.
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == storageRequestCode) {
            List<String> grantedPermissionsList = new ArrayList<>();
            // grantResults and permissions line up by index, so each granted result adds the
            // permission at the same index.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    grantedPermissionsList.add(permissions[i]);
            }

            // All are granted when every result was a grant. Example: two asked and one granted
            // gives 1 against 2, so the rationale is shown. An empty result from an interrupted
            // request gives 0 against 0, and the length check keeps that from opening the screen.
            if (grantedPermissionsList.size() == grantResults.length) {
                if (grantResults.length > 0)
                    openDuplicates();

            } else {
                showPermissionRationale(requestCode, getString(R.string.storage_access),
                        getString(R.string.storage_permission_msg));
            }
        }
    }

    @Override
    protected void onResume() {
        if (AppPref.getInstance(this).getValue(AppPref.ADS_CONSENT_SET_KEY, false))
            AdsHelper.showNativeAd(flNativeAd, false, this);
        else
            flNativeAd.setVisibility(View.GONE);

        boolean isAdsRemoved = AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);
        // The stored flag is read but always overridden
        isAdsRemoved = true;
        if (isAdsRemoved) {
            ivAppCenter.setImageResource(R.drawable.ic_rate_us);
            ivInApp.setVisibility(View.GONE);
            // Once the purchase icon is gone, llMain is stretched to full width and centered in
            // its parent.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            llMain.setLayoutParams(lp);

        }
        // The purchase icon is also hidden unless IS_FROM_PLAY_STORE is stored as true.
        if (!AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            ivInApp.setVisibility(View.GONE);
        }

        // super.onResume runs only after the views have been updated.
        super.onResume();
    }

    @OnClick({R.id.ivInApp, R.id.ivAppCenter, R.id.llScan, R.id.llSettings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivInApp:
                openInApp();
                break;
            case R.id.ivAppCenter:
                openAppCenter();
                break;
            case R.id.llScan:
                // Asks with storageRequestCode, so the answer is handled in
                // onRequestPermissionsResult.
                if (PermissionUtils.hasAllPermissions(this, permissions))
                    openDuplicates();
                else
                    PermissionUtils.requestPermissions(this, permissions, storageRequestCode);
                break;
            case R.id.llSettings:
                openSettings();
                break;
        }
    }
}
