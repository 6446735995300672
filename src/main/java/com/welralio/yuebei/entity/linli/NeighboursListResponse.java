/*
 * Names RequestBulletinList, through getTargetDataClass, as the data class this response carries.
 */
package com.welralio.yuebei.entity.linli;

import com.welralio.core.http.BaseHttpResponse;

public class NeighboursListResponse extends BaseHttpResponse {
	@Override
	public Class getTargetDataClass() {
		return RequestBulletinList.class;
	}
}
