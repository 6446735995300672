/** Stand-in for Baidu Map SDK's OnGetPoiSearchResultListener (not served by any registry): receives POI search results. */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
