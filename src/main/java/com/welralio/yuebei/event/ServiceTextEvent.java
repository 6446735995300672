/*
 * Pairs a text string with a boolean flag; the empty constructor leaves null and false.
 */
package com.welralio.yuebei.event;

public class ServiceTextEvent {
	public boolean flag;
	public String text;

	public ServiceTextEvent () {
	}

	public ServiceTextEvent (String text, boolean flag) {
		this.flag = flag;
		this.text = text;
	}
}
