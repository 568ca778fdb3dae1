/*
 * Creates the settings screen's objects around one SettingsActivity: the activity itself, a
 * SettingsScreenView and SettingsActivityBridge built against it, and a presenter that combines
 * the bridge and view with a new CompositeDisposable. Every call creates a new object, so any
 * sharing comes from the DoubleCheck wrappers in SettingsComponentImpl.
 */
package com.lorsaria.duplicatephotofinder.screens.Settings.di;

import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivity;
import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsActivityBridge;
import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsScreenPresenter;
import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsScreenView;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Provides the settings screen's dependencies.
 */
public class SettingsModule {

  SettingsActivity activity;

  public SettingsModule(SettingsActivity activity) {
    this.activity = activity;
  }

  SettingsActivity provideActivity() {
    return activity;
  }


  SettingsScreenPresenter providePresenter(SettingsActivityBridge activityBridge,
      SettingsScreenView screenView) {
    // Each presenter gets its own CompositeDisposable, so clearing one presenter's subscriptions
    // leaves others untouched.
    return new SettingsScreenPresenter(activityBridge, screenView, new CompositeDisposable());
  }

  SettingsActivityBridge provideNavigator(SettingsActivity activity) {
    return new SettingsActivityBridge(activity);
  }

  SettingsScreenView provideScreenView(SettingsActivity activity) {
    return new SettingsScreenView(activity);
  }
}
