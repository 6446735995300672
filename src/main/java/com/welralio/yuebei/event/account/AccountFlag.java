/*
 * Carries one enabled flag, always set by the constructor.
 */
package com.welralio.yuebei.event.account;

/**
 * 事件标志（是否可用）
 */
public class AccountFlag {
	public boolean enabled = false;
	public AccountFlag (boolean enabled) {
		this.enabled = enabled;
	}
}
