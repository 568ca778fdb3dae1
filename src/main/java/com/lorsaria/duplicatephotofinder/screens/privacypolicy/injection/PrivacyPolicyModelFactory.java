/*
 * Supplies the privacy policy holder by passing the activity from its provider to the module's
 * factory method, and it rejects a null result. Each call to get asks the module again. Caching
 * comes only from the DoubleCheck wrapper the component places around this factory.
 */
package com.lorsaria.duplicatephotofinder.screens.privacypolicy.injection;

import com.lorsaria.duplicatephotofinder.screens.privacypolicy.PrivacyPolicyActivity;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyActivityHolder;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacyPolicyModelFactory implements Provider<PrivacyPolicyActivityHolder> {
  private final PrivacyPolicyModule module;

  private final Provider<PrivacyPolicyActivity> activityProvider;

  public PrivacyPolicyModelFactory(PrivacyPolicyModule module,
      Provider<PrivacyPolicyActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static PrivacyPolicyModelFactory create(PrivacyPolicyModule module,
      Provider<PrivacyPolicyActivity> activityProvider) {
    return new PrivacyPolicyModelFactory(module, activityProvider);
  }

  @Override
  public PrivacyPolicyActivityHolder get() {
    // The activity comes from the provider rather than straight from the module, so the cached
    // activity instance is reused.
    PrivacyPolicyActivityHolder provided = module.provideModel(activityProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
