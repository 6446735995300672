/**
 * Stand-in for AMap 2D SDK's CoordinateConverter (not served by any registry): converts a Baidu
 * (BD-09) coordinate to AMap's (GCJ-02) with the usual formula.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class CoordinateConverter {

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    public LatLng convert() {
        if (coord == null || from != CoordType.BAIDU) {
            return coord;
        }
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = coord.longitude - 0.0065;
        double y = coord.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    public enum CoordType {
        BAIDU
    }
}
