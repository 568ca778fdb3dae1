/*
 * Supplies the activity stored in ExcludeScanModule to the component. get throws
 * NullPointerException if the module holds null, and DoubleCheck in the component caches the
 * result, so the view and the navigator share one activity.
 */
package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.di;

import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.ExcludeScanActivity;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Provider {
  private final ExcludeScanModule module;

  public ActivityFactory(ExcludeScanModule module) {
    this.module = module;
  }

  public static ActivityFactory create(ExcludeScanModule module) {
    return new ActivityFactory(module);
  }

  @Override
  public ExcludeScanActivity get() {
    ExcludeScanActivity instance = module.provideActivity();
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return (ExcludeScanActivity) instance;
  }
}
