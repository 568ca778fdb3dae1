/*
 * Supplies the activity held by the privacy policy module, and a null activity causes a
 * NullPointerException with the provides-method message.
 */
package com.lorsaria.duplicatephotofinder.screens.privacypolicy.injection;

import com.lorsaria.duplicatephotofinder.screens.privacypolicy.PrivacyPolicyActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacyPolicyActivityFactory implements Provider<PrivacyPolicyActivity> {
  private final PrivacyPolicyModule module;

  public PrivacyPolicyActivityFactory(PrivacyPolicyModule module) {
    this.module = module;
  }

  public static PrivacyPolicyActivityFactory create(PrivacyPolicyModule module) {
    return new PrivacyPolicyActivityFactory(module);
  }

  @Override
  public PrivacyPolicyActivity get() {
    PrivacyPolicyActivity provided = module.getActivity();
    // The component caches this provider, so the module is asked for its activity once per
    // component.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
