/*
 * Names RequestBulletinDetails, through getTargetDataClass, as the data class this response
 * carries.
 */
package com.welralio.yuebei.entity.linli;

import com.welralio.core.http.BaseHttpResponse;

public class NeighboursDetailResponse extends BaseHttpResponse {
	@Override
	public Class getTargetDataClass() {
		return RequestBulletinDetails.class;
	}
}
