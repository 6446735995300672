/*
 * Holds one public text string; the empty constructor leaves it null.
 */
package com.welralio.yuebei.event.account;

public class AccountTextHolder {
	public String text;
	public AccountTextHolder () {
	}

	public AccountTextHolder (String text) {
		this.text = text;
	}
}
