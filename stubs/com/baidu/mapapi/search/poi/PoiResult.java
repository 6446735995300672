/** Stand-in for Baidu Map SDK's PoiResult (not served by any registry): one page of found POIs. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

    List<PoiInfo> allPoi = new ArrayList<>();
    List<CityInfo> suggestCityList = new ArrayList<>();

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public List<CityInfo> getSuggestCityList() {
        return suggestCityList;
    }
}
