/*
 * Subscribes to the view's stream of clicked view ids and turns each id into an action on the
 * activity, the view or DialogHelper. bind must run after the view is built: it updates ad
 * visibility and adds the click subscription to the CompositeDisposable. release disposes that
 * container, ending the subscription. onDestroy does nothing.
 */
package com.lorsaria.duplicatephotofinder.screens.Settings.core;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivity;

import app.photo.finder.utils.AppUtils;
import app.photo.finder.utils.DialogHelper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Turns each settings click into its action.
 */
public class SettingsScreenPresenter {
    private SettingsActivityBridge activityBridge;
    private SettingsScreenView view;
    private CompositeDisposable disposables;

    public SettingsScreenPresenter(SettingsActivityBridge activityBridge, SettingsScreenView view, CompositeDisposable disposables) {
        this.activityBridge = activityBridge;
        this.view = view;
        this.disposables = disposables;
    }

    private Disposable subscribeClicks() {
        // Each emitted id runs one case; an id with no case is ignored.
        return view.getClickSubject().subscribe(id -> {
            // Fetched on every click from the bridge, which holds the activity given to its
            // constructor.
            SettingsActivity activity = activityBridge.getActivity();
            switch (id) {
                case R.id.icBack:
                    activity.onBackPressed();
                    break;
                case R.id.rlSheduleScan:
                    // The row click toggles the switch itself, so tapping anywhere on the row
                    // changes it.
                    view.switchScheduleScan.toggle();
                    break;
                case R.id.tvIgnoreList:
                    activity.openExcludeScan();
                    break;
                case R.id.tvIgnoreListVideo:
                    activity.openExcludeScanVideo();
                    break;
                case R.id.tvLicenses:
                    activity.openLicense();
                    break;
                case R.id.tvMatchingLevel:
                    DialogHelper.showMatchingLevelDialog(activity);
                    break;
                case R.id.tvCheckUpdate:
                    DialogHelper.showUpdateCheckDialog(activity);
                    break;
                case R.id.tvRateApp:
                    activity.rateApp();
                    break;
                case R.id.tvShareApp:
                    AppUtils.shareText(activity, activity.getString(R.string.share_app_text));
                    break;
                case R.id.tvInApp:
                    activity.openInApp();
                    break;
                case R.id.tvPrivacypolicy:
                    activity.openPrivacyPolicy();
                    break;
            }
        });
    }

    public void bind() {
        view.updateAdsVisibility();
        disposables.add(subscribeClicks());
    }

    public void release() {
        // A disposed CompositeDisposable disposes anything added later at once, so calling bind
        // after release leaves clicks unhandled.
        disposables.dispose();
    }

    public void onDestroy() {
    }
}
