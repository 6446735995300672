/** Stand-in for Baidu Map SDK's BitmapDescriptor (not served by any registry): the image of a marker, by resource id. */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
