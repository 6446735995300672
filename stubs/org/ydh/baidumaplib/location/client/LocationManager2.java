/**
 * Stand-in for the location helper of the maker's baidumaplib (org.ydh.baidumaplib, a library of the
 * app's maker that can't be had): locates through Baidu's LocationClient, keeps the last fix (its
 * coordinates and city) and tells the caller's listener whether the result is a fix. The callers name
 * its listener three ways; each is kept.
 */
package org.ydh.baidumaplib.location.client;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationManager2 {

    private static LocationManager2 instance;
    private static LocationInfo lastLocation;

    private LocationClient client;

    public static synchronized LocationManager2 getInstance() {
        if (instance == null) {
            instance = new LocationManager2();
        }
        return instance;
    }

    /** Longitude of the last fix, 0 before any. */
    public static double getLongitude() {
        return lastLocation == null ? 0 : lastLocation.getLongitude();
    }

    /** Latitude of the last fix, 0 before any. */
    public static double getLatitude() {
        return lastLocation == null ? 0 : lastLocation.getLatitude();
    }

    public LocationInfo getLastLocation() {
        return lastLocation;
    }

    /** Region id of the city of the last fix, null before any. */
    public String getCityId() {
        return lastLocation == null ? null : lastLocation.getRegionId();
    }

    public void requestLocation(int scanSpan, int timeOut, final OnLocationListener listener) {
        locate(scanSpan, timeOut, new Result() {
            @Override
            void onFix(LocationInfo info) {
                listener.onLocated(info);
            }

            @Override
            void onNoFix(LocationInfo info) {
                listener.onLocateFailed(info);
            }
        });
    }

    public void requestLocation(int scanSpan, int timeOut, final LocationListener listener) {
        locate(scanSpan, timeOut, new Result() {
            @Override
            void onFix(LocationInfo info) {
                listener.onLocationSuccess(info);
            }

            @Override
            void onNoFix(LocationInfo info) {
                listener.onLocationFailed(info);
            }
        });
    }

    public void requestLocation(int scanSpan, int timeOut, final LocationManagerListener listener) {
        locate(scanSpan, timeOut, new Result() {
            @Override
            void onFix(LocationInfo info) {
                listener.receiveLocation(info);
            }

            @Override
            void onNoFix(LocationInfo info) {
                listener.wrongSpeed(info);
            }
        });
    }

    public void stop() {
        if (client != null) {
            client.stop();
            client = null;
        }
    }

    private void locate(int scanSpan, int timeOut, final Result result) {
        stop();
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setScanSpan(scanSpan);
        option.setTimeOut(timeOut);
        // the Baidu stand-in's client needs no context
        client = new LocationClient(null);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                LocationInfo info = new LocationInfo(location);
                int type = location.getLocType();
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                        || type == BDLocation.TypeOffLineLocation) {
                    lastLocation = info;
                    result.onFix(info);
                } else {
                    result.onNoFix(info);
                }
            }
        });
        client.start();
    }

    private abstract static class Result {
        abstract void onFix(LocationInfo info);

        abstract void onNoFix(LocationInfo info);
    }

    public interface OnLocationListener {
        void onLocated(LocationInfo location);

        void onLocateFailed(LocationInfo location);
    }

    public interface LocationListener {
        void onLocationSuccess(LocationInfo location);

        void onLocationFailed(LocationInfo location);
    }

    /** wrongSpeed is told a result that is not a fix. */
    public interface LocationManagerListener {
        void receiveLocation(LocationInfo location);

        void wrongSpeed(LocationInfo location);
    }
}
