/*
 * Carries an account string and a password string, both public and mutable.
 */
package com.welralio.yuebei.event.account;

public class AccountCredentials {
	public String account;
	public String password;
	public AccountCredentials (String account, String password) {
		this.account = account;
		this.password = password;
	}
}
