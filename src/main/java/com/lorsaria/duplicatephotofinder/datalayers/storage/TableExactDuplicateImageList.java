/*
 * Stores exact-duplicate image groups. Each row holds a group tag, a file path, a size and a
 * timestamp; size and timestamp are kept as text and parsed back to long on read.
 * getGroupListWithImage lists the distinct tags, fills each group through getDetailOfImage, and
 * publishes the count of extra copies to AppManager. That count depends on totalDuplicates, which
 * only getGroupListWithImage resets. Each image is written in its own transaction.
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

public class TableExactDuplicateImageList extends DBHelper {
    static final String TABLE_NAME = "TABLE_EXACT_DUPLICATE_IMAGES";
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_SET_TAG = "SET_TAG";
    private static final String COLUMN_IMAGE_PATH = "IMAGE_PATH";
    private static final String COLUMN_IMAGE_SIZE = "IMAGE_SIZE";
    private static final String COLUMN_DATE_TIME = "DATE_TIME";
    private SQLiteDatabase database;
    /**
     * Row counter that every getDetailOfImage call adds to; calling that method directly, without
     * getGroupListWithImage, keeps adding to the previous total.
     */
    private int totalDuplicates = 0;
    private Context context;

    public TableExactDuplicateImageList(Context context) {
        super(context);
        this.context = context;
        // Returns the static connection shared with every DBHelper subclass.
        database = getWritableDatabase();
    }

    static String createTable() {
        return "CREATE TABLE "
                + TABLE_NAME
                + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ","
                + COLUMN_SET_TAG + " integer" + ","
                + COLUMN_IMAGE_PATH + " text" + ","
                + COLUMN_IMAGE_SIZE + " text" + ","
                + COLUMN_DATE_TIME + " text" + ")";
    }

    /**
     * Discards every stored row and leaves an empty table with the same schema.
     */
    public void deleteAndCreateTable() {
        String deleteTableImageDetail = "DROP TABLE IF EXISTS " + TABLE_NAME;
        database.execSQL(deleteTableImageDetail);
        database.execSQL(createTable());
    }

    /**
     * Matches by path only, so the path is removed from every group it appears in.
     */
    public void deleteData(ImageDetails imageDetails) {
        String whereClause = "IMAGE_PATH" + "=?";
        String[] whereArgs = new String[]{imageDetails.getImage()};
        database.delete(TABLE_NAME, whereClause, whereArgs);
    }

    public List<ImageDetails> getDetailOfImage(int groupNo) {
        List<ImageDetails> arrayList = new ArrayList<>();
        // SET_TAG has integer affinity, so SQLite converts the quoted number before comparing; tag
        // 5 matches rows stored as 5.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_SET_TAG + " = '" + groupNo + "'";

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    ImageDetails imageDetails = new ImageDetails();
                    imageDetails.setImageItemGrpTag(cursor.getInt(cursor.getColumnIndex(COLUMN_SET_TAG)));
                    imageDetails.setImage(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_PATH)));
                    // A null or non-numeric size or date throws NumberFormatException, which is
                    // caught below; rows read before it are kept, and the rest of the group is
                    // skipped.
                    imageDetails.setImageSize(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_SIZE))));
                    imageDetails.setDateAndTime(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_DATE_TIME))));
                    totalDuplicates = totalDuplicates + 1;
                    arrayList.add(imageDetails);
                } while (cursor.moveToNext());
            }
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    public List<GroupModel> getGroupListWithImage() {
        totalDuplicates = 0;
        List<GroupModel> arrayList = new ArrayList<>();
        // Yields one row per distinct tag; only SET_TAG is read from it.
        String query = "SELECT * FROM " + TABLE_NAME + " GROUP " + "BY " + COLUMN_SET_TAG;

        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                GroupModel groupModel = new GroupModel();
                groupModel.setGroupTag(cursor.getInt(cursor.getColumnIndex(COLUMN_SET_TAG)));
                arrayList.add(groupModel);
            } while (cursor.moveToNext());
        }
        cursor.close();

        for (GroupModel groupModel : arrayList) {
            groupModel.setIndividualGrpOfDupes(getDetailOfImage(groupModel.getGroupTag()));
        }

        // Counts the copies beyond one per group: groups of 3 and 2 give 5 rows minus 2 groups,
        // which is 3.
        AppManager.setExactTotalDuplicates(totalDuplicates - arrayList.size());
        return arrayList;
    }

    /**
     * Each item commits in its own transaction, so items stored before an exception stay stored.
     */
    public void insertBulkData(List<ImageDetails> imageDetailsList) {
        try {
            for (ImageDetails imageDetails : imageDetailsList) {
                insertData(imageDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertData(ImageDetails imageDetails) {
        database.beginTransaction();
        ContentValues values = new ContentValues();
        try {
            values.put(COLUMN_SET_TAG, imageDetails.getImageItemGrpTag());
            values.put(COLUMN_IMAGE_PATH, imageDetails.getImage());
            values.put(COLUMN_IMAGE_SIZE, imageDetails.getImageSize());
            values.put(COLUMN_DATE_TIME, imageDetails.getDateAndTime());

            database.insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Marked successful in finally, so the transaction always commits, even after a caught
            // exception.
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }
}
