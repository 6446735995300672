/** Stand-in for Baidu Map SDK's PoiSortType (not served by any registry): how nearby results are ordered. */
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive, distance_from_near_to_far
}
