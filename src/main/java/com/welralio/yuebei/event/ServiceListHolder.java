/*
 * Wraps one RequestMyTalentServiceListEntity.ServiceList readable only through getServiceList,
 * which returns null when built with the empty constructor.
 */
package com.welralio.yuebei.event;

import com.welralio.yuebei.entity.master.RequestMyTalentServiceListEntity;

public class ServiceListHolder {
	private RequestMyTalentServiceListEntity.ServiceList serviceList;

	public ServiceListHolder () {
	}

	public ServiceListHolder (RequestMyTalentServiceListEntity.ServiceList serviceList){
		this.serviceList = serviceList;
	}

	public RequestMyTalentServiceListEntity.ServiceList getServiceList() {
		return serviceList;
	}
}
