/*
 * Provider for SettingsScreenPresenter. Java evaluates arguments left to right, so get() resolves
 * the bridge first and then the screen view, and hands both to SettingsModule.providePresenter; a
 * null result throws NullPointerException. Since provideScreenView inflates a new view on every
 * call, the presenter shares the activity's view only because SettingsComponentImpl passes a
 * DoubleCheck-wrapped view provider here.
 */
package com.lorsaria.duplicatephotofinder.screens.Settings.di;

import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsActivityBridge;
import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsScreenPresenter;
import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsScreenView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsPresenterFactory implements Provider<SettingsScreenPresenter> {
  private final SettingsModule module;

  private final Provider<SettingsActivityBridge> navigatorProvider;

  private final Provider<SettingsScreenView> screenViewProvider;

  public SettingsPresenterFactory(
      SettingsModule module,
      Provider<SettingsActivityBridge> navigatorProvider,
      Provider<SettingsScreenView> screenViewProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.screenViewProvider = screenViewProvider;
  }

  public static SettingsPresenterFactory create(
      SettingsModule module,
      Provider<SettingsActivityBridge> navigatorProvider,
      Provider<SettingsScreenView> screenViewProvider) {
    return new SettingsPresenterFactory(module, navigatorProvider, screenViewProvider);
  }

  @Override
  public SettingsScreenPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(navigatorProvider.get(), screenViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
