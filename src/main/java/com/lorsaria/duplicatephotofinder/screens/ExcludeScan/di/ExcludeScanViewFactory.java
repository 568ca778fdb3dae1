/*
 * Builds the ExcludeScanView from the module with the activity supplied by activityProvider. Each
 * get call inflates and binds a new layout, so the component wraps this factory in DoubleCheck to
 * keep a single view per activity. A null from the module throws NullPointerException.
 */
package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.di;

import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.ExcludeScanActivity;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanView;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ExcludeScanViewFactory implements Provider {
  private final ExcludeScanModule module;

  private final Provider<ExcludeScanActivity> activityProvider;

  public ExcludeScanViewFactory(
      ExcludeScanModule module, Provider<ExcludeScanActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ExcludeScanViewFactory create(
      ExcludeScanModule module, Provider<ExcludeScanActivity> activityProvider) {
    return new ExcludeScanViewFactory(module, activityProvider);
  }

  @Override
  public ExcludeScanView get() {
    ExcludeScanView instance = module.provideView(activityProvider.get());
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return (ExcludeScanView) instance;
  }
}
