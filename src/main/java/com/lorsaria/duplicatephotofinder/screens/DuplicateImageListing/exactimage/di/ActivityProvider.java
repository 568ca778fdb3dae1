/*
 * Hands the module's stored host activity to the component graph, where DoubleCheck memoizes it so
 * the view and router providers both receive one shared activity.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.di;

import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityProvider implements Provider {
    private final ExactImageFragmentModule module;

    public ActivityProvider(ExactImageFragmentModule module) {
        this.module = module;
    }

    public static ActivityProvider create(ExactImageFragmentModule module) {
        return new ActivityProvider(module);
    }

    @Override
    public DuplicateImageListActivity get() {
        DuplicateImageListActivity provided = module.getActivity();
        // Throws a NullPointerException at first use if the module was built with a null activity,
        // for example when getActivity() returned null.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
