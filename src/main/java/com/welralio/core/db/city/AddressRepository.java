/*
 * Reads the region table through AddressDatabase. It returns provinces, a parent's children, a
 * single region by id, or all cities with pinyin sort fields. Every query method gets the database
 * from addressDb, runs one parameterised query, and closes both the cursor and the database in
 * finally. Each call therefore stands alone, and no open handle is kept between calls.
 */
package com.welralio.core.db.city;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welralio.core.database.AddressDatabase;
import com.welralio.core.entity.model.ExtendedRecord;
import com.welralio.core.entity.model.IdLabelRecord;
import com.welralio.core.util.PinyinConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区地址库查询(表 ecs_region: region_id, parent_id, region_name, region_type)
 * <p/>
 * region_type: 0 国家, 1 省, 2 市, 3 区县
 */
public class AddressRepository {

    private static final int TYPE_PROVINCE = 1;
    private static final int TYPE_CITY = 2;

    private AddressDatabase addressDb;

    public AddressRepository(Context context) {
        addressDb = new AddressDatabase(context);
    }

    /**
     * 按上级查询地区：两个参数都为空时查全部省份，
     * 有provinceId时查该省下的城市，有cityId时查该市下的区县
     */
    public List<IdLabelRecord> queryRegions(String provinceId, String cityId) {
        // provinceId wins when both ids are given. ("", "12") queries children of 12, and ("3",
        // "12") queries children of 3.
        String parentId = isEmpty(provinceId) ? cityId : provinceId;
        String sql;
        String[] args;
        // Only when both ids are null or empty does the query fall back to listing every region of
        // type 1.
        if (isEmpty(parentId)) {
            sql = "select * from ecs_region where region_type = ? order by region_id";
            args = new String[]{String.valueOf(TYPE_PROVINCE)};
        } else {
            sql = "select * from ecs_region where parent_id = ? order by region_id";
            args = new String[]{parentId};
        }
        List<IdLabelRecord> regions = new ArrayList<>();
        SQLiteDatabase database = addressDb.getDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                regions.add(toRecord(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed after each query, so the next call opens it again through
            // addressDb.
            database.close();
        }
        return regions;
    }

    /**
     * 按id查询地区，没有时返回null
     */
    public IdLabelRecord findRegion(String regionId) {
        SQLiteDatabase database = addressDb.getDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from ecs_region where region_id = ?", new String[]{regionId});
            // Only the first matching row is used. No match returns null.
            return cursor.moveToNext() ? toRecord(cursor) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
    }

    /**
     * 按id查询地区名，没有时返回空串
     */
    public String findRegionName(String regionId) {
        IdLabelRecord region = findRegion(regionId);
        // An unknown id gives an empty string instead of null.
        return region == null ? "" : region.getLabel();
    }

    /**
     * 全部城市：title为城市名拼音，grade为拼音首字母，description为城市名，priority为城市id
     */
    public List<ExtendedRecord> loadAll() {
        List<ExtendedRecord> cities = new ArrayList<>();
        SQLiteDatabase database = addressDb.getDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from ecs_region where region_type = ? order by region_id",
                    new String[]{String.valueOf(TYPE_CITY)});
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("region_name"));
                ExtendedRecord city = new ExtendedRecord();
                // title holds the pinyin of the city name, and grade holds its first character,
                // for alphabetical grouping. The plain name goes in the description, and the
                // numeric region_id goes in the priority.
                city.title = PinyinConverter.toPinyin(name);
                city.grade = city.title.charAt(0);
                city.setDescription(name);
                city.setPriority(cursor.getInt(cursor.getColumnIndex("region_id")));
                cities.add(city);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return cities;
    }

    /**
     * Columns are looked up by name, so the column order returned by select * does not matter.
     */
    private IdLabelRecord toRecord(Cursor cursor) {
        IdLabelRecord record = new IdLabelRecord();
        record.setRecordId(cursor.getInt(cursor.getColumnIndex("region_id")));
        record.setLabel(cursor.getString(cursor.getColumnIndex("region_name")));
        record.setLevel(cursor.getInt(cursor.getColumnIndex("region_type")));
        return record;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
