/*
 * Keeps a SQLite table of videos excluded from scanning, with one row per path and its size and
 * date stored as text. Each instance opens a writable database in its constructor and reuses it.
 * insertData adds a row, deleteData removes rows by path, and getDataForExcludeScan reads every
 * row back into ImageDetails objects.
 */
package com.lorsaria.duplicatephotofinder.datalayers.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;

import java.util.ArrayList;
import java.util.List;

public class TableExcludeScanVideoList extends DBHelper {

    static final String TABLE_NAME = "TABLE_EXCLUDE_DUPLICATE_VIDEOS";
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_VIDEO_PATH = "VIDEO_PATH";
    private static final String COLUMN_VIDEO_SIZE = "VIDEO_SIZE";
    private static final String COLUMN_DATE_TIME = "DATE_TIME";

    private SQLiteDatabase database;
    private Context context;

    public TableExcludeScanVideoList(Context context) {
        super(context);
        this.context = context;
        // The writable handle is opened once here and shared by every method of this instance.
        this.database = this.getWritableDatabase();
    }

    /**
     * Package-visible so other classes in this package can build the table; IF NOT EXISTS makes
     * running it again harmless when the table is already present.
     */
    static String createTable() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_VIDEO_PATH + " text,"
                + COLUMN_VIDEO_SIZE + " text,"
                + COLUMN_DATE_TIME + " text"
                + ")";
    }


    public void deleteData(ImageDetails videoDetail) {
        String deleteCondition = TableExcludeScanVideoList.COLUMN_VIDEO_PATH + "=?";
        String strDeleteKeys[] = new String[]{videoDetail.getImage()};
        // Removes every row whose path equals the given one, so a path inserted twice is cleared
        // in one call; a path with no row deletes nothing.
        database.delete(TABLE_NAME, deleteCondition, strDeleteKeys);
    }

    /**
     * Fetch all videos excluded from scanning
     *
     * @return list of excluded video details
     */
    public List<ImageDetails> getDataForExcludeScan() {
        List<ImageDetails> videoDetailsList = new ArrayList<>();
        database.beginTransaction();
        String selectQuery = "SELECT * FROM " + TableExcludeScanVideoList.TABLE_NAME;
        Cursor c = database.rawQuery(selectQuery, null);
        try {
            // An empty table leaves moveToFirst false, so the loop is skipped and an empty list is
            // returned.
            if (c.moveToFirst()) {
                do {
                    ImageDetails imageDetails = new ImageDetails();
                    imageDetails.setImage(c.getString(c.getColumnIndex(COLUMN_VIDEO_PATH)));
                    // Size and date go in as longs but the columns are text, so they are parsed back.
                    // A non-numeric value throws NumberFormatException out of this method, once the
                    // cursor is closed and the transaction ended.
                    imageDetails.setImageSize(Long.parseLong(c.getString(c.getColumnIndex(COLUMN_VIDEO_SIZE))));
                    imageDetails.setDateAndTime(Long.parseLong(c.getString(c.getColumnIndex(COLUMN_DATE_TIME))));
                    videoDetailsList.add(imageDetails);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
            database.endTransaction();
        }
        return videoDetailsList;
    }

    /**
     * Each call runs in its own transaction, which the finally block marks successful whether or
     * not building or inserting the row threw; an exception is printed and the method returns
     * normally.
     */
    public void insertData(ImageDetails singleImage) {
        database.beginTransaction();
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put(COLUMN_VIDEO_PATH, singleImage.getImage());
            contentValues.put(COLUMN_VIDEO_SIZE, singleImage.getImageSize());
            contentValues.put(COLUMN_DATE_TIME, singleImage.getDateAndTime());
            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing,
            // and that result is not read here.
            database.insert(TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }

    }

}
