/*
 * Holds the activity being injected and builds the license screen's navigator, screen view and
 * presenter from it; the generated factories call these methods. providePresenter gives each
 * presenter its own new CompositeDisposable, so subscriptions are never shared between presenters.
 */
package com.lorsaria.duplicatephotofinder.screens.license.di;

import com.lorsaria.duplicatephotofinder.screens.license.LicenseActivity;
import com.lorsaria.duplicatephotofinder.screens.license.core.LicenseNavigator;
import com.lorsaria.duplicatephotofinder.screens.license.core.LicensePresenter;
import com.lorsaria.duplicatephotofinder.screens.license.core.LicenseScreenView;
import io.reactivex.disposables.CompositeDisposable;

public class LicenseModule {

  LicenseActivity activity;

  public LicenseModule(LicenseActivity licenseActivity) {
    this.activity = licenseActivity;
  }

  LicenseActivity getActivity() {
    return activity;
  }

  LicenseNavigator provideNavigator(LicenseActivity activity) {
    return new LicenseNavigator(activity);
  }

  /**
   * Building the screen view inflates the layout and starts the WebView loading, so each call here
   * does real UI work.
   */
  LicenseScreenView provideScreenView(LicenseActivity activity) {
    return new LicenseScreenView(activity);
  }

  LicensePresenter providePresenter(LicenseNavigator navigator, LicenseScreenView screenView) {
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    return new LicensePresenter(navigator, screenView, compositeDisposable);
  }
}
