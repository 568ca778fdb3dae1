/*
 * Provides the activity held by the LicenseModule. The component wraps this factory in
 * DoubleCheck, so the module's activity is read once and shared by the navigator and screen view
 * factories.
 */
package com.lorsaria.duplicatephotofinder.screens.license.di;

import com.lorsaria.duplicatephotofinder.screens.license.LicenseActivity;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class LicenseActivityFactory implements Provider<LicenseActivity> {
  private final LicenseModule module;

  public LicenseActivityFactory(LicenseModule module) {
    this.module = module;
  }

  public static LicenseActivityFactory create(LicenseModule module) {
    return new LicenseActivityFactory(module);
  }

  @Override
  public LicenseActivity get() {
    LicenseActivity provided = module.getActivity();
    // A module built with a null activity fails here with NullPointerException on first use.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
