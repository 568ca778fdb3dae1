/*
 * Creates the presenter by pulling the utility, navigator and view from their providers and
 * passing them to the module. The view and navigator providers are cached, so the presenter
 * receives the same instances the fragment and other consumers get. The utility provider asks the
 * app component again on each call.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.component;

import app.photo.finder.utils.presenter.PresenterUtility;

import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoNavigator;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoPresenter;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExactVideoPresenterProvider implements Provider<ExactVideoPresenter> {
  private final DuplicateVideoListModule module;

  private final Provider<PresenterUtility> dependencyProvider;

  private final Provider<ExactVideoNavigator> modelProvider;

  private final Provider<ExactVideoView> viewProvider;

  public ExactVideoPresenterProvider(DuplicateVideoListModule module, Provider<PresenterUtility> dependencyProvider, Provider<ExactVideoNavigator> modelProvider, Provider<ExactVideoView> viewProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ExactVideoPresenter get() {
    // Java evaluates the arguments left to right, so the utility is fetched first, then the
    // navigator, then the view. Any of them failing stops the presenter from being built, and a
    // null presenter throws a NullPointerException.
    return Preconditions.checkNotNull(module.providePresenter(dependencyProvider.get(), modelProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Factory used by the component; the passed providers are kept by reference and read lazily on
   * get.
   */
  public static ExactVideoPresenterProvider create(DuplicateVideoListModule module, Provider<PresenterUtility> dependencyProvider, Provider<ExactVideoNavigator> modelProvider, Provider<ExactVideoView> viewProvider) {
    return new ExactVideoPresenterProvider(module, dependencyProvider, modelProvider, viewProvider);
  }
}
