/*
 * Provider returning the activity held by an ActivityModule, throwing NullPointerException with a
 * message if the module holds null. DaggerPreviewComponent wraps it in DoubleCheck and passes it
 * to the screen view and holder factories.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage.di;

import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideActivityFactory implements Provider<PreviewActivity> {

    private final ActivityModule module;

    public ProvideActivityFactory(final ActivityModule module) {
        this.module = module;
    }

    public static ProvideActivityFactory create(final ActivityModule module) {
        return new ProvideActivityFactory(module);
    }

    @Override
    public PreviewActivity get() {
        return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
