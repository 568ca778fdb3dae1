/*
 * Builds the LicenseScreenView through LicenseModule.provideScreenView, using the activity from
 * activityProvider, and rejects a null result. Every direct get inflates a new layout; the
 * component's DoubleCheck wrapper keeps that to one view per component.
 */
package com.lorsaria.duplicatephotofinder.screens.license.di;

import com.lorsaria.duplicatephotofinder.screens.license.LicenseActivity;
import com.lorsaria.duplicatephotofinder.screens.license.core.LicenseScreenView;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class LicenseScreenViewFactory implements Provider<LicenseScreenView> {
  private final LicenseModule module;

  private final Provider<LicenseActivity> activityProvider;

  public LicenseScreenViewFactory(
      LicenseModule module, Provider<LicenseActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static LicenseScreenViewFactory create(
      LicenseModule module, Provider<LicenseActivity> activityProvider) {
    return new LicenseScreenViewFactory(module, activityProvider);
  }

  @Override
  public LicenseScreenView get() {
    // Passing the cached activity means the view inflates against, and reads assets from, the
    // activity being injected.
    LicenseScreenView provided = module.provideScreenView(activityProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
