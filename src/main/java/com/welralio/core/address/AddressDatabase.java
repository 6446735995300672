/*
 * Provides an address SQLite database stored as express.sqlite in the directory from
 * StatisticsHelper. The file is copied from the raw resource address2 when it is absent or when
 * the stored "KEY_ADDRESS_DB" value is below 1. getDatabase runs that check and opens the file
 * each time it is called; any failure is printed and yields null.
 */
package com.welralio.core.address;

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
    public static final String databaseDir = StatisticsHelper.getAppDir();
    private final int bufferSize = 8 * 1024;
    private Context context;
    private SQLiteDatabase database;

    public AddressDatabase(Context context) {
        this.context = context;
    }

    private SQLiteDatabase openDatabase(String databaseFilename) {
        SQLiteDatabase database = null;
        try {
            File file = new File(databaseFilename);
            //判断数据库文件是否存在
            if (!file.exists()) {
                copyRawDatabase(databaseFilename);
            } else {
                //检测文件版本是否过期，如果过期则删除原文件重新拷贝
                if (1 > Prefs.getInt("KEY_ADDRESS_DB", 0)) {
                    file.delete();    // 删除原来已过期的地址库数据库文件
                    copyRawDatabase(databaseFilename);    //重新拷贝
                }
            }
            // 实际打开数据库代码
            database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Null when any step above threw, so callers must check before use.
        return database;
    }

    /**
     * 选取 res/raw 下地址库文件数据，并拷贝到目标路径
     *
     * @param databaseFilename 拷贝的目标路径
     */
    private void copyRawDatabase(String databaseFilename) throws Exception {
        // Streams the resource in chunks of bufferSize (8 × 1024 = 8192 bytes), writing only the
        // count read each time; the loop ends when read returns -1 at end of stream.
        InputStream is = context.getResources().openRawResource(R.raw.address2);
        FileOutputStream fos = new FileOutputStream(databaseFilename);
        byte[] buffer = new byte[bufferSize];
        int count = 0;
        while ((count = is.read(buffer)) > 0) {
            fos.write(buffer, 0, count);
        }
        //关闭输入输出流.
        fos.close();
        is.close();
    }

    public SQLiteDatabase getDatabase() {
        // The copy-or-refresh check runs on every call, and the field is replaced by the newly
        // opened handle.
        database = openDatabase(databaseDir + "/express.sqlite");
        return database;
    }

}
