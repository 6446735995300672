/*
 * Carries a single int index, set through its constructor.
 */
package com.welralio.yuebei.event;

public class ServiceIndexEvent {
	public int index;

	public ServiceIndexEvent(int index){
		this.index = index;
	}
}
