/*
 * Carries one enabled flag; the constructor always sets it, overriding the true initializer.
 */
package com.welralio.yuebei.event;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 服务标志事件
 */
public class ServiceFlagEvent extends SerializableBase {

	public boolean enabled = true;

	public ServiceFlagEvent(boolean enabled){
		this.enabled = enabled;
	}
}
