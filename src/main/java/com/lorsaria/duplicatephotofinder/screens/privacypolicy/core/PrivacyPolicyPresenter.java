/*
 * Wires the privacy-policy screen together: bind() subscribes to the view's page stream and then
 * asks the view to load the URL carried by the activity's intent. The subscription goes into the
 * caller-supplied CompositeDisposable, so disposing that composite ends it.
 */
package com.lorsaria.duplicatephotofinder.screens.privacypolicy.core;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class PrivacyPolicyPresenter {

    private PrivacyPolicyActivityHolder activityHolder;
    private PrivacyPolicyScreenView view;

    private CompositeDisposable subscriber;

    public PrivacyPolicyPresenter(
            PrivacyPolicyActivityHolder activityHolder,
            PrivacyPolicyScreenView view,
            CompositeDisposable subscriber) {
        this.activityHolder = activityHolder;
        this.view = view;
        this.subscriber = subscriber;
    }

    private void loadUrlFromIntent() {
        // A null intent means no URL is loaded.
        if (activityHolder.getActivity().getIntent() != null) {
            view.loadUrlFromIntent(activityHolder.getActivity().getIntent());
        }
    }

    private Disposable createSubscription() {
        return view.getPageObservable()
                .subscribe((Consumer<Integer>) integer -> integer.intValue());
    }

    public void bind() {
        subscriber.add(createSubscription());
        loadUrlFromIntent();
    }
}
