/*
 * Provides the address SQLite database, stored as express.sqlite in the app's "db" folder and
 * seeded from a bundled raw resource. getDatabase opens a new handle on each call through
 * openDatabase. openDatabase first copies the resource in when the file is missing or a stored
 * preference version is below 1. Callers own the returned handle and must close it.
 */
package com.welralio.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welralio.core.lib.R;
import com.welralio.core.util.StatisticsHelper;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AddressDatabase {

    /**
     * Resolved once at class load. getSubDir creates the folder if needed, so the copy below
     * always has a parent directory to write into.
     */
    public static final String dbDir = StatisticsHelper.getSubDir("db");

    private Context context;
    private SQLiteDatabase database;
    private final int bufferSize = 8 * 1024;

    public AddressDatabase(Context context) {
        this.context = context;
    }

    /**
     * 打开数据库，数据库文件不存在或版本过旧时先从raw资源复制
     * @param pathToDbFile 数据库文件路径
     * @return 打开失败时返回null
     */
    private SQLiteDatabase openDatabase(String pathToDbFile) {

        try {
            File file = new File(pathToDbFile);

            if (file.exists() == false) {
                copyRawResource(pathToDbFile);
            }else {
                // An absent key reads as 0, so an existing file with no recorded version is also
                // deleted and replaced by a fresh copy.
                final int version_address = Prefs.getInt("version_address", 0);

                if(1 > version_address){
                    new File(pathToDbFile).delete();
                    copyRawResource(pathToDbFile);
                }
            }
            // Any exception from the copy or the open falls into the catches below, which log it
            // and make the method return null.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
                    pathToDbFile, null);
            return db;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将raw目录中的数据库写入指定文件
     * @param pathToRawDBDir 数据库文件路径
     * @throws Exception
     */
    private void copyRawResource(String pathToRawDBDir) throws Exception {

        int rawDbResourceId = R.raw.address2;
        InputStream inputStream = this.context.getResources().openRawResource(
                rawDbResourceId);
        FileOutputStream fileOutputStream = new FileOutputStream(pathToRawDBDir);
        int len;
        byte[] buff = new byte[bufferSize];

        // The stream is copied in chunks of up to 8192 bytes; the loop ends when read returns -1
        // at end of stream, or 0.
        while ((len = inputStream.read(buff)) > 0) {
            fileOutputStream.write(buff, 0, len);
        }
        fileOutputStream.close();
        inputStream.close();
    }

    /**
     * 获取数据库
     */
    public SQLiteDatabase getDatabase() {
        // Each call overwrites the field with a newly opened handle. The result is null when
        // openDatabase failed.
        database = openDatabase(dbDir + "/express.sqlite");
        return database;
    }
}
