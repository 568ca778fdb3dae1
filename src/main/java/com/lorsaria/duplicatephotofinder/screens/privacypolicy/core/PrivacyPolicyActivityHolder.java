/*
 * Holds the privacy-policy activity, set once in the constructor, so the presenter can read the
 * activity's launch intent through it.
 */
package com.lorsaria.duplicatephotofinder.screens.privacypolicy.core;

import com.lorsaria.duplicatephotofinder.screens.privacypolicy.PrivacyPolicyActivity;

public class PrivacyPolicyActivityHolder {

    private PrivacyPolicyActivity activity;

    public PrivacyPolicyActivityHolder(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    public PrivacyPolicyActivity getActivity() {
        return activity;
    }
}
