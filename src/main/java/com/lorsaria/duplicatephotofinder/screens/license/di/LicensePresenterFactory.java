/*
 * Builds the presenter by fetching a navigator and a screen view from their providers, passing
 * them to LicenseModule.providePresenter, and rejecting a null result. Because the component
 * supplies DoubleCheck-wrapped providers, the presenter gets the same screen view instance the
 * activity holds. Home clicks that the activity relays therefore reach the presenter's
 * subscription.
 */
package com.lorsaria.duplicatephotofinder.screens.license.di;

import com.lorsaria.duplicatephotofinder.screens.license.core.LicenseNavigator;
import com.lorsaria.duplicatephotofinder.screens.license.core.LicensePresenter;
import com.lorsaria.duplicatephotofinder.screens.license.core.LicenseScreenView;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class LicensePresenterFactory implements Provider<LicensePresenter> {
  private final LicenseModule module;

  private final Provider<LicenseNavigator> navigatorProvider;

  private final Provider<LicenseScreenView> screenViewProvider;

  public LicensePresenterFactory(
      LicenseModule module,
      Provider<LicenseNavigator> navigatorProvider,
      Provider<LicenseScreenView> screenViewProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.screenViewProvider = screenViewProvider;
  }

  public static LicensePresenterFactory create(
      LicenseModule module,
      Provider<LicenseNavigator> navigatorProvider,
      Provider<LicenseScreenView> screenViewProvider) {
    return new LicensePresenterFactory(module, navigatorProvider, screenViewProvider);
  }

  @Override
  public LicensePresenter get() {
    LicensePresenter provided =
        module.providePresenter(navigatorProvider.get(), screenViewProvider.get());
    // A null from providePresenter throws NullPointerException with this message instead of
    // injecting null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
