/*
 * Provider for SettingsScreenView. get() fetches the activity and calls
 * SettingsModule.provideScreenView, which inflates a new layout each time, so callers that need
 * one shared view must go through a caching wrapper such as DoubleCheck in SettingsComponentImpl.
 * A null result throws NullPointerException.
 */
package com.lorsaria.duplicatephotofinder.screens.Settings.di;

import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivity;
import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsScreenView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsScreenViewFactory implements Provider<SettingsScreenView> {
  private final SettingsModule module;

  private final Provider<SettingsActivity> activityProvider;

  public SettingsScreenViewFactory(SettingsModule module, Provider<SettingsActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static SettingsScreenViewFactory create(SettingsModule module, Provider<SettingsActivity> activityProvider) {
    return new SettingsScreenViewFactory(module, activityProvider);
  }

  @Override
  public SettingsScreenView get() {
    return Preconditions.checkNotNull(
        module.provideScreenView(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
