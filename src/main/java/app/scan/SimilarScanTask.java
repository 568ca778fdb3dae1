/*
 * Finds visually similar images in MediaStore. Each image is decoded at reduced size, scaled to a
 * fixed 256 by 256 grid and reduced to a list of RGB samples. doInBackground opens a notification,
 * collects the samples per file while reporting progress, drops excluded paths, then repeatedly
 * takes the first remaining image and gathers every image AppManager.rgbCompare matches with it.
 * reportProgress keeps the callback, shared AppManager fields and notification 1 in step.
 * onPreExecute empties both duplicate tables before the scan. onPostExecute publishes and saves
 * the groups, signals the callback and replaces the notification text with a found or not-found
 * summary.
 */
package app.scan;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.NotificationCompat;

import app.scan.listener.ScanProgressListener;
import app.photo.finder.utils.log.AppLogger;
import com.lorsaria.duplicatephotofinder.R;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.model.RgbObject;
import com.lorsaria.duplicatephotofinder.datalayers.model.RgbValueImages;
import com.lorsaria.duplicatephotofinder.datalayers.model.RgbValuePath;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExactDuplicateImageList;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExcludeScanImageList;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableSimilarDuplicateImageList;
import com.lorsaria.duplicatephotofinder.screens.DuplicateImageListing.DuplicateImageListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Similar-image scan. Decodes each MediaStore image at reduced size and samples its RGB values.
 * Groups images that AppManager.rgbCompare accepts, and reports progress through the callback and
 * a notification.
 */
public class SimilarScanTask extends AsyncTask<String, String, List<GroupModel>> {

    Context context;
    ScanProgressListener callback;
    NotificationManager notificationManager;
    NotificationCompat.Builder mBuilder;
    /**
     * Last group tag handed out; tags start at 1 and rise only when a group with more than one
     * image is kept.
     */
    int groupTagCounter = 0;
    /**
     * Running count of extra similar images, changed only by nextDuplicateCount.
     */
    int duplicateCounter = 0;
    /**
     * Passed on as the IS_FROM_NOTIFICATION extra of the intent the notification opens.
     */
    boolean fromNotification;
    private String CHANNEL_ID;
    private NotificationChannel notificationChannel;

    public SimilarScanTask(Context ctx, ScanProgressListener callback, boolean fromNotification) {

        context = ctx;
        this.callback = callback;
        this.fromNotification = fromNotification;
        // On Android O and later the channel is only built here; it is registered with the system
        // in showNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CHANNEL_ID = context.getPackageName().concat("ANDROID");
            notificationChannel = new NotificationChannel(CHANNEL_ID,
                    context.getResources().getString(R.string.scheduled_notification),
                    NotificationManager.IMPORTANCE_DEFAULT);
        }
    }


    private void clearTables() {
        TableExactDuplicateImageList tableExactDuplicateImageList = new TableExactDuplicateImageList(context);
        TableSimilarDuplicateImageList tableSimilarDuplicateImageList = new TableSimilarDuplicateImageList(context);
        tableExactDuplicateImageList.deleteAndCreateTable();
        tableSimilarDuplicateImageList.deleteAndCreateTable();
    }

    /**
     * Each pass takes the first remaining image as the reference and tests every remaining entry
     * against its samples. Every matched entry, the reference included when rgbCompare accepts it,
     * is removed afterwards, so each image joins at most one group. Only passes with more than one
     * match become groups. Example: with images A, B, C where only B matches A, the first pass
     * groups A and B, and the next pass leaves C alone.
     */
    private List<GroupModel> groupSimilar(List<RgbValuePath> indirectory, int totalFileCount, int presentCount, String... progressText) {
        List<GroupModel> lstSimilarGroups = new ArrayList<>();
        // This local shadows the field and takes its value from nextDuplicateCount, so the total
        // written at the end is the field's count.
        int duplicateCounter = 0;
        while (indirectory.size() > 0) {
            List<RgbValuePath> listHandledDuplicate = new ArrayList<>();
            List<ImageDetails> indvGroupList = new ArrayList<>();
            List<RgbObject> rgbObjects = indirectory.get(0).getListOfPixelsRgbValue();
            int duplicatePosition = 0;
            for (int i = 0; i < indirectory.size(); i++) {
                if (indirectory.get(i) != null && AppManager.rgbCompare(rgbObjects, indirectory.get(i).getListOfPixelsRgbValue())) {
                    // The first match of a pass is the reference copy; each later one counts as a
                    // duplicate and updates the notification.
                    if (duplicatePosition != 0) {
                        duplicateCounter = nextDuplicateCount();
                        reportProgress(totalFileCount, presentCount, duplicateCounter, progressText);
                    }
                    duplicatePosition++;
                    ImageDetails details = new ImageDetails();
                    details.setImage(indirectory.get(i).getFilePath());
                    details.setImageCheckBox(false);
                    details.setPosition(i);
                    // The tag the group takes below if it has more than one image.
                    details.setImageItemGrpTag(groupTagCounter + 1);
                    details.setImageSize(AppManager.getFileSize(indirectory.get(i).getFilePath()));
                    details.setImageResolution(indirectory.get(i).getImageResolution());
                    details.setDateAndTime(indirectory.get(i).getDateAndTime());

                    indvGroupList.add(details);
                    // Collected separately and removed after the loop, so the indexes used inside
                    // the loop stay valid.
                    listHandledDuplicate.add(indirectory.get(i));
                }
            }
            indirectory.removeAll(listHandledDuplicate);
            if (indvGroupList.size() > 1) {
                groupTagCounter++;
                GroupModel groupModel = new GroupModel();
                groupModel.setGroupSetCheckBox(false);
                groupModel.setGroupTag(groupTagCounter);
                groupModel.setIndividualGrpOfDupes(indvGroupList);
                lstSimilarGroups.add(groupModel);
            }
        }
        // Stored so that onPostExecute and the notification text can read the similar total.
        AppManager.setSimilarTotalDuplicates(duplicateCounter);
        return lstSimilarGroups;
    }


    private List<ImageDetails> getExcludedImages() {

        TableExcludeScanImageList table = new TableExcludeScanImageList(context);

        return table.getDataForExcludeScan();

    }


    /**
     * Must run before reportProgress, because it creates the notification manager and mBuilder
     * that reportProgress uses.
     */
    private void showNotification() {
        Intent intent = new Intent(context, DuplicateImageListActivity.class);
        intent.putExtra("IS_FROM_NOTIFICATION", fromNotification);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and flags 0; the intent brings the listing screen to the top instead of
        // stacking a new copy.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel.setDescription(context.getString(R.string.scheduled_notification));
            notificationChannel.enableLights(true);

            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{0, 0, 0, 0, 0, 0, 0, 0, 0});
            notificationChannel.setShowBadge(true);
            // Creating a channel with an existing id updates that channel instead of adding
            // another, so repeated scans reuse one channel.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        mBuilder.setContentTitle(context.getString(R.string.app_name));
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        // 2 is NotificationCompat.PRIORITY_MAX.
        mBuilder.setPriority(2);
        mBuilder.setAutoCancel(true);
        // Later updates to notification 1 replace its content without sounding or vibrating again.
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setContentIntent(pendingIntent);
        // Every notify in this class uses id 1, so each update replaces the same notification.
        notificationManager.notify(1, mBuilder.build());
    }


    /**
     * progressText[0] selects the text. "scanning" shows a determinate bar with the count from
     * progressText[1]. The two summary strings come from onPostExecute as a single-element array.
     * Any other value is a sorting update whose text depends on whether the exact scan is still
     * running.
     */
    private void reportProgress(int totalCount, int scannedCount, int duplicateCount, String... progressText) {
        String text = "";
        AppManager.progressText = progressText[0];
        AppManager.totalCount = totalCount;
        AppManager.scanCount = scannedCount;

        AppLogger.log("setContentProgress", "" + duplicateCount);
        callback.onGoingProgress(progressText, totalCount, scannedCount);

        // Only this branch reads progressText[1]; the summary calls pass a single string, which
        // the other branches do not index past.
        if (progressText[0].equalsIgnoreCase("scanning")) {
            mBuilder.setProgress(totalCount, scannedCount, false);
            text = "Scanning Images: " + progressText[1];
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(text));
        } else if (progressText[0].equals(context.getString(R.string.no_duplicate_found))) {
            text = progressText[0];
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
            mBuilder.setContentText(text);
        } else if (progressText[0].equals(context.getString(R.string.duplicate_found))) {
            // The exact total comes from AppManager, so it reflects whatever the exact scan has
            // written by this point.
            text = "‣ " + progressText[0] +
                    "\n • Exact Image(s):- " +
                    AppManager.getExactTotalDuplicates() + "\t\t\t\t\t\t\t" +
                    "• Similar Image(s):- " +
                    duplicateCount;
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
            mBuilder.setContentText(text);
        } else if (AppManager.SCANNING_EXACT_FLAG) {
            text = "Sorting Duplicates... " +
                    "\nExact Photos: " +
                    "Sorting Duplicates " +
                    "\nSimilar Photos: " +
                    duplicateCount;
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
            mBuilder.setContentText(text);
            notificationManager.notify(1, mBuilder.build());
            return;
        } else {
            text = "\n" +
                    " • Sorting Images..." +
                    "\n • Exact Image(s):- " +
                    AppManager.getExactTotalDuplicates() + "\t\t\t\t\t\t\t" +
                    "• Similar Image(s):- " +
                    duplicateCount;
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
            mBuilder.setContentText(text);
        }

        notificationManager.notify(1, mBuilder.build());
    }

    private void saveSimilarGroups(List<GroupModel> groups) {
        // An empty result writes nothing, leaving the table as clearTables left it.
        if (groups.size() > 0) {
            TableSimilarDuplicateImageList table = new TableSimilarDuplicateImageList(context);
            for (GroupModel model : groups) {
                AppLogger.log("Data inserted", model.getGroupTag() + " ");
                table.insertBulkData(model.getIndividualGrpOfDupes());
            }
        }
    }

    private int nextDuplicateCount() {
        return ++duplicateCounter;
    }

    /**
     * Paths are compared ignoring case; the list is modified in place and returned.
     */
    private List<RgbValuePath> removeExcluded(List<RgbValuePath> indirectory, List<ImageDetails> lstExcludeImage) {
        for (int i = 0; i < lstExcludeImage.size(); i++) {
            String imagePath = lstExcludeImage.get(i).getImage();
            for (int j = 0; j < indirectory.size(); j++) {
                RgbValuePath image = indirectory.get(j);
                if (image.getFilePath().equalsIgnoreCase(imagePath)) {
                    indirectory.remove(image);
                }
            }
        }
        return indirectory;
    }

    @Override
    protected List<GroupModel> doInBackground(String... strings) {

        AppManager.SCANNING_SIMILAR_FLAG = true;
        List<RgbValuePath> indirectory = new ArrayList<>();
        String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Cursor cur = context.getContentResolver().query(images, projection, null, null, null);

        int columnIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        AppLogger.log("doInBackground", "00000----" + images + "\n" + cur.getCount());

        // Shows the notification before the first progress report, which needs mBuilder.
        showNotification();
        int totalFileCount = 0;
        while (cur.moveToNext()) {

            totalFileCount++;
            try {
                String filePath = cur.getString(columnIndex);
                String[] progressText = new String[]{"scanning", "" + totalFileCount};
                // Reported before decoding, so files that fail or are skipped still advance the
                // count.
                reportProgress(cur.getCount(), totalFileCount, 0, progressText);
                publishProgress(progressText);
                String imageResolution = AppManager.getImageResolution(filePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Asks the decoder for about one eighth of the width and height, for example 4000
                // by 3000 becomes about 500 by 375.
                options.inSampleSize = 8;
                Bitmap decoded = BitmapFactory.decodeFile(filePath, options);
                // Images that decode below 96 pixels on either side are skipped. Example: 640 by
                // 480 decodes to 80 by 60 and is left out.
                if (decoded != null && decoded.getWidth() >= 96 && decoded.getHeight() >= 96) {
                    // Scaling to a fixed 256 by 256 gives every image sample lists taken from the
                    // same grid.
                    Bitmap bitmap = Bitmap.createScaledBitmap(decoded, 256, 256, true);
                    RgbValueImages rgbValueImages = new RgbValueImages();
                    RgbValuePath rgbValuePath = new RgbValuePath();
                    rgbValuePath.setListOfPixelsRgbValue(rgbValueImages.getRgbValue(bitmap));
                    rgbValuePath.setFilePath(filePath);
                    rgbValuePath.setImageResolution(imageResolution);
                    rgbValuePath.setDateAndTime(AppManager.getDateAndTime(filePath));
                    indirectory.add(rgbValuePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The second element is a plain label; only the first element, "sorting", steers
        // reportProgress.
        String[] progressText = new String[]{"sorting", "Sorting duplicates..."};
        publishProgress(progressText);
        List<ImageDetails> lstExcludeImage = getExcludedImages();
        if (lstExcludeImage.size() > 0) {
            indirectory = removeExcluded(indirectory, lstExcludeImage);
        }
        // The cursor is closed only afterwards because cur.getCount() is still needed here.
        List<GroupModel> lstSimilarGroups = groupSimilar(indirectory, cur.getCount(), totalFileCount, progressText);
        cur.close();
        return lstSimilarGroups;
    }


    @Override
    protected void onPostExecute(List<GroupModel> groups) {
        AppLogger.log("Post Execute Call", "");
        super.onPostExecute(groups);
        // Clears the shared scan fields first, so readers no longer see an active similar scan.
        AppManager.progressText = "";
        AppManager.totalCount = 0;
        AppManager.scanCount = 0;
        AppManager.SCANNING_SIMILAR_FLAG = false;
        AppManager.isSCAN_ONE_TIME_SIMILAR = true;
        AppManager.setLstGroupOfSimilarDuplicate(groups);
        saveSimilarGroups(groups);
        callback.checkScanFinish();
        // Either kind of duplicate counts as found, so the summary still shows when only exact
        // duplicates exist.
        if (AppManager.getExactTotalDuplicates() > 0 || AppManager.getSimilarTotalDuplicates() > 0) {
            reportProgress(0, 0, AppManager.getSimilarTotalDuplicates(), context.getString(R.string.duplicate_found));
        } else {
            reportProgress(0, 0, 0, context.getString(R.string.no_duplicate_found));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so both tables are empty before this scan
        // saves its groups.
        clearTables();
    }
}
