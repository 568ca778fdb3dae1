/*
 * Declares the single injection entry point that fills a privacy policy activity's fields.
 */
package com.lorsaria.duplicatephotofinder.screens.privacypolicy.injection;

import com.lorsaria.duplicatephotofinder.screens.privacypolicy.PrivacyPolicyActivity;

public interface PrivacyPolicyComponent {
    void inject(PrivacyPolicyActivity activity);
}
