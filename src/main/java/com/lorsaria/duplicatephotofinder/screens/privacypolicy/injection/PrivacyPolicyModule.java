/*
 * Holds the activity for the privacy policy screen and builds the objects its graph needs. The
 * holder and screen view are built from the activity, and the presenter from both of them plus a
 * new disposable container.
 */
package com.lorsaria.duplicatephotofinder.screens.privacypolicy.injection;

import com.lorsaria.duplicatephotofinder.screens.privacypolicy.PrivacyPolicyActivity;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyActivityHolder;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyPresenter;
import com.lorsaria.duplicatephotofinder.screens.privacypolicy.core.PrivacyPolicyScreenView;
import io.reactivex.disposables.CompositeDisposable;

public class PrivacyPolicyModule {

    /**
     * Set once by the constructor and handed out through getActivity.
     */
    PrivacyPolicyActivity activity;

    public PrivacyPolicyModule(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    PrivacyPolicyActivity getActivity() {
        return activity;
    }

    PrivacyPolicyPresenter providePresenter(PrivacyPolicyActivityHolder model, PrivacyPolicyScreenView screenView) {
        // Each presenter gets its own new CompositeDisposable instance.
        CompositeDisposable disposable = new CompositeDisposable();
        return new PrivacyPolicyPresenter(model, screenView, disposable);
    }

    /**
     * Uses the activity parameter, which the factory supplies from the cached activity provider.
     */
    PrivacyPolicyActivityHolder provideModel(PrivacyPolicyActivity activity) {
        return new PrivacyPolicyActivityHolder(activity);
    }

    PrivacyPolicyScreenView provideScreenView(PrivacyPolicyActivity activity) {
        return new PrivacyPolicyScreenView(activity);
    }


}
