/*
 * Builds the ExactImageActivityBridge from the memoized host activity by calling the module's
 * provideRouter. The component wraps it in DoubleCheck, so one bridge is made per component and
 * passed to the presenter.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.di;

import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImageActivityBridge;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouterProvider implements Provider {
    private final ExactImageFragmentModule module;
    private final Provider<DuplicateImageListActivity> activityProvider;

    public RouterProvider(
            ExactImageFragmentModule module, Provider<DuplicateImageListActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static RouterProvider create(
            ExactImageFragmentModule module, Provider<DuplicateImageListActivity> activityProvider) {
        return new RouterProvider(module, activityProvider);
    }

    @Override
    public ExactImageActivityBridge get() {
        // The activity is resolved before provideRouter runs, so a null activity is reported by
        // ActivityProvider's check first.
        ExactImageActivityBridge provided = module.provideRouter(activityProvider.get());
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
