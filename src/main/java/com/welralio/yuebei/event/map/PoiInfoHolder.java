/*
 * Mutable holder for one Baidu map PoiInfo in a public field.
 */
package com.welralio.yuebei.event.map;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * PoiInfo持有类
 */
public class PoiInfoHolder {
	public PoiInfo poiInfo;
}
