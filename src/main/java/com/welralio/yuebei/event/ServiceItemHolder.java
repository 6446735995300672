/*
 * Read-only wrapper around one RequestMyTalentServiceListEntity.ServiceList; after the no-argument
 * constructor, getServiceList returns null.
 */
package com.welralio.yuebei.event;

import com.welralio.yuebei.entity.master.RequestMyTalentServiceListEntity;

public class ServiceItemHolder {
	private RequestMyTalentServiceListEntity.ServiceList serviceList;

	public ServiceItemHolder () {
	}

	public ServiceItemHolder (RequestMyTalentServiceListEntity.ServiceList serviceList){
		this.serviceList = serviceList;
	}

	public RequestMyTalentServiceListEntity.ServiceList getServiceList() {
		return serviceList;
	}
}
