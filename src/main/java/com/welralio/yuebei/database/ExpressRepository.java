/*
 * Loads every row of the express table into DeliverEntity objects. loadDelivers gets a new
 * database from ExpressDbHelper, reads company_name and id from each row, stores a pinyin form of
 * the name, and closes the cursor and database before returning. A failure is printed and the
 * entries read so far are returned, so the result is never null.
 */
package com.welralio.yuebei.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welralio.core.util.PinyinConverter;
import com.welralio.yuebei.entity.order.DeliverEntity;

import java.util.ArrayList;
import java.util.List;

public class ExpressRepository {

    private ExpressDbHelper  dbHelper;
    private SQLiteDatabase   database;

    public ExpressRepository(Context context) {
        dbHelper = new ExpressDbHelper(context);
    }

    private Cursor queryExpress(SQLiteDatabase database){
        String sql = "select *  from express";
        return database.rawQuery(sql, null);
    }

    public List<DeliverEntity> loadDelivers(){
        List<DeliverEntity> delivers = new ArrayList<>();
        Cursor cursor = null;
        try {
            database = dbHelper.getDatabase();
            cursor = queryExpress(database);
            // moveToNext returns false after the last row, so an empty table gives an empty list.
            while (cursor.moveToNext()) {
                String companyName = cursor.getString(cursor.getColumnIndex("company_name"));
                String id = cursor.getString(cursor.getColumnIndex("id"));
                DeliverEntity deliverEntity = new DeliverEntity();
                deliverEntity.setLogisticeString(companyName);
                deliverEntity.setId(id);
                deliverEntity.setPingying(PinyinConverter.getInstance().toPinyin(companyName));
                delivers.add(deliverEntity);
            }
        } catch (Exception e){
            e.printStackTrace();
        }finally {
            try {
                // The cursor is still null when opening the database or the query failed, hence
                // the check.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                // Any failure while closing, including a null database from the helper, is caught
                // below so the list is still returned.
                database.close();
            } catch (Exception ignored) {
                ;
            }
        }
        return delivers;
    }
}
