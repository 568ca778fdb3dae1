/*
 * Provider that returns the activity held by SettingsModule. Dagger's Preconditions.checkNotNull
 * throws NullPointerException if the module holds null. SettingsComponentImpl wraps this provider
 * in DoubleCheck and gives it to the view and bridge factories.
 */
package com.lorsaria.duplicatephotofinder.screens.Settings.di;

import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsActivityFactory implements Provider<SettingsActivity> {
  private final SettingsModule module;

  public SettingsActivityFactory(SettingsModule module) {
    this.module = module;
  }

  public static SettingsActivityFactory create(SettingsModule module) {
    return new SettingsActivityFactory(module);
  }

  @Override
  public SettingsActivity get() {
    return Preconditions.checkNotNull(module.provideActivity(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
