/*
 * Response whose data parses into a Map. getMapValue returns null when no target was parsed and
 * casts each value to String.
 */
package com.welralio.core.http;

import java.util.Map;

public class MapHttpResponse extends BaseHttpResponse {

	@Override
	public Class getTargetDataClass() {
		return Map.class;
	}

	public String getMapValue(String key) {
		String result = null;
		Map data = (Map)getTarget();
		if(data != null)
			result = (String)data.get(key);
		return result;
	}
}
