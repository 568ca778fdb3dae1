/*
 * Stores groups of similar images in a SQLite table, with each row tagged by the number of the
 * group it belongs to. Rows are added with insertBulkData, removed by path with deleteData, and
 * the whole table can be emptied with deleteAndCreateTable. getGroupListWithImage rebuilds the
 * groups by listing the distinct tags and loading each group's rows through getDetailOfImage. The
 * two reading methods share the counter totalDuplicates, from which the number of images beyond
 * the first in each group is computed and handed to AppManager.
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

public class TableSimilarDuplicateImageList extends DBHelper {

    static final String TABLE_NAME = "TABLE_SIMILAR_DUPLICATE_IMAGES";
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_SET_TAG = "SET_TAG";
    private static final String COLUMN_IMAGE_PATH = "IMAGE_PATH";
    private static final String COLUMN_IMAGE_SIZE = "IMAGE_SIZE";
    private static final String COLUMN_DATE_TIME = "DATE_TIME";
    private SQLiteDatabase database;
    private Context context;
    /**
     * Bumped by getDetailOfImage for every row it reads and reset to zero only by
     * getGroupListWithImage, so calling getDetailOfImage on its own adds to whatever count is left
     * over.
     */
    private int totalDuplicates = 0;

    public TableSimilarDuplicateImageList(Context context) {
        super(context);
        this.context = context;
        this.database = this.getWritableDatabase();
    }

    static String createTable() {
        // There is no IF NOT EXISTS here, so running this while the table exists fails;
        // deleteAndCreateTable must drop the table before running it.
        return "CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_SET_TAG + " integer,"
                + COLUMN_IMAGE_PATH + " text,"
                + COLUMN_IMAGE_SIZE + " text,"
                + COLUMN_DATE_TIME + " text"
                + ")";
    }

    /**
     * Reached only through insertBulkData. The tag goes into an integer column, while size and
     * date are stored as text under their columns' text affinity. The finally block commits each
     * row's transaction even after an exception has been thrown and printed.
     */
    private void insertData(ImageDetails singleImage) {
        database.beginTransaction();
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put(COLUMN_SET_TAG, singleImage.getImageItemGrpTag());
            contentValues.put(COLUMN_IMAGE_PATH, singleImage.getImage());
            contentValues.put(COLUMN_IMAGE_SIZE, singleImage.getImageSize());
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
        // Drops all stored groups, so the next insertBulkData starts from an empty table.
        this.database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        this.database.execSQL(createTable());
    }


    /**
     * Deletes every row with this path, whatever group it sits in; the other rows of that group
     * and their tag are kept.
     */
    public void deleteData(ImageDetails imageDetails) {
        String deleteCondition = TableSimilarDuplicateImageList.COLUMN_IMAGE_PATH + "=?";
        String strDeleteKeys[] = new String[]{imageDetails.getImage()};
        database.delete(TABLE_NAME, deleteCondition, strDeleteKeys);
    }


    public List<ImageDetails> getDetailOfImage(int groupTag) {

        List<ImageDetails> tableData = new ArrayList<>();
        Cursor cursor = null;
        // The tag is quoted as text, but SQLite applies the column's integer affinity to the
        // literal, so '7' still matches rows tagged 7.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_SET_TAG + " = '" + groupTag + "'";
        try {
            cursor = database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    ImageDetails imageDetail = new ImageDetails();
                    imageDetail.setImageItemGrpTag(cursor.getInt(cursor.getColumnIndex(COLUMN_SET_TAG)));
                    imageDetail.setImage(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_PATH)));
                    // A non-numeric size or date ends the loop: the catch below keeps the rows
                    // read so far, drops the rest of the group, and the method still returns
                    // normally.
                    imageDetail.setImageSize(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_SIZE))));
                    imageDetail.setDateAndTime(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_DATE_TIME))));
                    tableData.add(imageDetail);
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


    public List<GroupModel> getGroupListWithImage() {
        totalDuplicates = 0;
        List<GroupModel> groupList = new ArrayList<>();
        // GROUP BY on the tag yields one row per distinct tag; only the tag is read, so whichever
        // row SQLite picks for the other columns does not matter.
        String selectQuery = "SELECT * FROM " + TableSimilarDuplicateImageList.TABLE_NAME + " GROUP BY " + COLUMN_SET_TAG;
        Cursor cursor = database.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                GroupModel groupHead = new GroupModel();
                groupHead.setGroupTag(cursor.getInt(cursor.getColumnIndex(COLUMN_SET_TAG)));
                groupList.add(groupHead);
            } while (cursor.moveToNext());
        }
        // Closed before the loop below runs one more query per group.
        cursor.close();

        for (GroupModel groupModel : groupList) {
            groupModel.setIndividualGrpOfDupes(getDetailOfImage(groupModel.getGroupTag()));
        }
        // Rows loaded minus the number of groups counts the images beyond one per group: groups of
        // 3 and 2 images give 5 - 2 = 3, and an empty table gives 0 - 0 = 0.
        AppManager.setSimilarTotalDuplicates(totalDuplicates - groupList.size());
        return groupList;
    }

    /**
     * Each image gets its own transaction, so rows inserted before a failure stay. insertData
     * catches its own exceptions, so this catch only sees ones raised by the loop itself, such as
     * a null list.
     */
    public void insertBulkData(List<ImageDetails> imageDetailsList) {
        try {
            for (ImageDetails singleImage : imageDetailsList) {
                insertData(singleImage);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
