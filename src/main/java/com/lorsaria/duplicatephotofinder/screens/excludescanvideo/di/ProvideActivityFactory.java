/*
 * Provider that returns the module's activity and throws a NullPointerException with a message if
 * the module holds null. It caches nothing itself; the component wraps it in DoubleCheck so every
 * dependent receives that one activity.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.di;

import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.ExcludeScanVideoActivity;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Provider<ExcludeScanVideoActivity> {
  private final ExcludeScanVideoModule module;

  public ProvideActivityFactory(ExcludeScanVideoModule module) {
    this.module = module;
  }

  @Override
  public ExcludeScanVideoActivity get() {
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideActivityFactory create(ExcludeScanVideoModule module) {
    return new ProvideActivityFactory(module);
  }
}
