/*
 * Creates the navigator by taking the activity from its provider and passing it to the module. A
 * null result throws a NullPointerException. The component wraps this provider in DoubleCheck, so
 * get runs at most once per component.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.component;

import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.DuplicateVideoListActivity;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoNavigator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExactVideoModelProvider implements Provider<ExactVideoNavigator> {
  private final DuplicateVideoListModule module;

  private final Provider<DuplicateVideoListActivity> activityProvider;

  public ExactVideoModelProvider(DuplicateVideoListModule module, Provider<DuplicateVideoListActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ExactVideoNavigator get() {
    return Preconditions.checkNotNull(module.provideExactVideoModel(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Factory the component uses; it only stores its arguments, and nothing is built until get is
   * called.
   */
  public static ExactVideoModelProvider create(DuplicateVideoListModule module, Provider<DuplicateVideoListActivity> activityProvider) {
    return new ExactVideoModelProvider(module, activityProvider);
  }
}
