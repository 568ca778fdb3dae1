/*
 * Builds a LicenseNavigator by passing the activity from activityProvider to
 * LicenseModule.provideNavigator, and rejects a null result. The component calls this through a
 * DoubleCheck wrapper, which caches the first navigator it gets.
 */
package com.lorsaria.duplicatephotofinder.screens.license.di;

import com.lorsaria.duplicatephotofinder.screens.license.LicenseActivity;
import com.lorsaria.duplicatephotofinder.screens.license.core.LicenseNavigator;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class LicenseNavigatorFactory implements Provider<LicenseNavigator> {
  private final LicenseModule module;

  private final Provider<LicenseActivity> activityProvider;

  public LicenseNavigatorFactory(
      LicenseModule module, Provider<LicenseActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static LicenseNavigatorFactory create(
      LicenseModule module, Provider<LicenseActivity> activityProvider) {
    return new LicenseNavigatorFactory(module, activityProvider);
  }

  @Override
  public LicenseNavigator get() {
    // activityProvider is the component's cached provider, so this navigator wraps the same
    // activity as the screen view.
    LicenseNavigator provided = module.provideNavigator(activityProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
