/**
 * Stand-in for the location result of the maker's baidumaplib (org.ydh.baidumaplib, a library of
 * the app's maker that can't be had): the city, its region id (Baidu's city code), the address and
 * the coordinates of one location result.
 */
package org.ydh.baidumaplib.location.client;

import com.baidu.location.BDLocation;

public class LocationInfo {

    private final String cityName;
    private final String regionId;
    private final String address;
    private final double latitude;
    private final double longitude;

    LocationInfo(BDLocation location) {
        cityName = location.getCity();
        regionId = location.getCityCode();
        address = location.getAddrStr();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public String getCityName() {
        return cityName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
