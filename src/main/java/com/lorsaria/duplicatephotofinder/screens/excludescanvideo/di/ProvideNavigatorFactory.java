/*
 * Provider that builds a navigator by taking the activity from its activity provider and passing
 * it to the module. Each get asks the module again and so creates a new navigator; a single shared
 * instance comes only from the component's DoubleCheck wrapper.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.di;

import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.ExcludeScanVideoActivity;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoNavigator;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideNavigatorFactory implements Provider<ExcludeScanVideoNavigator> {
  private final ExcludeScanVideoModule module;

  private final Provider<ExcludeScanVideoActivity> activityProvider;

  public ProvideNavigatorFactory(ExcludeScanVideoModule module,
      Provider<ExcludeScanVideoActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ExcludeScanVideoNavigator get() {
    // A null from provideNavigator throws here with this message instead of being passed on.
    return Preconditions.checkNotNull(module.provideNavigator(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideNavigatorFactory create(ExcludeScanVideoModule module,
      Provider<ExcludeScanVideoActivity> activityProvider) {
    return new ProvideNavigatorFactory(module, activityProvider);
  }
}
