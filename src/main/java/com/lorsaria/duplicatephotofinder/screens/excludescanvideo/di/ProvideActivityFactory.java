package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.di;

import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.ExcludeScanVideoActivity;

import javax.inject.Provider;

/**
 * Hands the component the activity that was given to the module's constructor.
 */
public final class ProvideActivityFactory implements Provider<ExcludeScanVideoActivity> {
  private final ExcludeScanVideoModule module;

  public ProvideActivityFactory(ExcludeScanVideoModule module) {
    this.module = module;
  }

  @Override
  public ExcludeScanVideoActivity get() {
    return e.a.b.b(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideActivityFactory create(ExcludeScanVideoModule module) {
    return new ProvideActivityFactory(module);
  }
}
