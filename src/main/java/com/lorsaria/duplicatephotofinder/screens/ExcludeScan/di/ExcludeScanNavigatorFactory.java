/*
 * Builds an ExcludeScanNavigator for the component by asking the module for one with the activity
 * from activityProvider. Each get call creates a new navigator, and the component wraps this
 * factory in DoubleCheck so the presenter receives one shared instance. A null from the module
 * throws NullPointerException.
 */
package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.di;

import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.ExcludeScanActivity;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanNavigator;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ExcludeScanNavigatorFactory implements Provider {
  private final ExcludeScanModule module;

  private final Provider<ExcludeScanActivity> activityProvider;

  public ExcludeScanNavigatorFactory(
      ExcludeScanModule module, Provider<ExcludeScanActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ExcludeScanNavigatorFactory create(
      ExcludeScanModule module, Provider<ExcludeScanActivity> activityProvider) {
    return new ExcludeScanNavigatorFactory(module, activityProvider);
  }

  @Override
  public ExcludeScanNavigator get() {
    ExcludeScanNavigator instance = module.provideNavigator(activityProvider.get());
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return (ExcludeScanNavigator) instance;
  }
}
