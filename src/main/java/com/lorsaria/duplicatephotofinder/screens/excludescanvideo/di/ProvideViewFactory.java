/*
 * Provider that builds the screen view through the module from the activity its provider returns.
 * Each get inflates a fresh layout, because the module constructs a new view every time; the
 * component's DoubleCheck wrapper limits this to one.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.di;

import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.ExcludeScanVideoActivity;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoView;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Provider<ExcludeScanVideoView> {
  private final ExcludeScanVideoModule module;

  private final Provider<ExcludeScanVideoActivity> activityProvider;

  public ProvideViewFactory(ExcludeScanVideoModule module,
      Provider<ExcludeScanVideoActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ExcludeScanVideoView get() {
    // A null view from the module throws here with this message.
    return Preconditions.checkNotNull(module.provideView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideViewFactory create(ExcludeScanVideoModule module,
      Provider<ExcludeScanVideoActivity> activityProvider) {
    return new ProvideViewFactory(module, activityProvider);
  }
}
