/*
 * Builds the preview screen's dependency graph in onCreate, injects a presenter and screen view,
 * shows the screen view's root and passes lifecycle events to the presenter. On back it hands the
 * screen view's deleted-image list to the caller as the activity result. Scan-complete callbacks
 * from the base activity make the screen view show ads.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage;

import android.content.Intent;
import android.os.Bundle;

import com.lorsaria.duplicatephotofinder.application.BaseApplication;
import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewPresenter;
import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewScreenView;
import com.lorsaria.duplicatephotofinder.screens.previewImage.di.ActivityModule;
import com.lorsaria.duplicatephotofinder.screens.previewImage.di.DaggerPreviewComponent;
import com.lorsaria.duplicatephotofinder.screens.previewImage.di.PreviewComponent;

import app.scan.callback.ScanCompleteListener;
import app.photo.finder.ui.base.BaseActivity;

import java.io.Serializable;

import javax.inject.Inject;

public class PreviewActivity extends BaseActivity implements ScanCompleteListener {

    @Inject
    PreviewPresenter presenter;

    @Inject
    public PreviewScreenView screenView;

    @Override
    protected ScanCompleteListener getScanCompleteListener() {
        // Gives the base activity this instance as its scan-complete listener, so onScanComplete
        // below receives the callback.
        return this;
    }

    @Override
    public void onScanComplete() {
        screenView.showAds();
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent();
        // The cast throws ClassCastException unless the list's runtime type is Serializable; the
        // list is stored under the key lstDeletedImage.
        intent.putExtra("lstDeletedImage", (Serializable) screenView.getDeletedImages());
        setResult(RESULT_OK, intent);
        // Closes the screen with RESULT_OK without calling super, so the result set above is what
        // the caller receives.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        DaggerPreviewComponent.Builder appComponentBuilder = DaggerPreviewComponent.builder();
        appComponentBuilder.appComponent(BaseApplication.getAppComponent());
        appComponentBuilder.activityModule(new ActivityModule(this));

        PreviewComponent component = appComponentBuilder.build();
        // Injection must finish here, before screenView and presenter are read on the next lines,
        // or both fields are still null.
        component.inject(this);

        setContentView(screenView.getRootView());
        presenter.onCreate();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the presenter already exists; savedInstanceState is null on a
        // fresh start.
        presenter.onRestoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Ads are refreshed and the presenter resumed before super.onResume runs.
        screenView.refreshAds();
        presenter.onResume();
        super.onResume();
    }
}
