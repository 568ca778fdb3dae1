package com.lorsaria.duplicatephotofinder.application.di;

import android.content.Context;

import app.photo.finder.utils.presenter.PresenterUtility;

/**
 * What the application hands to every screen's component: its context and the presenters'
 * shared dependency.
 */
public interface AppComponent {
    Context getContext();

    PresenterUtility provideDependency();
}
