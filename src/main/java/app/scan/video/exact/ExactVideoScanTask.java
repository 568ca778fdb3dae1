/*
 * Finds videos with identical content by hashing every file in the device's external video store
 * on a background thread, then groups the paths that share an MD5 checksum. doInBackground gathers
 * checksum, path, resolution and date for each file, drops paths found on the stored exclude list,
 * and builds one GroupModel per checksum still held by two or more files. While the scan runs,
 * progress, counters and the scanning flag are shared through static AppManager fields and the
 * ScanProgressListener. onPostExecute then clears that progress state, publishes and stores the
 * groups, and calls checkScanFinish last.
 */
package app.scan.video.exact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;
import com.lorsaria.duplicatephotofinder.datalayers.model.MD5Checksum;
import com.lorsaria.duplicatephotofinder.datalayers.model.MD5ChecksumAndImagePath;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExactDuplicateVideoList;
import com.lorsaria.duplicatephotofinder.datalayers.storage.TableExcludeScanVideoList;

import app.scan.listener.ScanProgressListener;
import app.photo.finder.utils.log.AppLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExactVideoScanTask extends AsyncTask<String, String, List<GroupModel>> {
    /**
     * Sum of the file sizes of every copy after the first in each group, which is the space the
     * duplicates take up.
     */
    long mTotalStorageSize = 0;
    Context mContext;
    ScanProgressListener mOnScanVideoCompleteListener;
    /**
     * Running duplicate count across all groups, advanced only through nextDuplicateCount.
     */
    int mTotalDuplicates = 0;

    public ExactVideoScanTask(Context context, ScanProgressListener onScanCompleteListener) {
        mContext = context;
        mOnScanVideoCompleteListener = onScanCompleteListener;
    }

    /**
     * Wraps each entry whose checksum matches, ignoring case, in an ImageDetails tagged with pos.
     * The first match counts as the original, so only later matches add their size and advance the
     * shared count. Example: three matches with mTotalDuplicates at 2 report sorting 3, then 4,
     * and leave 4.
     */
    private List<ImageDetails> getIndividualGroupOfDupes(List<MD5ChecksumAndImagePath> mFilterImagePathList, String md5Checksum, int pos) {
        int totalSize = mFilterImagePathList.size();
        int duplicateCount = mTotalDuplicates;
        List<ImageDetails> individualGrpOfDupesMain = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < totalSize; i++) {
            if (mFilterImagePathList.get(i).getMd5Checksum() != null && mFilterImagePathList.get(i).getMd5Checksum().equalsIgnoreCase(md5Checksum)) {
                if (count != 0) {
                    addFileSize(AppManager.getFileSize(mFilterImagePathList.get(i).getFilePath()));
                    duplicateCount = nextDuplicateCount();
                    mOnScanVideoCompleteListener.onGoingProgress(new String[]{"sorting", duplicateCount + ""}, 0, 0);
                }
                count++;
                ImageDetails details = new ImageDetails();
                details.setImage(mFilterImagePathList.get(i).getFilePath());
                details.setImageCheckBox(false);
                // The position is the index in the filtered list, after excluded entries were
                // removed.
                details.setPosition(i);
                details.setImageItemGrpTag(pos);
                details.setImageSize(AppManager.getFileSize(mFilterImagePathList.get(i).getFilePath()));
                details.setImageResolution(mFilterImagePathList.get(i).getImageResolution());
                details.setDateAndTime(mFilterImagePathList.get(i).getDateAndTime());
                individualGrpOfDupesMain.add(details);
            }
        }
        // duplicateCount starts at the running total, so a group with one match still records the
        // current count.
        AppManager.setExactTotalDuplicatesVideo(duplicateCount);
        return individualGrpOfDupesMain;
    }

    private List<ImageDetails> getExcludeScanVideoList() {
        TableExcludeScanVideoList tableExcludeScanVideoList = new TableExcludeScanVideoList(mContext);
        return tableExcludeScanVideoList.getDataForExcludeScan();
    }

    /**
     * Adds to the running total and returns the new sum; it is called once for each extra copy
     * found.
     */
    private long addFileSize(long fileSize) {
        mTotalStorageSize = mTotalStorageSize + fileSize;
        return mTotalStorageSize;
    }

    /**
     * Writes each group's items with one bulk insert per group; an empty result never opens the
     * table.
     */
    private void saveData(List<GroupModel> groups) {
        if (groups.size() > 0) {
            TableExactDuplicateVideoList tableExactDuplicateVideoList = new TableExactDuplicateVideoList(mContext);

            for (int i = 0; i < groups.size(); i++) {
                GroupModel groupModel = groups.get(i);
                tableExactDuplicateVideoList.insertBulkData(groupModel.getIndividualGrpOfDupes());
            }
        }
    }

    private int nextDuplicateCount() {
        // Pre-increment, so the caller receives the updated count.
        return ++mTotalDuplicates;
    }

    /**
     * Removes, in place, each entry whose path equals an excluded path ignoring case, and returns
     * the same list object; the caller relies on the mutation, not on the returned value.
     */
    private List<MD5ChecksumAndImagePath> removeExcludeVideoDetail(List<MD5ChecksumAndImagePath> filterImagePathList, List<ImageDetails> lstExcludeList) {
        ImageDetails excludeImage;

        for (int i = 0; i < lstExcludeList.size(); i++) {
            excludeImage = lstExcludeList.get(i);
            String excludePath = excludeImage.getImage();
            for (int j = 0; j < filterImagePathList.size(); j++) {
                MD5ChecksumAndImagePath filterData = filterImagePathList.get(j);
                if (filterData.getFilePath().equalsIgnoreCase(excludePath)) {
                    filterImagePathList.remove(filterData);
                }
            }
        }

        return filterImagePathList;
    }

    @Override
    protected List<GroupModel> doInBackground(String... strings) {
        Uri uri;//with content://
        Cursor cursor;//original list without excludeScan
        int column_index_data;
        int i = 0;
        // Setting the flag and resetting the total before querying lets readers of AppManager see
        // a fresh scan from the start.
        AppManager.SCANNING_EXACT_FLAG_VIDEO = true;
        AppManager.setExactTotalDuplicatesVideo(0);
        List<GroupModel> groups = new ArrayList<>();
        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] columns = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        // With no selection, every video row is returned; only the DATA column is read below.
        cursor = mContext.getContentResolver().query(uri, columns, null, null, null);
        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        List<MD5ChecksumAndImagePath> mFilterImagePathList = new ArrayList<>();//List for checksum matches
        List<String> videosMD5 = new ArrayList<>();

        while (cursor.moveToNext()) {
            i++;

            // An exception anywhere in a row skips the rest of that row, so the file may be left
            // out of the lists; i has already advanced, so progress still reaches the row count.
            try {
                String absolutePathOfImage = cursor.getString(column_index_data);

                String md5Checksum = new MD5Checksum().fileToMD5(absolutePathOfImage);

                MD5ChecksumAndImagePath md5ChecksumAndImagePath = new MD5ChecksumAndImagePath();
                String[] progressValues = new String[]{"scanning", i + ""};
                AppManager.exact_progressText_video = progressValues[0];
                AppManager.exact_totalCount_video = cursor.getCount();
                AppManager.exact_scanCount_video = i;
                mOnScanVideoCompleteListener.onGoingProgress(progressValues, cursor.getCount(), i);
                md5ChecksumAndImagePath.setMd5Checksum(md5Checksum);
                // videosMD5 keeps every checksum from before exclusion and is used only for
                // counting matches.
                videosMD5.add(md5Checksum);
                md5ChecksumAndImagePath.setFilePath(absolutePathOfImage);
                md5ChecksumAndImagePath.setImageResolution(AppManager.getImageResolution(absolutePathOfImage));
                md5ChecksumAndImagePath.setDateAndTime(AppManager.getDateAndTime(absolutePathOfImage));
                mFilterImagePathList.add(md5ChecksumAndImagePath);
            } catch (Exception e) {
            }
        }
        cursor.close();
        List<ImageDetails> individualGroupOfDupesMain = null;

        if (getExcludeScanVideoList().size() > 0) { //Exclude list check
            //Remove Exclude detail
            removeExcludeVideoDetail(mFilterImagePathList, getExcludeScanVideoList());//get new list with image details
        }

        // Distinct checksums are counted against the unfiltered videosMD5, so a checksum can pass
        // the frequency test yet match just one remaining file after exclusion.
        Set<String> set = new HashSet<>(videosMD5);
        int tag = 0;
        for (String md5Checksum : set) {
            // Collections.frequency scans the whole list once for each distinct checksum.
            if (Collections.frequency(videosMD5, md5Checksum) > 1) {

                tag = tag + 1;
                // Items get tag minus one, so the first kept group has groupTag 1 and its items
                // are tagged 0.
                individualGroupOfDupesMain = getIndividualGroupOfDupes(mFilterImagePathList, md5Checksum, tag - 1);//current list and video checksum send
                if (individualGroupOfDupesMain.size() > 1) {

                    GroupModel groupModel = new GroupModel();
                    groupModel.setGroupSetCheckBox(false);
                    groupModel.setGroupTag(tag);
                    groupModel.setIndividualGrpOfDupes(individualGroupOfDupesMain);
                    groups.add(groupModel);
                } else {
                    // A group that shrank to one file is dropped and its tag is reused, which
                    // keeps group tags consecutive from 1.
                    tag = tag - 1;
                }
            }
        }

        return groups;
    }

    @Override
    protected void onPostExecute(List<GroupModel> groups) {
        AppLogger.log("Post Execute Call", "");
        super.onPostExecute(groups);
        AppManager.SCANNING_EXACT_FLAG_VIDEO = false;
        AppManager.exact_progressText_video = "";
        AppManager.exact_totalCount_video = 0;
        AppManager.exact_scanCount_video = 0;
        // Marks that at least one exact video scan has completed.
        AppManager.isSCAN_ONE_TIME_EXACT_VIDEO = true;

        // The groups are published and saved before the listener is called, so checkScanFinish
        // sees the final result both in AppManager and in storage.
        AppManager.setLstGroupOfExactDuplicateVideo(groups);
        saveData(groups);
        mOnScanVideoCompleteListener.checkScanFinish();
    }
}
