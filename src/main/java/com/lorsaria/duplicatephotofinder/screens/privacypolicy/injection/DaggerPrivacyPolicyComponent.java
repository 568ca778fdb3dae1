/*
 * Builds the privacy policy screen's object graph from a module and injects it into the activity.
 * Each provider is wrapped in DoubleCheck, so within one component the activity, holder, screen
 * view and presenter are each created once and then reused. The presenter is built from the same
 * cached screen view that is injected into the activity, so both share one view instance. The
 * builder needs both the module and the app component before build succeeds.
 */
package com.lorsaria.duplicatephotofinder.screens.privacypolicy.injection;

import com.lorsaria.duplicatephotofinder.application.di.AppComponent;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.PrivacyPolicyActivity;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.PrivacyPolicyActivityInjector;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyActivityHolder;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyPresenter;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyScreenView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPrivacyPolicyComponent implements PrivacyPolicyComponent {
  private Provider<PrivacyPolicyActivity> activityProvider;

  private Provider<PrivacyPolicyActivityHolder> modelProvider;

  private Provider<PrivacyPolicyScreenView> screenViewProvider;

  private Provider<PrivacyPolicyPresenter> presenterProvider;

  private DaggerPrivacyPolicyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.activityProvider = DoubleCheck.provider(PrivacyPolicyActivityFactory.create(builder.module));
    this.screenViewProvider = DoubleCheck.provider(PrivacyPolicyScreenViewFactory.create(builder.module, activityProvider));
    this.modelProvider = DoubleCheck.provider(PrivacyPolicyModelFactory.create(builder.module, activityProvider));
    this.presenterProvider = DoubleCheck.provider(PrivacyPolicyPresenterFactory.create(builder.module, modelProvider, screenViewProvider));
  }

  private PrivacyPolicyActivity injectActivity(PrivacyPolicyActivity instance) {
    // The screen view is fetched first, so the presenter then receives that cached instance
    // instead of a new one.
    PrivacyPolicyActivityInjector.injectScreenView(instance, screenViewProvider.get());
    PrivacyPolicyActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(PrivacyPolicyActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private PrivacyPolicyModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws immediately, instead of failing later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(PrivacyPolicyModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing input when either setter was skipped.
     */
    public PrivacyPolicyComponent build() {
      if (module == null) {
        throw new IllegalStateException(PrivacyPolicyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPrivacyPolicyComponent(this);
    }
  }
}
