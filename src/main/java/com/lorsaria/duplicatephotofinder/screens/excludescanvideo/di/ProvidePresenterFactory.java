/*
 * Provider that builds a presenter through the module from a navigator and a view taken from their
 * own providers. Because those are the component's cached providers, the presenter gets the same
 * navigator and view the activity sees. Each get on this factory still asks the module for a new
 * presenter with its own CompositeDisposable.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.di;

import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoNavigator;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoPresenter;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoView;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvidePresenterFactory implements Provider<ExcludeScanVideoPresenter> {
  private final ExcludeScanVideoModule module;

  private final Provider<ExcludeScanVideoNavigator> navigatorProvider;

  private final Provider<ExcludeScanVideoView> viewProvider;

  public ProvidePresenterFactory(ExcludeScanVideoModule module,
      Provider<ExcludeScanVideoNavigator> navigatorProvider,
      Provider<ExcludeScanVideoView> viewProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ExcludeScanVideoPresenter get() {
    // The navigator is resolved before the view and both before the module runs, so a failure in
    // either one stops presenter creation.
    return Preconditions.checkNotNull(module.providePresenter(navigatorProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvidePresenterFactory create(ExcludeScanVideoModule module,
      Provider<ExcludeScanVideoNavigator> navigatorProvider,
      Provider<ExcludeScanVideoView> viewProvider) {
    return new ProvidePresenterFactory(module, navigatorProvider, viewProvider);
  }
}
