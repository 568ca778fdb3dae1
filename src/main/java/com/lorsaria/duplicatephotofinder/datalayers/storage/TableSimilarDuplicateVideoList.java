/*
 * Stores groups of similar videos in a SQLite table, each row carrying the integer tag of its
 * group along with the path, size and date. insertBulkData writes rows one at a time, deleteData
 * removes them by path, and deleteAndCreateTable empties the table by rebuilding it.
 * getGroupListWithVideo reads the distinct tags, fills each group from getDetailOfImage, and uses
 * the row counter those two methods share to pass the number of videos beyond the first in each
 * group to AppManager.
 */
package com.lorsaria.duplicatephotofinder.datalayers.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorsaria.duplicatephotofinder.datalayers.model.AppManager;
import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;

import java.util.ArrayList;
import java.util.List;

public class TableSimilarDuplicateVideoList extends DBHelper {

    static final String TABLE_NAME = "TABLE_SIMILAR_DUPLICATE_VIDEOS";
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_SET_TAG = "SET_TAG";
    private static final String COLUMN_VIDEO_PATH = "VIDEO_PATH";
    private static final String COLUMN_VIDEO_SIZE = "VIDEO_SIZE";
    private static final String COLUMN_DATE_TIME = "DATE_TIME";
    private SQLiteDatabase database;
    private Context context;
    /**
     * Incremented once per row read in getDetailOfImage and cleared only at the start of
     * getGroupListWithVideo, so its value is meaningful only after that method has run.
     */
    private int totalDuplicates = 0;

    public TableSimilarDuplicateVideoList(Context context) {
        super(context);
        this.context = context;
        this.database = this.getWritableDatabase();
    }

    static String createTable() {
        // Has no IF NOT EXISTS, so it throws if the table is already there; that is why
        // deleteAndCreateTable runs the drop first.
        return "CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_SET_TAG + " integer,"
                + COLUMN_VIDEO_PATH + " text,"
                + COLUMN_VIDEO_SIZE + " text,"
                + COLUMN_DATE_TIME + " text"
                + ")";
    }

    /**
     * Private, with insertBulkData as the only caller. Size and date are put as numbers but stored
     * as text by the columns' affinity, and the readers parse them back. The transaction is marked
     * successful in finally, so an exception is printed and does not propagate.
     */
    private void insertData(ImageDetails singleImage) {
        database.beginTransaction();
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put(COLUMN_SET_TAG, singleImage.getImageItemGrpTag());
            contentValues.put(COLUMN_VIDEO_PATH, singleImage.getImage());
            contentValues.put(COLUMN_VIDEO_SIZE, singleImage.getImageSize());
            contentValues.put(COLUMN_DATE_TIME, singleImage.getDateAndTime());
            database.insert(TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }


    public void deleteAndCreateTable() {
        // Removes every stored group; the recreate that follows leaves an empty table ready for
        // insertBulkData.
        this.database.execSQL("DROP TABLE IF EXISTS " + TableSimilarDuplicateVideoList.TABLE_NAME);
        this.database.execSQL(createTable());
    }


    /**
     * Matches on path alone, so the video is removed from every group that holds it and other rows
     * with its tag stay.
     */
    public void deleteData(ImageDetails videoDetails) {
        String deleteCondition = TableSimilarDuplicateVideoList.COLUMN_VIDEO_PATH + "=?";
        String strDeleteKeys[] = new String[]{videoDetails.getImage()};
        database.delete(TABLE_NAME, deleteCondition, strDeleteKeys);
    }


    public List<ImageDetails> getDetailOfImage(int groupTag) {

        List<ImageDetails> tableData = new ArrayList<>();
        Cursor cursor = null;
        // The quoted tag is compared against an integer-affinity column, so SQLite converts the
        // literal to a number and rows with that tag still match.
        String query = "SELECT * FROM " + TableSimilarDuplicateVideoList.TABLE_NAME + " WHERE " + COLUMN_SET_TAG + " = '" + groupTag + "'";
        try {
            cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    ImageDetails videoDetail = new ImageDetails();
                    videoDetail.setImageItemGrpTag(cursor.getInt(cursor.getColumnIndex(COLUMN_SET_TAG)));
                    videoDetail.setImage(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_PATH)));
                    // A size or date that is not a number throws here; the catch keeps the videos
                    // already added, skips the rest of this group, and returns the partial list.
                    videoDetail.setImageSize(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_SIZE))));
                    videoDetail.setDateAndTime(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_DATE_TIME))));
                    tableData.add(videoDetail);
                    totalDuplicates++;
                } while (cursor.moveToNext());
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return tableData;
    }


    public List<GroupModel> getGroupListWithVideo() {
        totalDuplicates = 0;
        List<GroupModel> groupList = new ArrayList<>();
        // One result row per distinct tag; only SET_TAG is read from it, so the other column
        // values SQLite returns for the group are ignored.
        String selectQuery = "SELECT * FROM " + TableSimilarDuplicateVideoList.TABLE_NAME + " GROUP BY " + COLUMN_SET_TAG;
        Cursor cursor = database.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                GroupModel groupHead = new GroupModel();
                groupHead.setGroupTag(cursor.getInt(cursor.getColumnIndex(COLUMN_SET_TAG)));
                groupList.add(groupHead);
            } while (cursor.moveToNext());
        }
        // Closed before the per-group queries in the loop below are issued.
        cursor.close();

        for (GroupModel groupModel : groupList) {
            groupModel.setIndividualGrpOfDupes(getDetailOfImage(groupModel.getGroupTag()));
        }
        // Total rows minus the number of groups leaves the extra videos in each group: groups of 4
        // and 2 give 6 - 2 = 4, and no rows give 0.
        AppManager.setSimilarTotalDuplicatesVideo(totalDuplicates - groupList.size());
        return groupList;
    }

    /**
     * One transaction per video, so a failure leaves earlier rows in place; since insertData
     * handles its own exceptions, this catch only handles errors from the loop, for example a null
     * list.
     */
    public void insertBulkData(List<ImageDetails> videoDetailsList) {
        try {
            for (ImageDetails singleVideo : videoDetailsList) {
                insertData(singleVideo);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
