/*
 * Decides what each periodic trigger from NotificationWorkManager does. If the IS_SCHEDULE_SCAN
 * preference is on, it schedules the background duplicate scan job on API 21 and above; below that
 * it shows a reminder notification. If the preference is off, it shows the reminder when the
 * network is available. Otherwise it registers a ConnectionReceiver that posts the reminder once
 * connectivity returns. The connectionReceiver field tracks that pending listener, so this
 * instance registers at most one and removes it after posting directly.
 */
package com.lorsaria.duplicatephotofinder.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.application.BaseApplication;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;

import app.photo.finder.utils.AppUtils;

public class NotificationReceiver extends BroadcastReceiver {

    public BroadcastReceiver connectionReceiver = null;
    String channelId = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The default is true, so when no value has been stored the scan path is taken.
        if (AppPref.getInstance(context).getValue(AppPref.IS_SCHEDULE_SCAN, true)) {
            // Job scheduling needs the JobScheduler API added in Lollipop; older devices get only
            // the reminder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AppUtils.scheduleDuplicateFinderJob(context);
            } else {
                channelId = context.getPackageName().concat("ANDROID");
                Intent intentOtherNotification = AppUtils.createSplashIntent(context);
                String title = context.getResources().getString(R.string.app_name);
                String text = context.getResources().getString(R.string.notification_description);
                AppUtils.showNotification(context, channelId,
                        ((BaseApplication) context.getApplicationContext()).getNotificationId(),
                        title, text, intentOtherNotification);
            }
        } else {

            if (((BaseApplication) context.getApplicationContext()).isNetworkAvailable() == true) {
                channelId = context.getPackageName().concat("ANDROID");
                Intent intentOtherNotification = AppUtils.createSplashIntent(context);
                String title = context.getResources().getString(R.string.app_name);
                String text = context.getResources().getString(R.string.notification_description);
                AppUtils.showNotification(context, channelId,
                        ((BaseApplication) context.getApplicationContext()).getNotificationId(),
                        title, text, intentOtherNotification);
                // The notification was just posted, so a listener still waiting for connectivity
                // is removed to stop a second copy.
                if (connectionReceiver != null) {
                    context.unregisterReceiver(connectionReceiver);
                    connectionReceiver = null;
                }
            } else {
                // The null check stops this instance from registering a second listener while one
                // is already pending.
                if (connectionReceiver == null) {
                    connectionReceiver = new ConnectionReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                    // Registers on the application context rather than the broadcast's own
                    // context, so the listener is not bound to this single onReceive call.
                    context.getApplicationContext().registerReceiver(connectionReceiver, filter);
                }
            }
        }

    }
}
