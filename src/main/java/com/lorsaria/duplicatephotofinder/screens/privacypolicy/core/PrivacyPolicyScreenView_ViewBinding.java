/*
 * Fills the screen view's wbPrivacy from the given root, failing if the view with that id is
 * missing or is not a WebView, and clears it again on unbind.
 */
package com.lorsaria.duplicatephotofinder.screens.privacypolicy.core;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.duplicatephotofinder.R;

public class PrivacyPolicyScreenView_ViewBinding implements Unbinder {
  private PrivacyPolicyScreenView target;

  public PrivacyPolicyScreenView_ViewBinding(PrivacyPolicyScreenView target, View source) {
    this.target = target;

    target.wbPrivacy = Utils.findRequiredViewAsType(source, R.id.wbPrivacy, "field 'wbPrivacy'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyScreenView target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbPrivacy = null;
  }
}
