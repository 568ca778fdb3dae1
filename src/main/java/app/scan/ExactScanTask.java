/*
 * Scans every image in MediaStore, computes an MD5 checksum for each file, and groups files whose
 * checksums repeat into numbered duplicate groups. doInBackground first collects the path,
 * checksum, resolution and date of each row, then drops excluded paths and builds one group for
 * each repeated checksum. Progress goes to shared AppManager fields and to the callback while it
 * runs. onPostExecute clears the scan fields, hands the groups to AppManager, saves them to the
 * exact duplicate table and signals the callback. totalFileSize and duplicateCounter keep growing
 * across groups within one task.
 */
package app.scan;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import app.scan.listener.ScanProgressListener;
import app.photo.finder.utils.log.AppLogger;
import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.model.MD5Checksum;
import com.lorsaria.duplicatephotofinder.datalayers.model.MD5ChecksumAndImagePath;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExactDuplicateImageList;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExcludeScanImageList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class ExactScanTask extends AsyncTask<String, String, List<GroupModel>> {

    Context context;
    ScanProgressListener callback;
    /**
     * Sum of the sizes of every copy after the first in each group, as returned by
     * AppManager.getFileSize.
     */
    long totalFileSize = 0;
    /**
     * Number of extra copies found so far across all groups; only nextDuplicateCount changes it.
     */
    int duplicateCounter = 0;

    public ExactScanTask(Context ctx, ScanProgressListener callback) {

        this.context = ctx;
        this.callback = callback;
    }


    /**
     * Collects every entry whose checksum equals md5Checksum, ignoring case. The first match is
     * kept as the original. Each further match adds its file size to totalFileSize and advances
     * duplicateCounter, so it counts extra copies across all groups. Example: groups of 3 and 2
     * copies give 2 + 1 = 3.
     */
    private List<ImageDetails> setDataIntoGroup(List<MD5ChecksumAndImagePath> arrayList, String md5Checksum, int totalGroupCount) {

        int size = arrayList.size();
        // Starts at the running total, so a group with no extra copy writes back an unchanged
        // total.
        int totalDuplicateCount = duplicateCounter;
        List<ImageDetails> individualGrpOfDupes = new ArrayList<>();
        int duplicatePosition = 0;
        for (int i = 0; i < size; i++) {
            if (arrayList.get(i).getMd5Checksum() != null) {
                if (arrayList.get(i).getMd5Checksum().equalsIgnoreCase(md5Checksum)) {
                    // The first match is the one kept as the original; only later matches add size
                    // and send a "sorting" progress update.
                    if (duplicatePosition != 0) {
                        addFileSize(AppManager.getFileSize(arrayList.get(i).getFilePath()));
                        totalDuplicateCount = nextDuplicateCount();
                        String[] progressText = new String[]{"sorting", "" + duplicateCounter};
                        callback.onGoingProgress(progressText, 0, 0);

                    }
                    duplicatePosition++;
                    ImageDetails details = new ImageDetails();
                    details.setImage(arrayList.get(i).getFilePath());
                    details.setImageCheckBox(false);
                    // The position is the index in the filtered list, not the cursor row.
                    details.setPosition(i);
                    // The per-image tag is zero-based, one less than the GroupModel tag the caller
                    // assigns.
                    details.setImageItemGrpTag(totalGroupCount);
                    details.setImageSize(AppManager.getFileSize(arrayList.get(i).getFilePath()));
                    details.setImageResolution(arrayList.get(i).getImageResolution());
                    details.setDateAndTime(arrayList.get(i).getDateAndTime());

                    individualGrpOfDupes.add(details);
                }
            }
        }


        // Written after every group, so the value left after the last group is the total for the
        // scan.
        AppManager.setExactTotalDuplicates(totalDuplicateCount);

        return individualGrpOfDupes;
    }

    private List<ImageDetails> getExcludedImages() {

        TableExcludeScanImageList table = new TableExcludeScanImageList(context);

        return table.getDataForExcludeScan();

    }

    private long addFileSize(long size) {
        totalFileSize += size;
        return totalFileSize;
    }


    /**
     * Inserts each group's images in list order; an empty result writes nothing.
     */
    private void saveExactGroups(List<GroupModel> groups) {
        if (groups.size() > 0) {
            TableExactDuplicateImageList table = new TableExactDuplicateImageList(context);
            for (GroupModel model : groups) {
                table.insertBulkData(model.getIndividualGrpOfDupes());
            }
        }
    }

    private int nextDuplicateCount() {
        return ++duplicateCounter;
    }

    /**
     * Matches by path, ignoring case; the list passed in is modified and then returned.
     */
    private List<MD5ChecksumAndImagePath> removeExcluded(List<MD5ChecksumAndImagePath> indirectory, List<ImageDetails> lstExcludeImage) {
        for (int i = 0; i < lstExcludeImage.size(); i++) {
            String imagePath = lstExcludeImage.get(i).getImage();
            for (int j = 0; j < indirectory.size(); j++) {
                MD5ChecksumAndImagePath checksumAndImagePath = indirectory.get(j);
                if (checksumAndImagePath.getFilePath().equalsIgnoreCase(imagePath)) {

                    indirectory.remove(checksumAndImagePath);
                }
            }
        }
        return indirectory;
    }

    @Override
    protected List<GroupModel> doInBackground(String... strings) {
        AppManager.SCANNING_EXACT_FLAG = true;
        // Each scan reports its own total: setDataIntoGroup writes it only for repeated checksums.
        AppManager.setExactTotalDuplicates(0);
        List<GroupModel> lstDupImage = new ArrayList<>();
        String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cur = context.getContentResolver().query(images, projection, null, null, null);

        // Throws if the data column is missing, before any row is read.
        int columnIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        int totalCount = 0;
        List<MD5ChecksumAndImagePath> indirectory = new ArrayList<>();
        List<String> lstMD5 = new ArrayList<>();
        while (cur.moveToNext()) {
            totalCount++;

            try {
                String filePath = cur.getString(columnIndex);
                // If reading the checksum or metadata throws, the catch below leaves that file
                // out, but totalCount still counts its row.
                String md5Checksum = new MD5Checksum().fileToMD5(filePath);
                MD5ChecksumAndImagePath checksumAndImagePath = new MD5ChecksumAndImagePath();
                String[] progressText = new String[]{"scanning", "" + totalCount};
                AppManager.exact_progressText = progressText[0];
                // Shared scan fields are updated for every row so that other code can read
                // progress while the task runs.
                AppManager.exact_totalCount = cur.getCount();
                AppManager.exact_scanCount = totalCount;
                callback.onGoingProgress(progressText, cur.getCount(), totalCount);

                checksumAndImagePath.setMd5Checksum(md5Checksum);
                // lstMD5 keeps every checksum, including those of files excluded later, so it only
                // nominates candidate checksums; group contents come from the filtered list.
                lstMD5.add(md5Checksum);
                checksumAndImagePath.setFilePath(filePath);
                checksumAndImagePath.setImageResolution(AppManager.getImageResolution(filePath));
                checksumAndImagePath.setDateAndTime(AppManager.getDateAndTime(filePath));
                indirectory.add(checksumAndImagePath);
            } catch (Exception e) {
            }
        }
        cur.close();

        List<ImageDetails> lstExcludeImage = getExcludedImages();
        if (lstExcludeImage.size() > 0) {
            indirectory = removeExcluded(indirectory, getExcludedImages());
        }

        int totalGroupCount = 0;
        // Each distinct checksum is tried once, and the HashSet iteration order decides which
        // group gets which number.
        for (String checksum : new HashSet<String>(lstMD5)) {
            if (Collections.frequency(lstMD5, checksum) > 1) {
                totalGroupCount++;
                List<ImageDetails> individualGrpOfDupes = setDataIntoGroup(indirectory, checksum, totalGroupCount - 1);
                // After exclusion a repeated checksum may keep one copy or none, and then it forms
                // no group. The counter steps back so tags stay consecutive from 1. Example: if
                // three checksums repeat but the second keeps one copy, the groups get tags 1 and
                // 2.
                if (individualGrpOfDupes.size() > 1) {

                    GroupModel groupModel = new GroupModel();

                    groupModel.setGroupSetCheckBox(false);
                    groupModel.setGroupTag(totalGroupCount);
                    groupModel.setIndividualGrpOfDupes(individualGrpOfDupes);
                    lstDupImage.add(groupModel);
                } else {
                    totalGroupCount--;
                }
            }
        }

        return lstDupImage;
    }

    @Override
    protected void onPostExecute(List<GroupModel> groups) {
        AppLogger.log("Post Execute Call", "");
        super.onPostExecute(groups);
        // These fields are reset on the UI thread once the result has arrived.
        AppManager.SCANNING_EXACT_FLAG = false;
        AppManager.exact_progressText = "";
        AppManager.exact_totalCount = 0;
        AppManager.exact_scanCount = 0;
        AppManager.isSCAN_ONE_TIME_EXACT = true;
        AppManager.setLstGroupOfExactDuplicate(groups);
        // Saved after AppManager receives the groups; checkScanFinish runs last so it can see this
        // scan's results.
        saveExactGroups(groups);
        callback.checkScanFinish();
    }
}
