/*
 * Wraps one ServiceHourItemEntity given to the constructor, exposed as a public mutable field.
 */
package com.welralio.yuebei.event;

import com.welralio.yuebei.entity.master.ServiceHourItemEntity;

public class ServiceHourHolder {
	public ServiceHourItemEntity serviceHour;

	public ServiceHourHolder(ServiceHourItemEntity serviceHour){
		this.serviceHour = serviceHour;
	}
}
