/*
 * Provider that builds a PreviewPresenter from the holder and screen view supplied by two other
 * providers, passing construction to ActivityModule.providePresenter. On each get it resolves the
 * holder provider before the screen view provider, and rejects a null presenter with
 * NullPointerException. Because DaggerPreviewComponent passes DoubleCheck-wrapped providers, both
 * arguments are the component's shared instances, not new ones.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage.di;

import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewActivityHolder;
import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewPresenter;
import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewScreenView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Provider<PreviewPresenter> {

    private final ActivityModule module;
    private final Provider<PreviewActivityHolder> interactorProvider;
    private final Provider<PreviewScreenView> screenViewProvider;

    public ProvidePresenterFactory(final ActivityModule module, final Provider<PreviewActivityHolder> interactorProvider, final Provider<PreviewScreenView> screenViewProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.screenViewProvider = screenViewProvider;
    }

    public static ProvidePresenterFactory create(final ActivityModule module, final Provider<PreviewActivityHolder> interactorProvider, final Provider<PreviewScreenView> screenViewProvider) {
        return new ProvidePresenterFactory(module, interactorProvider, screenViewProvider);
    }

    @Override
    public PreviewPresenter get() {
        // Called without a cache, each get here would build a new presenter with its own
        // CompositeDisposable.
        return Preconditions.checkNotNull(module.providePresenter(interactorProvider.get(), screenViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
