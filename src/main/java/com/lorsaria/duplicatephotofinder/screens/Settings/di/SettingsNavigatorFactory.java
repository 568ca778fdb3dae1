/*
 * Provider for SettingsActivityBridge. Each get() asks the activity provider for the activity,
 * passes it to SettingsModule.provideNavigator, and throws NullPointerException if the module
 * returns null. Holding a Provider instead of the activity lets SettingsComponentImpl wire its
 * wrapped activity provider in before any object exists.
 */
package com.lorsaria.duplicatephotofinder.screens.Settings.di;

import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivity;
import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsActivityBridge;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsNavigatorFactory implements Provider<SettingsActivityBridge> {
  private final SettingsModule module;

  private final Provider<SettingsActivity> activityProvider;

  public SettingsNavigatorFactory(SettingsModule module, Provider<SettingsActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static SettingsNavigatorFactory create(SettingsModule module, Provider<SettingsActivity> activityProvider) {
    return new SettingsNavigatorFactory(module, activityProvider);
  }

  @Override
  public SettingsActivityBridge get() {
    return Preconditions.checkNotNull(
        module.provideNavigator(activityProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
