/*
 * Supplies the host activity stored in the module to the view and navigator providers.
 * checkNotNull throws a NullPointerException if the module was built with a null activity, so a
 * bad module fails on first use.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.component;

import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.DuplicateVideoListActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityProvider implements Provider<DuplicateVideoListActivity> {
  private final DuplicateVideoListModule module;

  public ActivityProvider(DuplicateVideoListModule module) {
    this.module = module;
  }

  @Override
  public DuplicateVideoListActivity get() {
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityProvider create(DuplicateVideoListModule module) {
    return new ActivityProvider(module);
  }
}
