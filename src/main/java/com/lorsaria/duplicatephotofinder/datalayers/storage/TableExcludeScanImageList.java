/*
 * Keeps the list of images excluded from scanning, stored as path, size and timestamp rows without
 * group tags. createTable uses IF NOT EXISTS, so creation is skipped when the table already
 * exists. Reads return every row, and each insert or delete acts on a single path through the
 * shared DBHelper connection.
 */
package com.lorsaria.duplicatephotofinder.datalayers.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;

import java.util.ArrayList;
import java.util.List;

public class TableExcludeScanImageList extends DBHelper {
    /**
     * DBHelper's onUpgrade and truncateDatabase also use this name.
     */
    static final String TABLE_NAME = "TABLE_EXCLUDE_DUPLICATE_IMAGES";
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_IMAGE_PATH = "IMAGE_PATH";
    private static final String COLUMN_IMAGE_SIZE = "IMAGE_SIZE";
    private static final String COLUMN_DATE_TIME = "DATE_TIME";
    private SQLiteDatabase database;
    private Context context;

    public TableExcludeScanImageList(Context context) {
        super(context);
        this.context = context;
        database = getWritableDatabase();
    }

    static String createTable() {
        return "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME
                + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ","
                + COLUMN_IMAGE_PATH + " text" + ","
                + COLUMN_IMAGE_SIZE + " text" + ","
                + COLUMN_DATE_TIME + " text" + ")";
    }

    /**
     * Removes every exclusion row whose path equals the given image's path.
     */
    public void deleteData(ImageDetails imageDetails) {
        String whereClause = "IMAGE_PATH" + "=?";
        String[] whereArgs = new String[]{imageDetails.getImage()};
        database.delete(TABLE_NAME, whereClause, whereArgs);
    }

    /**
     * Returns all rows, in the order the cursor yields them, with no filtering; an empty table
     * gives an empty list.
     */
    public List<ImageDetails> getDataForExcludeScan() {
        List<ImageDetails> groupModels = new ArrayList<>();
        database.beginTransaction();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    ImageDetails imageDetails = new ImageDetails();
                    imageDetails.setImage(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_PATH)));
                    // Unlike the exact-duplicate tables, this method does not catch a
                    // NumberFormatException: it reaches the caller after the finally block closes
                    // the cursor and ends the transaction.
                    imageDetails.setImageSize(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_SIZE))));
                    imageDetails.setDateAndTime(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_DATE_TIME))));
                    groupModels.add(imageDetails);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            database.endTransaction();
        }
        return groupModels;
    }

    /**
     * Writes size and date into text columns; getDataForExcludeScan parses them back, so they must
     * stay numeric.
     */
    public void insertData(ImageDetails imageDetails) {
        database.beginTransaction();
        ContentValues values = new ContentValues();
        try {
            values.put(COLUMN_IMAGE_PATH, imageDetails.getImage());
            values.put(COLUMN_IMAGE_SIZE, imageDetails.getImageSize());
            values.put(COLUMN_DATE_TIME, imageDetails.getDateAndTime());

            database.insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Committed even when putting the values threw, so a failed item leaves no transaction
            // open.
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }
}
