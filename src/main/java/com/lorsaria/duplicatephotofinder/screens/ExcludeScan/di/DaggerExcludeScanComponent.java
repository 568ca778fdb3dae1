/*
 * Builds the object graph for one exclude-scan activity. The builder demands both the module and
 * the application component. initialize wraps each factory in DoubleCheck, so the activity, view,
 * navigator and presenter are each created once per component. inject then writes the view,
 * presenter and a preference store into the activity. The view handed to the activity and the one
 * handed to the presenter are the same object.
 */
package com.lorsaria.duplicatephotofinder.screens.ExcludeScan.di;

import android.content.Context;

import com.lorsaria.duplicatephotofinder.application.di.AppComponent;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.ExcludeScanActivity;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.ExcludeScanActivityInjector;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanNavigator;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanPresenter;
import com.lorsaria.duplicatephotofinder.screens.ExcludeScan.core.ExcludeScanView;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerExcludeScanComponent implements ExcludeScanComponent {
  private Provider<ExcludeScanActivity> activityProvider;

  private Provider<ExcludeScanView> viewProvider;

  private Provider<ExcludeScanNavigator> navigatorProvider;

  private Provider<ExcludeScanPresenter> presenterProvider;

  private AppComponent appComponent;

  private DaggerExcludeScanComponent(ExcludeScanComponentBuilder builder) {
    initialize(builder);
  }

  public static ExcludeScanComponentBuilder builder() {
    return new ExcludeScanComponentBuilder();
  }

  /**
   * Not cached: each call builds a new AppPref from the application component's context, and a
   * null context throws NullPointerException.
   */
  private AppPref providePref() {
    Context context = appComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    Context mContext = context;
    return  new AppPref(mContext);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ExcludeScanComponentBuilder builder) {
    // Order matters: each create call reads the provider fields at that moment, so
    // activityProvider must exist before the view and navigator factories, and those must exist
    // before the presenter factory.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.module));
    this.viewProvider = DoubleCheck.provider(ExcludeScanViewFactory.create(builder.module, activityProvider));
    this.navigatorProvider = DoubleCheck.provider(ExcludeScanNavigatorFactory.create(builder.module, activityProvider));
    this.presenterProvider =
        DoubleCheck.provider(
            ExcludeScanPresenterFactory.create(
                builder.module, navigatorProvider, viewProvider));
    // Kept only for providePref, which reads the context at injection time.
    this.appComponent = builder.appComponent;
  }

  private ExcludeScanActivity injectActivity(ExcludeScanActivity instance) {
    // Getting the view first inflates the layout; the presenter then receives that same cached
    // view.
    ExcludeScanActivityInjector.injectView(instance, viewProvider.get());
    ExcludeScanActivityInjector.injectPresenter(instance, presenterProvider.get());
    ExcludeScanActivityInjector.injectPref(instance, providePref());
    return instance;
  }

  @Override
  public void inject(ExcludeScanActivity activity) {
    injectActivity(activity);
  }

  public static final class ExcludeScanComponentBuilder {
    private ExcludeScanModule module;
    private AppComponent appComponent;
    private ExcludeScanComponentBuilder() {}

    public ExcludeScanComponentBuilder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = (AppComponent) appComponent;
      return this;
    }

    public ExcludeScanComponent build() {
      // Both parts are required, and a missing one throws IllegalStateException naming its class;
      // passing null to a setter fails earlier in checkNotNull.
      if (module == null) {
        throw new IllegalStateException(ExcludeScanModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerExcludeScanComponent(this);
    }

    public ExcludeScanComponentBuilder module(ExcludeScanModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }
  }
}
