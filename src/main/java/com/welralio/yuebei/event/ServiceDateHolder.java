/*
 * Wraps one ServiceDateItemEntity given to the constructor, exposed as a public mutable field.
 */
package com.welralio.yuebei.event;

import com.welralio.yuebei.entity.master.ServiceDateItemEntity;

public class ServiceDateHolder {
	public ServiceDateItemEntity serviceDate;

	public ServiceDateHolder(ServiceDateItemEntity serviceDate){
		this.serviceDate = serviceDate;
	}
}
