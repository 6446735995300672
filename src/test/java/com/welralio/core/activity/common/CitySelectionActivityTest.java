/*
 * Robolectric test of CitySelectionActivity opened with index 3 and a home address given as
 * province, city and district separated by spaces. It checks that the province spinner starts on
 * the given province with its cities loaded, that choosing another city reloads the district
 * spinner, and that submitting finishes the activity with result code 3 plus the chosen names and
 * region ids. Expected ids come from a RegionQuery on the same activity, so the assertions follow
 * whatever region data that query reads.
 */
package com.welralio.core.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.welralio.core.database.RegionQuery;
import com.welralio.core.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CitySelectionActivityTest {

    @Test
    public void startsAtTheGivenAddressAndReturnsTheProvinceCityAndDistrictPicked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectionActivity.class)
                .putExtra("index", 3)
                .putExtra("homeAddress", "福建省 福州市 鼓楼区");
        Activity activity = Robolectric.buildActivity(CitySelectionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Spinner provinces = (Spinner) activity.findViewById(R.id.provinces);
        Spinner cities = (Spinner) activity.findViewById(R.id.city);
        Spinner districts = (Spinner) activity.findViewById(R.id.district);
        // These counts come from the bundled region data: nine provinces, three cities under 福建省,
        // and six districts under 厦门市.
        assertEquals(9, provinces.getCount());
        assertEquals("福建省", label(provinces));
        assertEquals(3, cities.getCount());

        cities.setSelection(1);
        // Selection callbacks run from the looper, so it is idled before the district spinner is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("厦门市", label(cities));
        assertEquals(6, districts.getCount());
        districts.setSelection(2);
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.submit).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // The result code is 3, the same value passed as index.
        assertEquals(3, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("福建省 厦门市 湖里区", result.getStringExtra("home_location"));
        RegionQuery regions = new RegionQuery(activity);
        // The int extras are turned into text to match getRegionId; a missing extra would read as
        // 0 and fail the check.
        assertEquals(regions.getRegionId("福建省"), String.valueOf(result.getIntExtra("province_id", 0)));
        assertEquals(regions.getRegionId("厦门市"), String.valueOf(result.getIntExtra("city_id", 0)));
        assertEquals(regions.getRegionId("湖里区"), String.valueOf(result.getIntExtra("district_id", 0)));
    }

    private static String label(Spinner spinner) {
        // Reads the text shown by the selected item view rather than the adapter item.
        return ((android.widget.TextView) spinner.getSelectedView()).getText().toString();
    }
}
