/*
 * Sets the activity's two package-visible injected fields directly. DaggerLicenseComponent calls
 * these during inject, the screen view first and the presenter second.
 */
package com.lorsaria.duplicatephotofinder.screens.license;

import com.lorsaria.duplicatephotofinder.screens.license.core.LicensePresenter;
import com.lorsaria.duplicatephotofinder.screens.license.core.LicenseScreenView;

public final class LicenseActivityInjector {
  public static void injectPresenter(LicenseActivity instance, LicensePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScreenView(LicenseActivity instance, LicenseScreenView screenView) {
    instance.screenView = screenView;
  }
}
