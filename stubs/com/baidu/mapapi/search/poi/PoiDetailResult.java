/** Stand-in for Baidu Map SDK's PoiDetailResult (not served by any registry): the result of a POI detail search. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
