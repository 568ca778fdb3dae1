package com.lorsaria.duplicatephotofinder.screens.privacypolicy.core;

import f.a.d.a;

/**
 * Connects the screen view to the activity; bind registers the page subscription and then loads
 * the URL.
 */
public class PrivacyPolicyPresenter {

    private PrivacyPolicyActivityHolder activityHolder;
    private PrivacyPolicyScreenView view;

    private a subscriber;

    public PrivacyPolicyPresenter(
            PrivacyPolicyActivityHolder activityHolder,
            PrivacyPolicyScreenView view,
            a subscriber) {
        this.activityHolder = activityHolder;
        this.view = view;
        this.subscriber = subscriber;
    }

    private void loadUrlFromIntent() {
        // Nothing is loaded when the activity has no intent.
        if (activityHolder.getActivity().getIntent() != null) {
            view.loadUrlFromIntent(activityHolder.getActivity().getIntent());
        }
    }

    private f.a.d.b createSubscription() {
        return view.getPageObservable()
                .b((f.a.f.c_2<Integer>) integer -> integer.intValue());
    }

    public void bind() {
        // The subscription is added before the page is requested, so it is in place when loading
        // starts.
        subscriber.a(createSubscription());
        loadUrlFromIntent();
    }
}
