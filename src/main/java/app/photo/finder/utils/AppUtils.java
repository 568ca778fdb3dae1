/*
 * Static helpers for Android platform work: posting and cancelling notifications, building the
 * intent a notification opens, timing the next reminder, MediaStore id lookup, connectivity
 * checks, opening settings, store, share and video choosers, scheduling the job service, inflating
 * layouts, caching the screen size and checking the installer. The class keeps no state of its
 * own. loadScreenSize writes AppState.screenWidth and screenHeight, which DialogHelper reads
 * later, so it has to run before those dialogs are built. showNotification registers its channel
 * on Android O and later every time it is called, just before posting.
 */
package app.photo.finder.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.notification.service.DuplicateFinderJobService;
import com.lorsaria.duplicatephotofinder.screens.splash.SplashActivity;

import app.photo.finder.utils.log.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppUtils {

    /**
     * Removes a posted notification by id; pass the same notificationId that was given to
     * showNotification.
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(notifyId);
    }

    /**
     * NEW_TASK with CLEAR_TASK starts the splash in a fresh task and clears any existing
     * activities of that task, which also lets a non-activity context start it.
     */
    public static Intent createSplashIntent(Context context) {

        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The receiving activity reads this true boolean extra under
        // AppState.launchedFromNotifKey.
        intent.putExtra(AppState.launchedFromNotifKey, true);

        return intent;
    }

    /**
     * Returns minutes until today's 9:00 if that is still ahead, otherwise minutes until today's
     * 21:00. Example: at 14:30 untilMorning is negative, so delay is 21:00 minus 14:30, which
     * gives 390. After 21:00 both differences are negative and the evening one is returned, for
     * example -60 at 22:00.
     */
    public static long minutesUntilNotificationTime() {
        Calendar dateNow = Calendar.getInstance();

        Calendar morning = Calendar.getInstance();
        Calendar evening = Calendar.getInstance();

        morning.set(Calendar.HOUR_OF_DAY, 9);
        morning.set(Calendar.MINUTE, 0);
        morning.set(Calendar.SECOND, 0);

        evening.set(Calendar.HOUR_OF_DAY, 21);
        evening.set(Calendar.MINUTE, 0);
        evening.set(Calendar.SECOND, 0);

        Date today = dateNow.getTime();
        Date morningTime = morning.getTime();
        Date eveningTime = evening.getTime();

        long untilMorning = morningTime.getTime() - today.getTime();
        long delay = eveningTime.getTime() - today.getTime();

        // Morning is preferred whenever it is still in the future, so at 07:00 the result is 120,
        // not 840.
        if (untilMorning > 0) {
            delay = untilMorning;
        }

        // toMinutes truncates, so a remaining 59 seconds gives 0.
        return TimeUnit.MILLISECONDS.toMinutes(delay);
    }

    /**
     * Looks up the MediaStore Files row whose DATA column equals path exactly and returns its _ID.
     * The result is 0 when no row matches or the query returns a null cursor.
     */
    public static long getImageIdByPath(String path, Context context) {

        long id = 0;

        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String selection = MediaStore.Files.FileColumns.DATA + "=?";
        String[] selectionArgs = new String[]{path};
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID};

        Cursor cursor = cr.query(uri, projection, selection, selectionArgs, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The id is read as a string and parsed; each matching row overwrites it, so the
                // last row wins.
                id = Long.parseLong(cursor.getString(cursor.getColumnIndex(projection[0])));
            }
            cursor.close();
        }

        return id;
    }

    /**
     * Returns true when a network is connected or connecting; any exception in the lookup yields
     * false.
     */
    public static boolean isInternetConnected(Context context) {
        try {

            ConnectivityManager connectivityManager;
            try {
                // Tries the application context first, then the given context if that throws, and
                // falls back to null if both throw.
                connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception ignore) {
                ignore.printStackTrace();
                try {
                    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    connectivityManager = null;
                }
            }

            if (connectivityManager != null) {
                // From Lollipop on only the active network is checked, and a network that is still
                // connecting counts as connected.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    return activeNetwork != null
                            && activeNetwork.isConnectedOrConnecting();
                }

                // Older versions scan every network and need a fully CONNECTED state; the first
                // one found is logged and ends the scan.
                NetworkInfo[] connectionInfoAll = connectivityManager.getAllNetworkInfo();
                if (connectionInfoAll != null) {
                    for (NetworkInfo aConnectionInfoAll : connectionInfoAll) {
                        if (aConnectionInfoAll.getState() == NetworkInfo.State.CONNECTED) {
                            AppLogger.log("Utils", "isConnectingToInternet: NETWORKNAME=" + aConnectionInfoAll.getTypeName());
                            return true;

                        }
                    }
                    return false;

                }

            }
            return false;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Opens this app's system details page. A positive code uses startActivityForResult, so the
     * activity later receives that request code; zero or negative starts it without a result.
     */
    public static void openAppSettings(Activity context, int code) {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        i.setData(uri);
        if (code > 0) {
            context.startActivityForResult(i, code);
        } else {
            context.startActivity(i);
        }
    }

    public static void openVideoWith(Context context, String path) {

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(path), "video/*");
        // Wraps the VIEW intent in a chooser titled Open With, so the user picks a video app each
        // time.
        context.startActivity(Intent.createChooser(intent, "Open With"));
    }

    /**
     * Tries the market: scheme first and, if no app handles it, opens the web store page instead.
     * NEW_TASK allows a non-activity context, and NO_HISTORY keeps the store out of the back
     * stack. NEW_DOCUMENT is added only on Lollipop and later.
     */
    public static void openPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Intent.FLAG_ACTIVITY_NEW_DOCUMENT : 0));
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void shareText(Context ctx, String text) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // Appends two newlines and this app's store link to the caller's text before showing the
        // share chooser.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + "https://play.google.com/store/apps/details?id=" + ctx.getPackageName());
        sharingIntent.setType("text/plain");
        ctx.startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    /**
     * Schedules DuplicateFinderJobService under job id 0, so a new call replaces a pending job
     * with that id. The job waits at least 1 second and asks for any network. The 3-second
     * override deadline lets it run once that time passes even if the network condition is not
     * met.
     */
    public static void scheduleDuplicateFinderJob(Context context) {
        ComponentName componentName = new ComponentName(context, DuplicateFinderJobService.class);
        JobInfo info = new JobInfo.Builder(0, componentName)
                .setMinimumLatency(1 * 1000)
                .setOverrideDeadline(3 * 1000)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setRequiresCharging(false).build();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(info);
    }

    //setup view

    public static View inflateLayout(AppCompatActivity context, int layout) {

        // Inflates into a new full-size FrameLayout with attachToRoot true, so the returned View
        // is that FrameLayout wrapper, not the layout's own root.
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        frameLayout.setLayoutParams(params);
        LayoutInflater inflater = LayoutInflater.from(context);

        return inflater.inflate(layout, frameLayout, true);
    }

    //screen size

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static void loadScreenSize(Context context) {

        // Display.getSize gives the app-usable size, which can leave out system decorations such
        // as the navigation bar. If no WindowManager is available, the cached AppState values stay
        // unchanged.
        final WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (windowManager == null) {
            return;
        }

        final Display display = windowManager.getDefaultDisplay();
        final Point point = new Point();

        display.getSize(point);

        AppState.screenWidth = point.x;
        AppState.screenHeight = point.y;
    }

    //---Notification

    public static void showNotification(Context context, String channelId,
                                        int notificationId, String title,
                                        String message, Intent intent) {

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (mNotificationManager == null) {
            return;
        }

        // Request code 0 with FLAG_ONE_SHOT: the PendingIntent can be sent only once, and calls
        // whose intents match share the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int color = ContextCompat.getColor(context, R.color.colorPrimary);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Channel name and description both use the same string resource. Creating a channel
            // whose id already exists keeps the user's earlier settings for it, so running this on
            // every call does not reset them.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, context.getString(R.string.scheduled_notification), NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.setDescription(context.getString(R.string.scheduled_notification));
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder statusBarBuilder =
                new NotificationCompat.Builder(context, channelId);

        statusBarBuilder.setSmallIcon(R.drawable.ic_notification);
        statusBarBuilder.setContentTitle(title);
        statusBarBuilder.setContentText(message);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        statusBarBuilder.setStyle(style);

        statusBarBuilder.setAutoCancel(true);
        statusBarBuilder.setSound(soundUri);
        // On O and later, importance comes from the channel (DEFAULT), so this priority only
        // applies to older versions.
        statusBarBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
        statusBarBuilder.setColor(color);
        statusBarBuilder.setContentIntent(pendingIntent);

        mNotificationManager.notify(notificationId, statusBarBuilder.build());
    }

    /**
     * Reports whether the installer package name contains any listed entry. The match is by
     * substring, so short entries such as "vivo" match any installer name that includes them. A
     * null installer name returns false.
     */
    public static boolean isInstalledFromStore(Context context) {
        boolean fromStore = false;

        List<String> supportedStores = new ArrayList<>(Arrays.asList(new String[]{
                "com.android.vending",
                "com.google.android.feedback",
                "com.sec.android.app.samsungapps",
                "com.realmestore.app",
                "com.amazon.venezia",
                "vivo",
                "xiaomi",
                "com.heytap.market"
        }));

        PackageManager packageManager = context.getPackageManager();
        String appPackageName = context.getPackageName();
        String installerPackageName = packageManager.getInstallerPackageName(appPackageName);

        if (installerPackageName != null) {
            for (String store: supportedStores) {
                if (installerPackageName.contains(store)) {
                    fromStore = true;
                    break;
                }
            }

        }
        return fromStore;
    }

}
