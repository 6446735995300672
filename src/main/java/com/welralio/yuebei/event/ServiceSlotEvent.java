/*
 * Carries one int slot value, set by its constructor.
 */
package com.welralio.yuebei.event;

public class ServiceSlotEvent {
	public int slot;

	public ServiceSlotEvent (int slot) {
		this.slot = slot;
	}
}
