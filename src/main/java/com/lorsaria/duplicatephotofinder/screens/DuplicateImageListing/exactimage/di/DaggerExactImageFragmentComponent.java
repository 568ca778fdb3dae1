/*
 * Builds the object graph for one ExactImageFragment. initialize wires the providers in dependency
 * order: activity first, then view and router from it, then the presenter from the app utility,
 * router and view. Every provider except the app-dependency one is wrapped in DoubleCheck, so
 * within one component the activity, view, router and presenter are each created once. As a
 * result, the fragment and its presenter share a single view. The Builder requires both the module
 * and an AppComponent before build, and inject then fills the fragment's two fields.
 */
package com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.di;

import com.lorsaria.duplicatephotofinder.application.di.AppComponent;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImageActivityBridge;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImagePresenter;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.ExactImage.core.ExactImageView;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.ExactImageFragment;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.exactimage.ExactImageFragmentInjector;

import app.photo.finder.utils.presenter.PresenterUtility;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerExactImageFragmentComponent implements ExactImageFragmentComponent {
    private Provider<DuplicateImageListActivity> activityProvider;

    private Provider<ExactImageView> viewProvider;

    private AppDependencyProvider appDependencyProvider;

    private Provider<ExactImageActivityBridge> routerProvider;

    private Provider<ExactImagePresenter> presenterProvider;

    private DaggerExactImageFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Must be assigned first, because the view and router providers below both take
        // activityProvider.
        this.activityProvider = DoubleCheck.provider(ActivityProvider.create(builder.module));

        this.viewProvider = DoubleCheck.provider(ViewProvider.create(builder.module, activityProvider));

        // Not memoized, but it is read only once, when the memoized presenter is first created.
        this.appDependencyProvider = new AppDependencyProvider(builder.appComponent);

        this.routerProvider = DoubleCheck.provider(RouterProvider.create(builder.module, activityProvider));

        // Depends on all three providers above; creating the presenter triggers creation of the
        // router and the view if they do not exist yet.
        this.presenterProvider =
                DoubleCheck.provider(
                        PresenterProvider.create(
                                builder.module, appDependencyProvider, routerProvider, viewProvider));
    }

    @Override
    public void inject(ExactImageFragment fragment) {
        injectMembers(fragment);
    }

    private ExactImageFragment injectMembers(ExactImageFragment exactImageFragment) {
        // Since viewProvider caches its result, the presenter obtained next was built with this
        // same view object.
        ExactImageFragmentInjector.injectView(exactImageFragment, viewProvider.get());

        ExactImageFragmentInjector.injectPresenter(exactImageFragment, presenterProvider.get());

        return exactImageFragment;
    }

    public static final class Builder {
        private ExactImageFragmentModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The checks run at build rather than in the setters, so a setter that was never called is
         * reported by the name of the missing type.
         */
        public ExactImageFragmentComponent build() {
            if (module == null) {
                throw new IllegalStateException(
                        ExactImageFragmentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerExactImageFragmentComponent(this);
        }

        public Builder module(ExactImageFragmentModule module) {
            // A null module is rejected here with a NullPointerException, before build is reached.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class AppDependencyProvider implements Provider<PresenterUtility> {
        private final AppComponent appComponent;

        AppDependencyProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PresenterUtility get() {
            // Fetches the shared presenter utility from the application-level component instead of
            // creating it here.
            PresenterUtility instance = appComponent.provideDependency();
            Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
            return instance;
        }
    }
}
