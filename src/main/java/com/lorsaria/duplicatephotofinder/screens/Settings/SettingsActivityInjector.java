/*
 * Static setters that write the activity's injected fields. SettingsComponentImpl calls
 * injectScreenView first and then injectPresenter. Sharing the activity's package lets them reach
 * its package-private presenter field.
 */
package com.lorsaria.duplicatephotofinder.screens.Settings;

import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsScreenPresenter;
import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsScreenView;

public final class SettingsActivityInjector {

  public static void injectPresenter(SettingsActivity instance,
      SettingsScreenPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScreenView(SettingsActivity instance, SettingsScreenView screenView) {
    instance.screenView = screenView;
  }
}
