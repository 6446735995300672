/*
 * Reads the bundled region database through AddressRepository and RegionQuery. Two empty arguments
 * list provinces, a province id in the first argument lists its cities, and a city id in the
 * second lists its districts. RegionQuery maps names to ids, while unknown ids give null or an
 * empty name. A further test checks that each city carries its uppercase pinyin and initial. The
 * last test overwrites both local database copies with junk and expects each database class to
 * restore the 88-region table from the raw resource.
 */
package com.welralio.core.db.city;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welralio.core.database.RegionQuery;
import com.welralio.core.entity.model.ExtendedRecord;
import com.welralio.core.entity.model.IdLabelRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void provincesHoldTheirCitiesAndCitiesTheirDistricts() {
        AddressRepository repository = new AddressRepository(context);
        RegionQuery query = new RegionQuery(context);
        // Both arguments empty ask for the top level: 9 provinces, with Beijing first.
        List<IdLabelRecord> provinces = repository.queryRegions("", "");
        assertEquals("北京市", provinces.get(0).getLabel());
        assertEquals(9, provinces.size());

        String fujian = query.getRegionId("福建省");
        // A province id as the first argument gives its cities in stored order.
        assertEquals("[福州市, 厦门市, 泉州市]", labels(repository.queryRegions(fujian, "")));
        String xiamen = query.getRegionId("厦门市");
        // A city id as the second argument gives its districts.
        assertEquals("[思明区, 海沧区, 湖里区, 集美区, 同安区, 翔安区]", labels(repository.queryRegions("", xiamen)));
        assertEquals("厦门市", repository.findRegionName(xiamen));

        // An unknown id yields null from findRegion and an empty string from findRegionName.
        assertNull(repository.findRegion("99999"));
        assertEquals("", repository.findRegionName("99999"));
        // An unknown name gives an empty id rather than null.
        assertEquals("", query.getRegionId("火星市"));
    }

    @Test
    public void allCitiesCarryTheirPinyinAndInitial() {
        List<ExtendedRecord> cities = new AddressRepository(context).loadAll();
        assertEquals(13, cities.size());
        ExtendedRecord hangzhou = null;
        for (ExtendedRecord city : cities) {
            if ("杭州市".equals(city.getDescription())) {
                hangzhou = city;
            }
        }
        // title holds the name's uppercase pinyin and grade its first letter.
        assertEquals("HANGZHOUSHI", hangzhou.title);
        assertEquals('H', hangzhou.grade);
        // getPriority holds the region id, so looking it up must return the same city.
        assertEquals(new AddressRepository(context).findRegion(String.valueOf(hangzhou.getPriority())).getLabel(), "杭州市");
    }

    @Test
    public void bothAddressDatabasesReplaceAnOutdatedLocalCopyFromTheRawResource() throws Exception {
        // Two database classes in different packages each keep their own directory with a copy
        // named express.sqlite.
        File[] copies = {new File(com.welralio.core.database.AddressDatabase.dbDir, "express.sqlite"),
                new File(com.welralio.core.address.AddressDatabase.databaseDir, "express.sqlite")};
        for (File copy : copies) {
            FileOutputStream out = new FileOutputStream(copy);
            // Text bytes make each copy an invalid SQLite file that getDatabase must replace.
            out.write("not a database".getBytes());
            out.close();
        }
        SQLiteDatabase[] databases = {new com.welralio.core.database.AddressDatabase(context).getDatabase(),
                new com.welralio.core.address.AddressDatabase(context).getDatabase()};
        for (SQLiteDatabase database : databases) {
            Cursor cursor = database.rawQuery("select count(*) from ecs_region", null);
            assertTrue(cursor.moveToFirst());
            assertEquals(88, cursor.getInt(0));
            cursor.close();
            // Each database is closed once checked.
            database.close();
        }
    }

    /**
     * List.toString yields the "[a, b]" form the assertions compare against.
     */
    private static String labels(List<IdLabelRecord> regions) {
        List<String> labels = new ArrayList<>();
        for (IdLabelRecord region : regions) {
            labels.add(region.getLabel());
        }
        return labels.toString();
    }
}
