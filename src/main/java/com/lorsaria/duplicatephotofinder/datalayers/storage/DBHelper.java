/*
 * Opens the DuplicatePhotoFinder.db SQLite file and creates its six tables from each table class's
 * createTable statement. All instances share one static connection, so every table class reads and
 * writes through the same handle. An upgrade or a truncation drops the tables and recreates them
 * empty.
 */
package com.lorsaria.duplicatephotofinder.datalayers.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper dbHelper;
    /**
     * Static and shared by this helper and every subclass; it is reopened only when it is null or
     * closed.
     */
    private static SQLiteDatabase writableDb;
    /**
     * Raising this makes the framework call onUpgrade, which discards every stored row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "DuplicatePhotoFinder.db";
    private Context context;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static DBHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
        }

        return dbHelper;
    }

    /**
     * Hands out the shared writable connection here as well, so reads and writes use the same
     * handle.
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
        if (writableDb == null || !writableDb.isOpen()) {
            writableDb = super.getWritableDatabase();
        }
        return writableDb;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (writableDb == null || !writableDb.isOpen()) {
            writableDb = super.getWritableDatabase();
        }
        return writableDb;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TableSimilarDuplicateImageList.createTable());
        db.execSQL(TableExactDuplicateImageList.createTable());
        db.execSQL(TableExcludeScanImageList.createTable());
        db.execSQL(TableSimilarDuplicateVideoList.createTable());
        db.execSQL(TableExactDuplicateVideoList.createTable());
        db.execSQL(TableExcludeScanVideoList.createTable());
    }

    /**
     * Drops each table, by constant or by literal name, and then rebuilds them through onCreate;
     * IF EXISTS lets each drop pass even when its table is absent.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS TABLE_SIMILAR_DUPLICATE_IMAGES");
        db.execSQL("DROP TABLE IF EXISTS "+TableExactDuplicateImageList.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS "+TableExcludeScanImageList.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS TABLE_SIMILAR_DUPLICATE_VIDEOS");
        db.execSQL("DROP TABLE IF EXISTS "+TableExactDuplicateVideoList.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS TABLE_EXCLUDE_DUPLICATE_VIDEOS");

        onCreate(db);
    }

    /**
     * None of these drops uses IF EXISTS, so a missing table throws, and the remaining drops and
     * onCreate are skipped; the exception is only printed.
     */
    public void truncateDatabase()
    {
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("drop table TABLE_SIMILAR_DUPLICATE_IMAGES");
            db.execSQL("drop table " + TableExactDuplicateImageList.TABLE_NAME);
            db.execSQL("drop table " + TableExcludeScanImageList.TABLE_NAME);
            db.execSQL("drop table TABLE_SIMILAR_DUPLICATE_VIDEOS");
            db.execSQL("drop table " + TableExactDuplicateVideoList.TABLE_NAME);
            db.execSQL("drop table TABLE_EXCLUDE_DUPLICATE_VIDEOS");
            onCreate(db);

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
