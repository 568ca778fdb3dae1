/*
 * Builds the settings screen's object graph from a SettingsModule. initialize chains four
 * providers: the activity provider feeds the screen-view and bridge factories, which feed the
 * presenter factory. inject then writes the view and presenter into the activity. Each provider is
 * wrapped in DoubleCheck, so each object is created once per component and shared. The builder
 * requires both the module and an AppComponent before build succeeds.
 */
package com.lorsaria.duplicatephotofinder.screens.Settings.di;

import com.lorsaria.duplicatephotofinder.application.di.AppComponent;
import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivity;
import com.lorsaria.duplicatephotofinder.screens.Settings.SettingsActivityInjector;
import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsActivityBridge;
import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsScreenPresenter;
import com.lorsaria.duplicatephotofinder.screens.Settings.core.SettingsScreenView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsComponentImpl implements SettingsComponent {
  private Provider<SettingsActivityBridge> 
      provideNavigatorProvider;

  private Provider<SettingsActivity> 
      provideActivityProvider;

  private Provider<SettingsScreenView> 
      provideScreenViewProvider;

  private Provider<SettingsScreenPresenter> 
      providePresenterProvider;

  private SettingsComponentImpl(SettingsComponentBuilder builder) {

    initialize(builder);

  }

  public static SettingsComponentBuilder builder() {
    return new SettingsComponentBuilder();
  }

  private void initialize(final SettingsComponentBuilder builder) {

    // Providers are created in dependency order. A factory created before the provider it receives
    // had been assigned would hold null and fail on its first get().
    this.provideActivityProvider =
        DoubleCheck.provider(SettingsActivityFactory.create(builder.presenter));
    this.provideScreenViewProvider =
        DoubleCheck.provider(SettingsScreenViewFactory.create(builder.presenter, provideActivityProvider));
    this.provideNavigatorProvider =
        DoubleCheck.provider(SettingsNavigatorFactory.create(builder.presenter, provideActivityProvider));
    this.providePresenterProvider =
        DoubleCheck.provider(
            SettingsPresenterFactory.create(
                builder.presenter, provideNavigatorProvider, provideScreenViewProvider));
  }

  private SettingsActivity injectMembers(SettingsActivity instance) {
    // The view is injected before the presenter. Because of DoubleCheck, the presenter receives
    // the same view instance that the activity holds, not a second inflated layout.
    SettingsActivityInjector.injectScreenView(instance, provideScreenViewProvider.get());
    SettingsActivityInjector.injectPresenter(instance, providePresenterProvider.get());

    return instance;
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectMembers(activity);
  }

  public static final class SettingsComponentBuilder {
    private SettingsModule presenter;

    private AppComponent appComponent;

    private SettingsComponentBuilder() {
    }

    public SettingsComponent build() {
      // A missing module or app component fails here at build time with the missing type's name,
      // not later during injection.
      if (presenter == null) {
        throw new IllegalStateException(SettingsModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new SettingsComponentImpl(this);
    }

    public SettingsComponentBuilder presenter(SettingsModule presenter) {
      // checkNotNull rejects a null argument when it is passed in, before build runs its own
      // checks.
      this.presenter = Preconditions.checkNotNull(presenter);
      return this;
    }

    public SettingsComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
