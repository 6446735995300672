/*
 * Carries a single int count, set by the constructor but publicly writable.
 */
package com.welralio.yuebei.event;

/**
 * 服务数目事件
 */
public class ServiceCountEvent {

	public int count;

	public ServiceCountEvent(int count){
		this.count = count;
	}
}
