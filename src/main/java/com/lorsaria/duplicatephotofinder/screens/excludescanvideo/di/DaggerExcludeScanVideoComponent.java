/*
 * Builds the screen's object graph from a module and the app-wide component, then fills the
 * activity's fields. The activity, view, navigator and presenter are each wrapped in DoubleCheck,
 * so one component creates each of them once and shares it; the presenter therefore receives the
 * same view and navigator the activity sees. Preferences are not cached, and each injection builds
 * a new AppPref from the app context.
 */
package com.lorsaria.duplicatephotofinder.screens.excludescanvideo.di;

import com.lorsaria.duplicatephotofinder.application.di.AppComponent;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.ExcludeScanVideoActivity;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.ExcludeScanVideoInjector;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoNavigator;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoPresenter;
import com.lorsaria.duplicatephotofinder.screens.excludescanvideo.core.ExcludeScanVideoView;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerExcludeScanVideoComponent implements ExcludeScanVideoComponent {
    private Provider<ExcludeScanVideoActivity> activityProvider;

    private Provider<ExcludeScanVideoView> viewProvider;

    private Provider<ExcludeScanVideoNavigator> navigatorProvider;

    private Provider<ExcludeScanVideoPresenter> presenterProvider;

    private AppComponent appComponent;

    private DaggerExcludeScanVideoComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private AppPref providePref() {
        // A null context from the app component throws a NullPointerException with this message
        // instead of reaching AppPref.
        return new AppPref(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Each binding is wrapped so it is created once per component
        this.activityProvider = DoubleCheck.provider(ProvideActivityFactory.create(builder.module));

        // Order matters: each factory captures the provider fields as they stand, so
        // activityProvider must be set before the view and navigator, and those before the
        // presenter.
        this.viewProvider = DoubleCheck.provider(ProvideViewFactory.create(builder.module, activityProvider));

        this.navigatorProvider = DoubleCheck.provider(ProvideNavigatorFactory.create(builder.module, activityProvider));

        this.presenterProvider = DoubleCheck.provider(ProvidePresenterFactory.create(builder.module, navigatorProvider, viewProvider));

        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(ExcludeScanVideoActivity activity) {
        injectActivity(activity);
    }

    @SuppressWarnings("unchecked")
    private ExcludeScanVideoActivity injectActivity(ExcludeScanVideoActivity instance) {
        // Fetching the view creates the cached instance, and the presenter factory later gets that
        // same instance from viewProvider.
        ExcludeScanVideoInjector.injectView(instance, viewProvider.get());
        ExcludeScanVideoInjector.injectPresenter(instance, presenterProvider.get());
        ExcludeScanVideoInjector.injectAppPref(instance, providePref());
        return instance;
    }

    public static final class Builder {
        private ExcludeScanVideoModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public ExcludeScanVideoComponent build() {
            // build fails fast when either dependency was never set; passing null to module or
            // appComponent already throws from checkNotNull.
            if (module == null) {
                throw new IllegalStateException(ExcludeScanVideoModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerExcludeScanVideoComponent(this);
        }

        public Builder module(ExcludeScanVideoModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
