/*
 * Receives Firebase Cloud Messaging pushes and prepares a local notification from each one.
 * onMessageReceived sets two fields, the channel id and a notification id taken from the clock,
 * and then calls sendOtherNotification, which reads those fields. That call order matters because
 * sendOtherNotification never sets them itself. Only messages that carry a notification payload
 * get as far as reading a title and body. The tap target is SplashActivity, or an empty Intent
 * when BaseApplication.isSplashIntentEnabled is false.
 */
package com.lorsaria.duplicatephotofinder.notification.push.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.lorsaria.duplicatephotofinder.application.BaseApplication;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.screens.splash.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.photo.finder.utils.AppUtils;

import java.util.Date;
import java.util.Random;

public class FCMIntentService extends FirebaseMessagingService {

    /**
     * Set on each message and read by sendOtherNotification, so it is valid only after
     * onMessageReceived has run.
     */
    public int NOTIFICATION_ID = 0;
    String channelId = null;

    @Override
    public void onNewToken(@NonNull String s) {
        // Nothing is stored; the new token goes only to the superclass.
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        // Returns before any field is touched, so a null message leaves the previous channel and
        // notification ids in place.
        if (remoteMessage == null)
            return;

        channelId = getPackageName().concat("PUSH");

        //----------------------Generate a notification id from the current time-----------------------------
        try {
            // Milliseconds become whole seconds and are then folded into int range. For example,
            // 5,000,000,000 ms gives 5,000,000 s, which is below Integer.MAX_VALUE and stays
            // 5,000,000.
            NOTIFICATION_ID = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        } catch (Exception ex) {
            ex.printStackTrace();
            Random generator = new Random();
            // The fallback id lies in 10..9008, because nextInt(8999) returns 0..8998.
            NOTIFICATION_ID = generator.nextInt(8999) + 10;
        }
        sendOtherNotification(remoteMessage);
    }

    private void sendOtherNotification(RemoteMessage remoteMessage) {

        // Data-only messages have no notification part and are dropped here.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        String title = remoteMessage.getNotification().getTitle();
        String text = remoteMessage.getNotification().getBody();

        Intent intent = null;
        // Defaults to true, so if reading the static flag fails, even during class initialisation,
        // the splash screen stays the tap target.
        boolean isSplashIntentEnabled = true;
        try {
            isSplashIntentEnabled = BaseApplication.isSplashIntentEnabled;
        } catch (ExceptionInInitializerError | Exception | NoClassDefFoundError ex) {
            ex.printStackTrace();
        }
        if (isSplashIntentEnabled) {
            intent = new Intent(getApplicationContext(), SplashActivity.class);
        }

        if (intent == null) {
            // Stands in an empty Intent so the notification call never receives null.
            intent = new Intent();
        }

        AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);
        if (1 == 0)
            AppUtils.showNotification(this, channelId, NOTIFICATION_ID, title, text, intent);

    }

}
