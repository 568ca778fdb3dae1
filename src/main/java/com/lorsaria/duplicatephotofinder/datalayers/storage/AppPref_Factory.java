/*
 * Provider that builds a new AppPref from the supplied Context on every get(), bypassing the
 * getInstance singleton, so each build rebinds AppPref's static preference references; create() is
 * a static shorthand for the constructor.
 */
package com.lorsaria.duplicatephotofinder.datalayers.storage;

import android.content.Context;

import javax.inject.Provider;

public final class AppPref_Factory implements Provider<AppPref> {
    private final Provider<Context> mContextProvider;

    public AppPref_Factory(Provider<Context> mContextProvider) {
        this.mContextProvider = mContextProvider;
    }

    @Override
    public AppPref get() {
        return new AppPref(mContextProvider.get());
    }

    public static AppPref_Factory create(Provider<Context> mContextProvider) {
        return new AppPref_Factory(mContextProvider);
    }
}
