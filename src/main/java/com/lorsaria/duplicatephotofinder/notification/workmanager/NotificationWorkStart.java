/*
 * One-off worker that puts the recurring NotificationWorkManager job in place. It builds a 12-hour
 * periodic request that needs a connected network. The request is enqueued as unique work named
 * after that class with the KEEP policy, so running this worker again leaves an existing schedule
 * untouched.
 */
package com.lorsaria.duplicatephotofinder.notification.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

public class NotificationWorkStart extends Worker {

    /**
     * Used only inside doWork; it keeps no state between runs.
     */
    private PeriodicWorkRequest mPeriodicWorkRequest;

    public NotificationWorkStart(@NonNull Context context,
                                 @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

    }

    @NonNull
    @Override
    public Result doWork() {

        Constraints.Builder builder = new Constraints.Builder();
        // With this constraint, each 12-hour run waits until the device has a network connection.
        builder.setRequiredNetworkType(NetworkType.CONNECTED);

        Constraints mConstraints = builder.build();
        // Twelve hours is well above WorkManager's 15-minute minimum for periodic work, so the
        // interval is not clamped.
        PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(NotificationWorkManager.class, 12, TimeUnit.HOURS)
                .addTag(NotificationWorkManager.class.getName())
                .setConstraints(mConstraints);

        mPeriodicWorkRequest = requestBuilder.build();
        // KEEP discards the new request when work with this name already exists, so the 12-hour
        // clock is not restarted.
        WorkManager.getInstance(getApplicationContext()).enqueueUniquePeriodicWork(NotificationWorkManager.class.getName(),
                ExistingPeriodicWorkPolicy.KEEP, mPeriodicWorkRequest);
        return Result.success();
    }
}
