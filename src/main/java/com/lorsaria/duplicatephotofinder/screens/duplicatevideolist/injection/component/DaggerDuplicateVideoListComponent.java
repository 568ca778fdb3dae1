/*
 * Builds the object graph for one fragment. The builder requires a module and the app component.
 * initialize wires the providers in dependency order, and inject assigns the view and presenter.
 * Every module-backed provider is wrapped in DoubleCheck, so within one component each object is
 * created at most once and then shared. The PresenterUtility provider is not wrapped and asks the
 * app component on every get.
 */
package com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.component;

import com.lorsaria.duplicatephotofinder.application.di.AppComponent;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.DuplicateVideoListActivity;
import app.photo.finder.utils.presenter.PresenterUtility;

import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoNavigator;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoPresenter;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.exactvideo.core.ExactVideoView;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.DuplicateVideoListFragment;
import com.lorsaria.duplicatephotofinder.screens.duplicatevideolist.injection.DuplicateVideoListFragmentMembers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDuplicateVideoListComponent implements DuplicateVideoListComponent {
  private Provider<DuplicateVideoListActivity> activityProvider;

  private Provider<ExactVideoView> videoViewProvider;

  private DependencyProvider dependencyProvider;

  private Provider<ExactVideoNavigator> modelProvider;

  private Provider<ExactVideoPresenter> presenterProvider;

  private DaggerDuplicateVideoListComponent(DuplicateVideoListComponentBuilder builder) {
    initialize(builder);
  }

  public static DuplicateVideoListComponentBuilder builder() {
    return new DuplicateVideoListComponentBuilder();
  }

  /**
   * Order matters: each create call captures the current provider field, so activityProvider must
   * be set before the view and model providers. The presenter provider comes last because it
   * captures the other three; a field read before assignment would pass null.
   */
  private void initialize(final DuplicateVideoListComponentBuilder builder) {

    this.activityProvider =
        DoubleCheck.provider(ActivityProvider.create(builder.module));

    this.videoViewProvider =
        DoubleCheck.provider(ExactVideoViewProvider.create(builder.module, activityProvider));

    // Not cached, so each presenter creation fetches the dependency from the app component again.
    this.dependencyProvider = new DependencyProvider(builder.appComponent);

    this.modelProvider =
        DoubleCheck.provider(ExactVideoModelProvider.create(builder.module, activityProvider));

    this.presenterProvider =
        DoubleCheck.provider(ExactVideoPresenterProvider.create(builder.module, dependencyProvider, modelProvider, videoViewProvider));
  }

  /**
   * The view is fetched first. presenterProvider.get then calls videoViewProvider.get, which
   * returns the cached instance, so the fragment and its presenter hold the same view object.
   */
  private DuplicateVideoListFragment injectFragment(DuplicateVideoListFragment instance) {
    DuplicateVideoListFragmentMembers.injectVideoView(instance, videoViewProvider.get());
    DuplicateVideoListFragmentMembers.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(DuplicateVideoListFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Exposes the dependency of the app component as a provider.
   */
  private static class DependencyProvider implements Provider<PresenterUtility> {
    private final AppComponent appComponent;

    DependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PresenterUtility get() {
      // Fails with a NullPointerException if the app component returns null.
      return Preconditions.checkNotNull(appComponent.provideDependency(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class DuplicateVideoListComponentBuilder {
    private DuplicateVideoListModule module;

    private AppComponent appComponent;

    private DuplicateVideoListComponentBuilder() {
    }

    /**
     * Both inputs are required; the setters already reject null, so these checks catch only a
     * setter that was never called.
     */
    public DuplicateVideoListComponent build() {
      if (module == null) {
        throw new IllegalStateException(DuplicateVideoListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDuplicateVideoListComponent(this);
    }

    public DuplicateVideoListComponentBuilder module(DuplicateVideoListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public DuplicateVideoListComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
