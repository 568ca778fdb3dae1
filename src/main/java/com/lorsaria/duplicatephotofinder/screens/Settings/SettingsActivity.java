/*
 * Hosts the settings screen. onCreate builds a SettingsComponent from the application component
 * and a SettingsModule wrapping this activity, injects the screen view and presenter, shows the
 * view's root layout and binds the presenter, and onDestroy releases it. The public open and rate
 * methods start other screens, dialogs or the purchase flow. The scan callbacks either reapply the
 * view's ad-visibility rules or open the privacy policy.
 */
package com.lorsaria.duplicatephotofinder.screens.Settings;

import android.content.Intent;
import android.os.Bundle;

import com.lorsaria.duplicatephotofinder.application.BaseApplication;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.ExcludeScanActivity;
import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsScreenPresenter;
import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsScreenView;
import com.lorsaria.duplicatephotofinder.screens.Settings.di.SettingsComponent;
import com.lorsaria.duplicatephotofinder.screens.Settings.di.SettingsComponentImpl;
import com.lorsaria.duplicatephotofinder.screens.Settings.di.SettingsModule;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.ExcludeScanVideoActivity;
import com.lorsaria.duplicatephotofinder.screens.license.LicenseActivity;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.PrivacyPolicyActivity;

import app.photo.finder.utils.AdsHelper;
import app.photo.finder.utils.AppState;
import app.photo.finder.utils.AppUtils;
import app.photo.finder.utils.DialogHelper;
import app.scan.callback.ScanCompleteListener;
import app.scan.callback.ScanStateListener;

import app.photo.finder.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * Returns itself from getScanCompleteListener, so scan-complete events reach onScanComplete here.
 */
public class SettingsActivity extends BaseActivity implements ScanCompleteListener, ScanStateListener {

    /**
     * SettingsActivityInjector sets both fields when the component's inject runs; the
     * package-private presenter field is reachable because the injector shares this package.
     */
    @Inject
    SettingsScreenPresenter presenter;
    @Inject
    public SettingsScreenView screenView;

    @Override
    protected ScanCompleteListener getScanCompleteListener() {
        return this;
    }

    @Override
    public void onScanComplete() {
        // Reapplies the ad-visibility rules on the view each time a scan completes.
        screenView.applyAdsVisibility();
    }

    public void openPrivacyPolicy() {

        // Offline, only the connection dialog appears and nothing is launched.
        if (AppUtils.isInternetConnected(this)) {
            // With no consent data cached in AppState, the policy is fetched. Otherwise the cached
            // consent's privacy-policy URL is passed under the "url" extra.
            if (AppState.consent == null) {
                fetchPrivacyPolicy(this);
            } else {
                Intent intent = new Intent(this, PrivacyPolicyActivity.class);
                intent.putExtra("url", AppState.consent.getData().getAccount().getUrlPp());
                startActivity(intent);
            }
        } else {
            DialogHelper.showInternetConnectionDialog(this);
        }

    }

    @Override
    public void onBackPressed() {

        // The stored ads-consent flag defaults to false, so no interstitial is shown on back until
        // that flag has been saved as true.
        if (AppPref.getInstance(this).getValue(AppPref.ADS_CONSENT_SET_KEY, false))
            AdsHelper.showInterstitialAd(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: injection must finish before setContentView reads screenView's root and
        // before presenter.bind(). The module holds this activity, so the view and bridge are
        // built against it.
        SettingsComponent component = SettingsComponentImpl.builder()
                .appComponent(BaseApplication.getAppComponent())
                .presenter(new SettingsModule(this)).build();
        component.inject(this);
        setContentView(screenView.getRootView());
        presenter.bind();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with presenter.bind() in onCreate.
        presenter.release();
    }

    @Override
    protected void onResume() {
        // Ad-related views are re-evaluated each time the screen returns to the foreground.
        screenView.refreshAdsVisibility();
        presenter.onDestroy();
        super.onResume();
    }

    public void openExcludeScan() {
        // Both exclude-list screens start the next activity first and then request an interstitial
        // on this activity.
        startNextActivity(new Intent(this, ExcludeScanActivity.class));
        AdsHelper.showInterstitialAd(this);
    }

    public void openExcludeScanVideo() {
        startNextActivity(new Intent(this, ExcludeScanVideoActivity.class));
        AdsHelper.showInterstitialAd(this);
    }

    public void openLicense() {
        startNextActivity(new Intent(this, LicenseActivity.class));
    }

    public void openInApp() {
        // The purchase offer needs a connection; confirming the buy dialog calls startPurchase.
        if (AppUtils.isInternetConnected(this))
            DialogHelper.showBuyAdFreeDialog(this, view ->
                    startPurchase());
        else
            DialogHelper.showInternetConnectionDialog(this);
    }

    public void rateApp() {
        DialogHelper.showRateAppDialog(this);
    }


    @Override
    public void onScanStopped() {
        // Reads the policy URL from AppState.consent and passes it under the same "url" extra that
        // openPrivacyPolicy uses.
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        intent.putExtra("url", AppState.consent.getData().getAccount().getUrlPp());
        startActivity(intent);
    }
}
