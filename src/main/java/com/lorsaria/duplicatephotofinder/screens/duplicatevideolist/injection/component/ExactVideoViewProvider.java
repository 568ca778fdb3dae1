/*
 * Creates the list view by taking the activity from its provider and passing it to the module,
 * which also hands over the stored fragment. Wrapped in DoubleCheck by the component, so one view
 * exists per component.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.component;

import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.DuplicateVideoListActivity;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExactVideoViewProvider implements Provider<ExactVideoView> {
  private final DuplicateVideoListModule module;

  private final Provider<DuplicateVideoListActivity> activityProvider;

  public ExactVideoViewProvider(DuplicateVideoListModule module, Provider<DuplicateVideoListActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ExactVideoView get() {
    // A null view from the module throws a NullPointerException instead of reaching the fragment.
    return Preconditions.checkNotNull(module.provideExactVideoView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ExactVideoViewProvider create(DuplicateVideoListModule module, Provider<DuplicateVideoListActivity> activityProvider) {
    return new ExactVideoViewProvider(module, activityProvider);
  }
}
