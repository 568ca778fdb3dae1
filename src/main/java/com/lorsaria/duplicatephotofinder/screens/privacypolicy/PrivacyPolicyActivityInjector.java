/*
 * Assigns the activity's package-visible injected fields, and the generated component calls it
 * after resolving the screen view and presenter.
 */
package com.lorsaria.duplicatephotofinder.screens.privacypolicy;

import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyPresenter;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyScreenView;

public final class PrivacyPolicyActivityInjector {
  /**
   * Direct field assignment only works because this class is in the same package as the activity.
   */
  public static void injectPresenter(PrivacyPolicyActivity instance,
      PrivacyPolicyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScreenView(PrivacyPolicyActivity instance,
      PrivacyPolicyScreenView screenView) {
    instance.screenView = screenView;
  }
}
