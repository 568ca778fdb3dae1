/*
 * Hosts the exclude-video screen. On creation it builds a per-screen Dagger component from the
 * app-wide component and a module that wraps this activity, then injects the view, presenter and
 * preferences, shows the view's inflated layout and starts the presenter. Resume refreshes the ad
 * area and notifies the presenter, and destroy clears the presenter's disposables. The activity
 * also serves as its own scan-complete listener and opens the preview screen for a chosen item.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo;

import android.content.Intent;
import android.os.Bundle;

import com.lorsaria.duplicatephotofinder.application.BaseApplication;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoPresenter;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoView;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.di.DaggerExcludeScanVideoComponent;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.di.ExcludeScanVideoModule;
import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;

import app.scan.callback.ScanCompleteListener;
import app.photo.finder.ui.base.BaseActivity;

import javax.inject.Inject;

public class ExcludeScanVideoActivity extends BaseActivity implements ScanCompleteListener {

    @Inject
    public ExcludeScanVideoView view;

    @Inject
    ExcludeScanVideoPresenter presenter;

    @Inject
    public AppPref appPref;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run first, because setContentView and presenter.start both read the
        // injected fields and would otherwise find them null.
        DaggerExcludeScanVideoComponent.builder()
                .appComponent(BaseApplication.getAppComponent())
                .module(new ExcludeScanVideoModule(this))
                .build()
                .inject(this);

        setContentView(view.getRootView());
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.clearDisposables();
    }

    @Override
    protected ScanCompleteListener getScanCompleteListener() {
        // Returning this makes onScanComplete below the listener handed to the base class.
        return this;
    }

    @Override
    public void onScanComplete() {
        view.showAdsIfConsented();
    }

    @Override
    protected void onResume() {
        view.refreshAds();
        presenter.onResume();
        super.onResume();
    }

    /**
     * The item travels under the "ImageDetails" extra key, so PreviewActivity must read that same
     * key or the hand-off breaks.
     */
    public void openPreview(ImageDetails imageDetails) {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("ImageDetails", imageDetails);
        startActivity(intent);
    }

}
