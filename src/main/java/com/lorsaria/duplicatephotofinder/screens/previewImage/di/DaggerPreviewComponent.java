/*
 * Wires the preview screen's object graph in Dagger's generated style: a Builder collects an
 * ActivityModule and the application's AppComponent, and build throws if either is missing.
 * initialize chains factories so the activity feeds the screen view and holder, and both feed the
 * presenter, each wrapped in DoubleCheck so each provider yields one cached instance. inject then
 * writes the screen view and presenter into the activity, and because of the caching the presenter
 * holds the same screen view as the activity.
 */
package com.lorsaria.duplicatephotofinder.screens.previewImage.di;

import com.lorsaria.duplicatephotofinder.application.di.AppComponent;
import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivity;
import com.lorsaria.duplicatephotofinder.screens.previewImage.PreviewActivityMembersInjector;
import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewActivityHolder;
import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewPresenter;
import com.lorsaria.duplicatephotofinder.screens.previewImage.core.PreviewScreenView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreviewComponent implements PreviewComponent {

    /**
     * Set once in initialize; each is a caching provider.
     */
    private Provider<PreviewActivity> activityProvider;
    private Provider<PreviewScreenView> screenViewProvider;
    private Provider<PreviewActivityHolder> interactorProvider;
    private Provider<PreviewPresenter> presenterProvider;

    private DaggerPreviewComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Must be created first, because the next factories capture this field's value when they
        // are created and a null here would fail on their first get.
        this.activityProvider = DoubleCheck.provider(ProvideActivityFactory.create(builder.activityModule));

        this.screenViewProvider = DoubleCheck.provider(ProvideScreenViewFactory.create(builder.activityModule, activityProvider));

        this.interactorProvider = DoubleCheck.provider(ProvideInteractorFactory.create(builder.activityModule, activityProvider));

        // Created last because it needs both the holder and screen view providers built above.
        this.presenterProvider = DoubleCheck.provider(ProvidePresenterFactory.create(builder.activityModule, interactorProvider, screenViewProvider));
    }

    @Override
    public void inject(final PreviewActivity activity) {
        injectPreviewActivity(activity);
    }

    private PreviewActivity injectPreviewActivity(final PreviewActivity instance) {
        // Both get calls return the cached instances, so this order does not change which objects
        // are injected.
        PreviewActivityMembersInjector.injectScreenView(instance, screenViewProvider.get());
        PreviewActivityMembersInjector.injectPresenter(instance, presenterProvider.get());

        return instance;
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public PreviewComponent build() {
            // Both parts must be supplied before build, or it throws IllegalStateException naming
            // the missing type.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPreviewComponent(this);
        }

        public Builder activityModule(final ActivityModule activityModule) {
            // A null argument throws NullPointerException at once rather than later in build.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(final AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
