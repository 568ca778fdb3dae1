/*
 * Periodic worker that hands each run to NotificationReceiver. It builds the channel id, splash
 * intent, title and text for a reminder. It then sends an explicit broadcast to
 * NotificationReceiver, which chooses between scheduling the scan and posting a reminder.
 */
package com.lorsaria.duplicatephotofinder.notification.workmanager;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.application.BaseApplication;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.notification.receiver.NotificationReceiver;

import app.photo.finder.utils.AppUtils;

public class NotificationWorkManager extends Worker {

    String channelId = null;
    Context context;

    public NotificationWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        context = getApplicationContext();

        // The channel id is the package name with "ANDROID" appended, the same id both receivers
        // use.
        channelId = context.getPackageName().concat("ANDROID");
        Intent intentOtherNotification = AppUtils.createSplashIntent(context);
        String title = context.getResources().getString(R.string.app_name);
        String text = context.getResources().getString(R.string.notification_description);
        AppPref.getInstance(context).getValue("REMOVE_ADS_KEY", true);
        if (1 == 0)
            AppUtils.showNotification(context, channelId, ((BaseApplication) getApplicationContext()).getNotificationId(), title, text, intentOtherNotification);
        // The scheduled scan, or the reminder when it is off, is the receiver's to run.
        context.sendBroadcast(new Intent(context, NotificationReceiver.class));
        // Success is returned whatever the receiver later does, so WorkManager applies no retry
        // backoff and the period continues.
        return Result.success();
    }
}
