/*
 * Provider that builds a PreviewActivityHolder by asking ActivityModule to wrap whatever activity
 * the activity provider returns. Each get calls provideInteractor again, so any caching comes from
 * the DoubleCheck wrapper added in DaggerPreviewComponent. A null result from the module is
 * rejected with NullPointerException.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage.di;

import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;
import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewActivityHolder;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideInteractorFactory implements Provider<PreviewActivityHolder> {

    private final ActivityModule module;
    private final Provider<PreviewActivity> activityProvider;

    public ProvideInteractorFactory(final ActivityModule module, final Provider<PreviewActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static ProvideInteractorFactory create(final ActivityModule module, final Provider<PreviewActivity> activityProvider) {
        return new ProvideInteractorFactory(module, activityProvider);
    }

    @Override
    public PreviewActivityHolder get() {
        // The activity is resolved first, so a null activity fails in its own provider before the
        // module is called.
        return Preconditions.checkNotNull(module.provideInteractor(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
