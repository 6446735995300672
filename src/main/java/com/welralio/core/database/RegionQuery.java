/*
 * Looks up a region id by exact region name in the ecs_region table. Each query opens the address
 * database, and the finally block closes both the cursor and the database afterwards.
 */
package com.welralio.core.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class RegionQuery {

    private SQLiteDatabase database;
    private AddressDatabase addressDb;

    public RegionQuery(Context context) {
        addressDb = new AddressDatabase(context);

    }

    /**
     * Returns region_id from the first matching row, or an empty string when no row matches or the
     * query throws.
     */
    public String getRegionId(String regionName) {
        String regionId = "";
        Cursor cursor = null;

        try {
            database = addressDb.getDatabase();
            String sql = "select region_id from ecs_region where region_name = ?";

            cursor = database.rawQuery(sql, new String[] {regionName});
            if (cursor.moveToNext()) {
                regionId = cursor.getString(cursor
                        .getColumnIndex("region_id"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try{
                if(cursor != null && !cursor.isClosed()){
                        cursor.close();
                }
                database.close();
            }catch(Exception e){

            }
        }
        return regionId;
    }
}
