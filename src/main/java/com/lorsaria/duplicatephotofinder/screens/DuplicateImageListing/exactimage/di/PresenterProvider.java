/*
 * Creates the ExactImagePresenter by pulling the app utility, router and view from their providers
 * and passing them to the module's providePresenter. The component wraps this provider in
 * DoubleCheck, so get runs once per component. The router and view it pulls are the memoized
 * instances, shared with the fragment's own view field.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.di;

import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImageActivityBridge;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImagePresenter;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImageView;

import app.photo.finder.utils.presenter.PresenterUtility;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterProvider implements Provider {
    private final ExactImageFragmentModule module;
    private final Provider<PresenterUtility> appProvider;
    private final Provider<ExactImageActivityBridge> routerProvider;
    private final Provider<ExactImageView> viewProvider;

    public PresenterProvider(
            ExactImageFragmentModule module,
            Provider<PresenterUtility> appProvider,
            Provider<ExactImageActivityBridge> routerProvider,
            Provider<ExactImageView> viewProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.routerProvider = routerProvider;
        this.viewProvider = viewProvider;
    }

    public static PresenterProvider create(
            ExactImageFragmentModule module,
            Provider<PresenterUtility> appProvider,
            Provider<ExactImageActivityBridge> routerProvider,
            Provider<ExactImageView> viewProvider) {
        return new PresenterProvider(module, appProvider, routerProvider, viewProvider);
    }

    @Override
    public ExactImagePresenter get() {
        // Arguments are passed as utility, router, view to match providePresenter's parameter
        // order; the module then reorders them for the presenter's constructor.
        ExactImagePresenter provided =
                module.providePresenter(appProvider.get(), routerProvider.get(), viewProvider.get());
        // A null presenter is turned into an immediate NullPointerException instead of being
        // injected into the fragment.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
