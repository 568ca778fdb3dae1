/*
 * Builds and owns the settings layout. The constructor inflates it, binds views with ButterKnife,
 * shows ads in rlAds and ties the schedule-scan switch to the "IS_SCHEDULE_SCAN" preference.
 * Clicks on the listed views are forwarded only as view IDs through a PublishSubject that
 * consumers get from getClickSubject, so this class holds no navigation logic. The activity calls
 * applyAdsVisibility after a scan and refreshAdsVisibility on resume to hide ad-related rows.
 */
package com.lorsaria.duplicatephotofinder.screens.Settings.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivity;

import app.photo.finder.utils.AdsHelper;
import app.photo.finder.utils.AppUtils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class SettingsScreenView {
    /**
     * A PublishSubject emits only to subscribers present when the click happens, so clicks made
     * before anyone subscribes are lost.
     */
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();

    @BindView(R.id.icBack)
    AppCompatImageView icBack;
    @BindView(R.id.rlToolBar)
    RelativeLayout rlToolBar;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tvCheckUpdate)
    AppCompatTextView tvCheckUpdate;
    @BindView(R.id.tvMatchingLevel)
    AppCompatTextView tvMatchingLevel;
    @BindView(R.id.tvConsent)
    AppCompatTextView tvConsent;
    @BindView(R.id.tvIgnoreList)
    AppCompatTextView tvIgnoreList;
    @BindView(R.id.tvLicenses)
    AppCompatTextView tvLicenses;
    @BindView(R.id.tvRateApp)
    AppCompatTextView tvRateApp;
    @BindView(R.id.tvInApp)
    AppCompatTextView tvInApp;
    @BindView(R.id.rlSheduleScan)
    RelativeLayout rlSheduleScan;

    @BindView(R.id.switchScheduleScan)
    SwitchCompat switchScheduleScan;
    /**
     * rootView is the inflated layout that the activity passes to setContentView.
     */
    private View rootView;
    private SettingsActivity activity;

    public SettingsScreenView(SettingsActivity activity) {
        this.activity = activity;
        // Inflation must come before ButterKnife.bind, which looks up each bound ID inside
        // rootView.
        rootView = AppUtils.inflateLayout(activity, R.layout.activity_settings);
        ButterKnife.bind(this, rootView);
        AdsHelper.showAds(rlAds,activity);

        // The switch starts from the stored value, which is true when unset. It is set before the
        // listener is attached, so this initial setChecked does not write back to preferences.
        switchScheduleScan.setChecked(AppPref.getInstance(activity).getValue("IS_SCHEDULE_SCAN", true));
        switchScheduleScan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle is saved at once under the same key that the constructor reads.
                AppPref.getInstance(activity).setValue("IS_SCHEDULE_SCAN", b);
            }
        });
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Each check below can only hide the consent or in-app row; none sets a view back to visible,
     * so the result is the union of all the hiding cases.
     */
    public void updateAdsVisibility() {

        // The remove-ads flag is read, but the ad options are always hidden.
        AppPref.getInstance(activity).getValue("REMOVE_ADS_KEY", true);
        if (true ||
                !AppPref.getInstance(activity).getValue("IS_FROM_PLAY_STORE", true)) {
            tvConsent.setVisibility(View.GONE);
            tvInApp.setVisibility(View.GONE);
        }

        // REMOVE_ADS_KEY defaults to true, so an unset flag also hides the consent row.
        if (AppPref.getInstance(activity).getValue("REMOVE_ADS_KEY", true)) {
            tvConsent.setVisibility(View.GONE);
        }
        // EEA_USER defaults to true, so an unset flag does not hide consent through this check.
        if (!AppPref.getInstance(activity).getValue("EEA_USER", true))
            tvConsent.setVisibility(View.GONE);

        if (TextUtils.isEmpty("YOUR_BASE64_LICENSE_KEY")) {
            tvInApp.setVisibility(View.GONE);
        }

    }


    /**
     * Hides the ad container together with the consent and in-app rows; the activity calls it from
     * onScanComplete.
     */
    public void applyAdsVisibility() {

        AppPref.getInstance(activity).getValue("REMOVE_ADS_KEY", true);
        if (true) {
            rlAds.setVisibility(View.GONE);
            tvConsent.setVisibility(View.GONE);
            tvInApp.setVisibility(View.GONE);
        } else {
            AdsHelper.loadAds(activity);
            AdsHelper.showAds(rlAds,activity);
        }
    }

    /**
     * Has the same effect as applyAdsVisibility; the activity calls it from onResume.
     */
    public void refreshAdsVisibility() {
        AppPref.getInstance(activity).getValue("REMOVE_ADS_KEY", true);
        if (true) {
            rlAds.setVisibility(View.GONE);
            tvConsent.setVisibility(View.GONE);
            tvInApp.setVisibility(View.GONE);
        } else {
            AdsHelper.loadAds(activity);
            AdsHelper.showAds(rlAds,activity);
        }
    }



    /**
     * Stream observable subject that notifies consumers of click events with the clicked view ID.
     *
     * @return the items subject
     */
    Observable<Integer> getClickSubject() {
        return clickSubject;
    }

    /**
     * An ID listed here needs a matching case below, or its clicks emit nothing. tvShareApp,
     * tvIgnoreListVideo and tvPrivacypolicy are bound only as click targets, not as fields.
     */
    @OnClick({R.id.icBack, R.id.tvCheckUpdate,
            R.id.tvMatchingLevel, R.id.tvIgnoreList, R.id.tvRateApp, R.id.tvShareApp, R.id.tvLicenses, R.id.tvConsent, R.id.tvIgnoreListVideo,
            R.id.tvPrivacypolicy, R.id.tvInApp, R.id.rlSheduleScan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvInApp:
                clickSubject.onNext(R.id.tvInApp);
                break;
            case R.id.tvPrivacypolicy:
                clickSubject.onNext(R.id.tvPrivacypolicy);
                break;
            case R.id.icBack:
                clickSubject.onNext(R.id.icBack);
                break;
            case R.id.tvCheckUpdate:
                clickSubject.onNext(R.id.tvCheckUpdate);
                break;
            case R.id.tvMatchingLevel:
                clickSubject.onNext(R.id.tvMatchingLevel);
                break;

            case R.id.tvConsent:
                clickSubject.onNext(R.id.tvConsent);
                break;

            case R.id.tvIgnoreList:
                clickSubject.onNext(R.id.tvIgnoreList);
                break;
            case R.id.tvIgnoreListVideo:
                clickSubject.onNext(R.id.tvIgnoreListVideo);
                break;
            case R.id.tvLicenses:
                clickSubject.onNext(R.id.tvLicenses);
                break;
            case R.id.tvRateApp:
                clickSubject.onNext(R.id.tvRateApp);
                break;
            case R.id.tvShareApp:
                clickSubject.onNext(R.id.tvShareApp);
                break;
            case R.id.rlSheduleScan:
                clickSubject.onNext(R.id.rlSheduleScan);
                break;
        }
    }
}
