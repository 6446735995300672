/** Stand-in for Baidu Map SDK's BitmapDescriptorFactory (not served by any registry): makes marker images. */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
