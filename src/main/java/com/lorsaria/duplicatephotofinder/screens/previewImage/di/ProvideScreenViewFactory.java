/*
 * Provider that asks ActivityModule to build a PreviewScreenView around the activity from the
 * activity provider, throwing NullPointerException if the module returns null. Each get builds a
 * new screen view, so DaggerPreviewComponent wraps this factory in DoubleCheck, and the activity
 * and presenter then share one screen view.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage.di;

import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;
import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewScreenView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideScreenViewFactory implements Provider<PreviewScreenView> {

    private final ActivityModule module;
    private final Provider<PreviewActivity> activityProvider;

    public ProvideScreenViewFactory(final ActivityModule module, final Provider<PreviewActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static ProvideScreenViewFactory create(final ActivityModule module, final Provider<PreviewActivity> activityProvider) {
        return new ProvideScreenViewFactory(module, activityProvider);
    }

    @Override
    public PreviewScreenView get() {
        return Preconditions.checkNotNull(module.provideScreenView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
