/*
 * Carries enabled and verified flags, both always set by the constructor.
 */
package com.welralio.yuebei.event.account;

/**
 * 事件标志
 */
public class AccountFlags {
	public boolean enabled = false;
	public boolean verified = false;
	public AccountFlags (boolean enabled, boolean verified) {
		this.enabled = enabled;
		this.verified = verified;
	}
}
