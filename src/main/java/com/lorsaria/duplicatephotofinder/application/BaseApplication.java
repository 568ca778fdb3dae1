package com.lorsaria.duplicatephotofinder.application;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;

import com.lorsaria.duplicatephotofinder.application.di.AppComponent;

import app.photo.finder.utils.AppUtils;
import app.photo.finder.utils.presenter.PresenterUtility;

/**
 * Builds the component every screen's injection starts from, measures the screen that the dialogs
 * size themselves by, and configures WorkManager, which initialises itself on first use.
 */
public class BaseApplication extends Application implements Configuration.Provider {

    /**
     * Whether a push message opens the splash screen.
     */
    public static boolean isSplashIntentEnabled = true;
    private static AppComponent appComponent;
    /**
     * Id 1 is the scan's progress notification, so every other notification takes a later one.
     */
    private int notificationId = 1;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PresenterUtility presenterUtility = new PresenterUtility();
        appComponent = new AppComponent() {
            @Override
            public Context getContext() {
                return BaseApplication.this;
            }

            @Override
            public PresenterUtility provideDependency() {
                return presenterUtility;
            }
        };
        AppUtils.loadScreenSize(this);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public int getNotificationId() {
        return ++notificationId;
    }

    public boolean isNetworkAvailable() {
        return AppUtils.isInternetConnected(this);
    }
}
