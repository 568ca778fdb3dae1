/*
 * Shows one reminder notification after the network comes back, then stops listening.
 * NotificationReceiver registers it at run time for connectivity and Wi-Fi state broadcasts. Each
 * broadcast checks BaseApplication.isNetworkAvailable. When the network is up, it posts the
 * app-name and description notification that opens the splash intent.
 */
package com.lorsaria.duplicatephotofinder.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.application.BaseApplication;

import app.photo.finder.utils.AppUtils;

public class ConnectionReceiver extends BroadcastReceiver {

    Context context;
    String channelId = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        // Broadcasts also arrive when the network drops; those do nothing and the receiver stays
        // registered.
        if (((BaseApplication) context.getApplicationContext()).isNetworkAvailable() == true) {
            if (((BaseApplication) context.getApplicationContext()).isNetworkAvailable() == true) {
                channelId = context.getPackageName().concat("ANDROID");
                Intent intentOtherNotification = AppUtils.createSplashIntent(context);
                String title = context.getResources().getString(R.string.app_name);
                String text = context.getResources().getString(R.string.notification_description);
                AppUtils.showNotification(context, channelId,
                        ((BaseApplication) context.getApplicationContext()).getNotificationId(),
                        title, text, intentOtherNotification);
                // Unregistering after the first successful post keeps later connectivity changes
                // from posting the same reminder again.
                context.unregisterReceiver(this);
            }
        }

    }
}
