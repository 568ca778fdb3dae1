/*
 * Builds the ExactImageView through the module's provideView. Only the activity comes from the
 * graph; the fragment is the one stored in the module. The component memoizes the result, so one
 * view serves both the fragment and the presenter.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.di;

import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImageView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewProvider implements Provider {
    private final ExactImageFragmentModule module;
    private final Provider<DuplicateImageListActivity> activityProvider;

    public ViewProvider(
            ExactImageFragmentModule module, Provider<DuplicateImageListActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static ViewProvider create(
            ExactImageFragmentModule module, Provider<DuplicateImageListActivity> activityProvider) {
        return new ViewProvider(module, activityProvider);
    }

    @Override
    public ExactImageView get() {
        // The first call here also triggers creation of the memoized activity if the router has
        // not already done so.
        ExactImageView provided = module.provideView(activityProvider.get());
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
