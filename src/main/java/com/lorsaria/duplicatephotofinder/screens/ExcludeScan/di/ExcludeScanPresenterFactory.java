/*
 * Builds the ExcludeScanPresenter by pulling a navigator and a view from their providers and
 * handing both to the module, which adds a new CompositeDisposable. Since the component passes in
 * DoubleCheck providers, the presenter gets the same view the activity holds. Each get call makes
 * a new presenter, so the component's DoubleCheck wrapper is what keeps it to one per activity. A
 * null from the module throws NullPointerException.
 */
package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.di;

import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanNavigator;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanPresenter;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanView;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ExcludeScanPresenterFactory implements Provider {
  private final ExcludeScanModule module;

  private final Provider<ExcludeScanNavigator> navigatorProvider;

  private final Provider<ExcludeScanView> viewProvider;

  public ExcludeScanPresenterFactory(
      ExcludeScanModule module,
      Provider<ExcludeScanNavigator> navigatorProvider,
      Provider<ExcludeScanView> viewProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.viewProvider = viewProvider;
  }

  public static ExcludeScanPresenterFactory create(
      ExcludeScanModule module,
      Provider<ExcludeScanNavigator> navigatorProvider,
      Provider<ExcludeScanView> viewProvider) {
    return new ExcludeScanPresenterFactory(module, navigatorProvider, viewProvider);
  }

  @Override
  public ExcludeScanPresenter get() {
    ExcludeScanPresenter instance =
            module.providePresenter(
                navigatorProvider.get(),
                    viewProvider.get());
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return (ExcludeScanPresenter) instance;
  }
}
