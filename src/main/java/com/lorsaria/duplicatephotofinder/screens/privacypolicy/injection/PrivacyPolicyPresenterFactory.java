/*
 * Supplies a privacy policy presenter by fetching the holder and screen view from their providers
 * and passing both to the module. With the component's cached providers, the presenter is paired
 * with the same view the activity receives. If the module returns null, get throws a
 * NullPointerException with the provides-method message.
 */
package com.lorsaria.duplicatephotofinder.screens.privacypolicy.injection;

import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyActivityHolder;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyPresenter;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyScreenView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacyPolicyPresenterFactory implements Provider<PrivacyPolicyPresenter> {
  private final PrivacyPolicyModule module;

  private final Provider<PrivacyPolicyActivityHolder> modelProvider;

  private final Provider<PrivacyPolicyScreenView> screenViewProvider;

  public PrivacyPolicyPresenterFactory(PrivacyPolicyModule module,
      Provider<PrivacyPolicyActivityHolder> modelProvider,
      Provider<PrivacyPolicyScreenView> screenViewProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.screenViewProvider = screenViewProvider;
  }

  public static PrivacyPolicyPresenterFactory create(PrivacyPolicyModule module,
      Provider<PrivacyPolicyActivityHolder> modelProvider,
      Provider<PrivacyPolicyScreenView> screenViewProvider) {
    return new PrivacyPolicyPresenterFactory(module, modelProvider, screenViewProvider);
  }

  @Override
  public PrivacyPolicyPresenter get() {
    // The holder is fetched before the screen view. With cached providers, this order only decides
    // which of the two is created first.
    PrivacyPolicyPresenter provided = module.providePresenter(modelProvider.get(), screenViewProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
