/*
 * Provides a SQLite database of express companies kept in the app's private databases directory.
 * On first use the raw resource is copied byte for byte into express.db there; later calls find
 * the file and open it as is. Each getDatabase call opens a new handle, which the caller closes,
 * and an I/O failure yields null.
 */
package com.welralio.yuebei.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welralio.yuebei.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ExpressDbHelper {

    private SQLiteDatabase database;

    private final int bufferSize = 8192;
    private Context context;
    /**
     * Static, so every instance shares it and each constructor call overwrites it with the same
     * directory path.
     */
    public static String databasePath;

    public ExpressDbHelper(Context context) {
        this.context = context;
        // getDir creates the directory when it doesn't exist yet, so the copy below has somewhere
        // to write.
        databasePath = context.getApplicationContext().getDir("databases", Context.MODE_PRIVATE).getPath();
    }


    private SQLiteDatabase openDatabase(String dbPath) {
        SQLiteDatabase database = null;
        try {
            File file = new File(dbPath);
            // The resource is copied only when the file is missing; an existing file is never
            // replaced.
            if (!file.exists()) {

                InputStream assetsDB = context.getResources().openRawResource(R.raw.express);
                FileOutputStream out = new FileOutputStream(dbPath);

                byte[] buffer = new byte[bufferSize];
                int count = 0;
                // read returns -1 at the end of the stream, and only the bytes actually read are
                // written, so a final partial read of 1000 bytes writes 1000, not 8192.
                while ((count = assetsDB.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
                out.close();
                assetsDB.close();
            }
            database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return database;
    }

    /**
     * 获取数据库
     */
    public SQLiteDatabase getDatabase() {
        // Each call opens a fresh handle and replaces the field, so closing it is up to whoever
        // called.
        database = openDatabase(databasePath + "/express.db");
        return database;

    }
}
