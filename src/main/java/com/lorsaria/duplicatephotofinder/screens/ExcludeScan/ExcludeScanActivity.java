/*
 * Hosts the exclude-scan screen: onCreate builds a per-activity Dagger component, injects the
 * view, presenter and preference store, shows the view's inflated layout and then starts the
 * presenter. The view turns taps into Rx streams for the presenter, which leaves the screen
 * through openPreview. Ad visibility is rechecked on resume and when a scan completes.
 */
package com.lorsaria.duplicatephotofinder.screens.ExcludeScan;

import android.content.Intent;
import android.os.Bundle;

import com.lorsaria.duplicatephotofinder.application.BaseApplication;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanPresenter;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanView;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.di.DaggerExcludeScanComponent;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.di.ExcludeScanModule;
import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;

import app.photo.finder.ui.base.BaseActivity;

import app.scan.callback.ScanCompleteListener;

import javax.inject.Inject;

public class ExcludeScanActivity extends BaseActivity implements ScanCompleteListener{

  @Inject
  public ExcludeScanView view;

  @Inject
  ExcludeScanPresenter presenter;

  @Inject
  public AppPref pref;

  @Override
  public void onScanComplete()
  {
    // Called when a scan finishes; rechecks the stored ad consent flag and shows or hides the ad
    // container.
    view.updateAdsVisibility();
  }

  @Override
  protected ScanCompleteListener getScanCompleteListener() {
    return this;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must run before setContentView and start, since view and presenter stay null until
    // inject fills them.
    DaggerExcludeScanComponent
            .builder()
            .appComponent(BaseApplication.getAppComponent())
            .module(new ExcludeScanModule(this))
            .build()
            .inject(this);

    setContentView(view.getRootView());
    presenter.start();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    presenter.stop();
  }

  @Override
  protected void onResume() {
    view.resumeAds();
    presenter.onDestroy();
    super.onResume();
  }

  /**
   * Starts PreviewActivity with the image under the extra key "ImageDetails"; the preview screen
   * must read that same key.
   */
  public void openPreview(ImageDetails imageDetails){
    Intent intent = new Intent(this, PreviewActivity.class);
    intent.putExtra("ImageDetails", imageDetails);
    startActivity(intent);
  }
}
