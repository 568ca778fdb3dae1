/*
 * Drives the background chain. MainActivity queues NotificationWorkStart, which queues the unique
 * NotificationWorkManager work; that work schedules DuplicateFinderJobService, whose job runs the
 * scans and posts the result notification. Other tests cover the receiver, which posts a reminder
 * depending on the network, and the push service. Jobs are read from the JobScheduler, where
 * WorkManager's work is matched by its id extra, and notifications are read from the shadow
 * NotificationManager. Workers are built with parameters() and run directly through doWork.
 */
package com.lorsaria.duplicatephotofinder.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.RemoteMessage;
import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.TestMedia;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.storage.AppPref;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExactDuplicateImageList;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableSimilarDuplicateImageList;
import com.lorsaria.duplicatephotofinder.notification.push.service.FCMIntentService;
import com.lorsaria.duplicatephotofinder.notification.service.DuplicateFinderJobService;
import com.lorsaria.duplicatephotofinder.notification.workmanager.NotificationWorkManager;
import com.lorsaria.duplicatephotofinder.notification.workmanager.NotificationWorkStart;
import com.lorsaria.duplicatephotofinder.screens.MainScreen.MainActivity;
import com.lorsaria.duplicatephotofinder.screens.ScreensTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.UUID;

import app.photo.finder.utils.AppUtils;


@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    final Application app = RuntimeEnvironment.getApplication();
    JobScheduler jobs;
    NotificationManager notifications;

    @Before
    public void setUp() {
        TestMedia.register();
        jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The parameters carry a random id, empty input, no tags and run attempt 0. Runnable::run runs
     * any submitted task at once on the calling thread.
     */
    static WorkerParameters parameters() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(), new WorkerParameters.RuntimeExtras(),
                0, Runnable::run, null, null, null, null);
    }

    /**
     * Returns the first pending job whose service is the given class, or null if there is none.
     */
    JobInfo pendingJob(Class<?> service) {
        for (JobInfo job : jobs.getAllPendingJobs())
            if (job.getService().getClassName().equals(service.getName())) return job;
        return null;
    }

    /** The job that WorkManager asked the system to run the work with. */
    JobInfo job(WorkInfo work) {
        // WorkManager stores the work id in the job's extras under this key, which links a
        // WorkInfo to its system job.
        for (JobInfo job : jobs.getAllPendingJobs())
            if (work.getId().toString().equals(job.getExtras().getString("EXTRA_WORK_SPEC_ID"))) return job;
        throw new AssertionError("no job for " + work.getId());
    }

    void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void mainQueuesTheReminderWorkWhichQueuesTheTwelveHourWorkOnce() throws Exception {
        // setup() takes the activity through create, start and resume, and this queues the start
        // work.
        Robolectric.buildActivity(MainActivity.class).setup();
        WorkManager workManager = WorkManager.getInstance(app);
        List<WorkInfo> start = workManager.getWorkInfosByTag(NotificationWorkStart.class.getName()).get();
        assertEquals(1, start.size());
        assertEquals(WorkInfo.State.ENQUEUED, start.get(0).getState());

        // The delay is minutes times 60,000 ms, floored at 0; 30 minutes gives 1,800,000 ms. The
        // one-minute tolerance covers the time that passes between enqueueing the work and
        // computing the delay here.
        long delay = Math.max(0, AppUtils.minutesUntilNotificationTime() * 60_000);
        assertEquals(delay, job(start.get(0)).getMinLatencyMillis(), 60_000);

        // Running the start work twice checks that the second enqueue adds no second reminder
        // work.
        new NotificationWorkStart(app, parameters()).doWork();
        new NotificationWorkStart(app, parameters()).doWork();
        List<WorkInfo> reminder = workManager.getWorkInfosForUniqueWork(NotificationWorkManager.class.getName()).get();
        assertEquals("KEEP leaves one", 1, reminder.size());
        assertTrue(reminder.get(0).getTags().contains(NotificationWorkManager.class.getName()));
        // The network constraint shows up on the job as NETWORK_TYPE_ANY.
        assertEquals("it needs a network", JobInfo.NETWORK_TYPE_ANY, job(reminder.get(0)).getNetworkType());
    }

    @Test
    public void reminderWorkWithScheduledScanOnSchedulesTheScanJob() {
        // With the preference as register left it, the reminder work schedules the scan job with
        // id 0 and posts nothing.
        new NotificationWorkManager(app, parameters()).doWork();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, pendingJob(DuplicateFinderJobService.class).getId());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void scanJobRunsBothScansStoresThemNotifiesAndFinishes() throws Exception {
        // Two PNGs of the same colour have identical bytes, so they form one exact set and one
        // similar set.
        TestMedia.addPhoto(folder.getRoot(), "a.png", Color.RED);
        String copy = TestMedia.addPhoto(folder.getRoot(), "b.png", Color.RED);
        DuplicateFinderJobService service = Robolectric.buildService(DuplicateFinderJobService.class).create().get();

        // Returning true from onStartJob means the job is still running after the call returns,
        // and it has to call jobFinished itself.
        assertTrue(service.onStartJob(null));
        ScreensTest.settle();

        assertTrue(shadowOf(service).getIsJobFinished());
        assertEquals(1, new TableExactDuplicateImageList(app).getGroupListWithImage().size());
        assertEquals(1, new TableSimilarDuplicateImageList(app).getGroupListWithImage().size());
        GroupModel similar = AppManager.getLstGroupOfSimilarDuplicate().get(0);
        assertEquals("photos carry their set's tag", similar.getGroupTag(), similar.getIndividualGrpOfDupes().get(0).getImageItemGrpTag());
        // The result notification uses id 1.
        Notification result = shadowOf(notifications).getNotification(1);
        assertTrue(shadowOf(result).getContentText().toString().startsWith("‣ " + app.getString(R.string.duplicate_found)));

        // The next scheduled scan, in the same process, after the copy is gone.
        new java.io.File(copy).delete();
        TestMedia.images.remove(copy);
        assertTrue(Robolectric.buildService(DuplicateFinderJobService.class).create().get().onStartJob(null));
        ScreensTest.settle();
        // The second result is posted under the same id 1, so it replaces the first notification.
        assertEquals(app.getString(R.string.no_duplicate_found), shadowOf(shadowOf(notifications).getNotification(1)).getContentText());
    }

    @Test
    public void scheduledScanOffPostsTheReminderOnlineOrOnceTheNetworkIsBack() {
        // With scheduled scan off, the receiver posts the reminder itself instead of scheduling
        // the scan job.
        AppPref.getInstance(app).setValue(AppPref.IS_SCHEDULE_SCAN, false);
        setOnline(true);
        app.sendBroadcast(new Intent(app, com.lorsaria.duplicatephotofinder.notification.receiver.NotificationReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertNull(pendingJob(DuplicateFinderJobService.class));

        notifications.cancelAll();
        // While offline, the broadcast posts nothing.
        setOnline(false);
        app.sendBroadcast(new Intent(app, com.lorsaria.duplicatephotofinder.notification.receiver.NotificationReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        setOnline(true);
        // Once the device is online again, a connectivity broadcast brings the reminder out.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.notification_description), shadowOf(reminder).getContentText());
    }

    @Test
    public void pushMessagesAreTakenAndTheirDisplayStaysOff() {
        FCMIntentService service = Robolectric.buildService(FCMIntentService.class).create().get();
        service.onNewToken("token");
        // The first message carries data only. The second also carries title and body keys.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("key", "value").build());
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("gcm.n.e", "1")
                .addData("gcm.n.title", "Title").addData("gcm.n.body", "Body").build());

        // Handling the messages leaves NOTIFICATION_ID above 0, yet no notification is shown.
        assertTrue(service.NOTIFICATION_ID > 0);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
