/*
 * Supplies the privacy policy screen view by handing the activity from its provider to the module,
 * which constructs the view, and a null result throws. The component wraps this factory in
 * DoubleCheck, so the activity and the presenter share the one view built here.
 */
package com.lorsaria.duplicatephotofinder.screens.privacypolicy.injection;

import com.lorsaria.duplicatephotofinder.screens.privacypolicy.PrivacyPolicyActivity;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyScreenView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacyPolicyScreenViewFactory implements Provider<PrivacyPolicyScreenView> {
  private final PrivacyPolicyModule module;

  private final Provider<PrivacyPolicyActivity> activityProvider;

  public PrivacyPolicyScreenViewFactory(PrivacyPolicyModule module,
      Provider<PrivacyPolicyActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static PrivacyPolicyScreenViewFactory create(PrivacyPolicyModule module,
      Provider<PrivacyPolicyActivity> activityProvider) {
    return new PrivacyPolicyScreenViewFactory(module, activityProvider);
  }

  @Override
  public PrivacyPolicyScreenView get() {
    // Each direct call to get builds a new view, and only the caching wrapper turns it into a
    // single instance.
    PrivacyPolicyScreenView provided = module.provideScreenView(activityProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
