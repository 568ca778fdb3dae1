/*
 * Builds the license screen's object graph from a LicenseModule. Each binding is a module-backed
 * factory wrapped in DoubleCheck, so within one component the activity, screen view, navigator and
 * presenter are each created once and then reused. inject writes the screen view and presenter
 * into the activity, and the presenter is built from those same cached navigator and screen view
 * instances. The builder requires an app component as well as the module, although nothing in this
 * graph reads from it.
 */
package com.lorsaria.duplicatephotofinder.screens.license.di;

import com.lorsaria.duplicatephotofinder.application.di.AppComponent;
import com.lorsaria.duplicatephotofinder.screens.license.LicenseActivity;
import com.lorsaria.duplicatephotofinder.screens.license.LicenseActivityInjector;
import com.lorsaria.duplicatephotofinder.screens.license.core.LicenseNavigator;
import com.lorsaria.duplicatephotofinder.screens.license.core.LicensePresenter;
import com.lorsaria.duplicatephotofinder.screens.license.core.LicenseScreenView;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerLicenseComponent implements LicenseComponent {
  private Provider<LicenseActivity> activityProvider;

  private Provider<LicenseNavigator> navigatorProvider;

  private Provider<LicenseScreenView> screenViewProvider;

  private Provider<LicensePresenter> presenterProvider;

  private DaggerLicenseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider fields as they are at the time it is
   * created, so activityProvider must be set before the screen-view and navigator factories, and
   * both of those before the presenter's factory.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = DoubleCheck.provider(LicenseActivityFactory.create(builder.licenseModule));
    this.screenViewProvider =
        DoubleCheck.provider(LicenseScreenViewFactory.create(builder.licenseModule, activityProvider));
    this.navigatorProvider =
        DoubleCheck.provider(LicenseNavigatorFactory.create(builder.licenseModule, activityProvider));
    this.presenterProvider =
        DoubleCheck.provider(
            LicensePresenterFactory.create(
                builder.licenseModule, navigatorProvider, screenViewProvider));
  }

  /**
   * Getting the screen view first creates and caches it. The presenter provider then reuses that
   * instance, so the activity and the presenter share one view and one home-click subject.
   */
  private LicenseActivity injectMembers(LicenseActivity instance) {
    LicenseActivityInjector.injectScreenView(instance, screenViewProvider.get());
    LicenseActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(LicenseActivity licenseActivity) {
    injectMembers(licenseActivity);
  }

  public static final class Builder {
    private LicenseModule licenseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module or app component fails here with IllegalStateException, before any provider
     * is created.
     */
    public LicenseComponent build() {
      if (licenseModule == null) {
        throw new IllegalStateException(LicenseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLicenseComponent(this);
    }

    public Builder licenseModule(LicenseModule licenseModule) {
      // A null argument throws NullPointerException right away instead of waiting until build.
      Preconditions.checkNotNull(licenseModule);
      this.licenseModule = licenseModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
