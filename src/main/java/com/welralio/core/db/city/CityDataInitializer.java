/*
 * Gets AddressDatabase's database once and closes it at once, so constructing this class serves
 * only the side effects of getDatabase.
 */
package com.welralio.core.db.city;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welralio.core.database.AddressDatabase;

/**
 * 城市数据初始化：地址库不存在时从raw资源复制到本地
 */
public class CityDataInitializer {

    public CityDataInitializer(Context context) {
        SQLiteDatabase database = new AddressDatabase(context).getDatabase();
        if (database != null) {
            database.close();
        }
    }
}
