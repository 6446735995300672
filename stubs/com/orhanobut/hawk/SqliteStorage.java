/** Stand-in for orhanobut's Hawk 1.x (only 2.x is served, without the calls this app makes): values kept in a SQLite table. */
package com.orhanobut.hawk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class SqliteStorage extends SQLiteOpenHelper implements Storage {

    private static final String DB_NAME = "Hawk";
    private static final String TABLE_NAME = "hawk";
    private static final String COL_KEY = "hawk_key";
    private static final String COL_VALUE = "hawk_value";

    SqliteStorage(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COL_KEY + " TEXT PRIMARY KEY, " + COL_VALUE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized boolean put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(COL_KEY, key);
        values.put(COL_VALUE, value);
        return getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    @Override
    public synchronized String get(String key) {
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, new String[]{COL_VALUE}, COL_KEY + "=?",
                new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public synchronized boolean remove(String key) {
        return getWritableDatabase().delete(TABLE_NAME, COL_KEY + "=?", new String[]{key}) > 0;
    }
}
