/*
 * Tells BaseHttpResponse, via getTargetDataClass, that this response's data is a
 * RequestCategoryBulletinList.
 */
package com.welralio.yuebei.entity.linli;

import com.welralio.core.http.BaseHttpResponse;

public class NeighboursCategoryResponse extends BaseHttpResponse {

	@Override
	public Class getTargetDataClass() {
		return RequestCategoryBulletinList.class;
	}

}
