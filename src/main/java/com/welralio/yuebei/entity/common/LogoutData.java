/*
 * Holds the key and session pair, the same two credentials LoginData carries, as serialisable
 * fields.
 */
package com.welralio.yuebei.entity.common;

import java.io.Serializable;

public class LogoutData implements Serializable{

	private String key;
	
	private String session;

	public String getKey() {
		return key;
	}

	public String getSession() {
		return session;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setSession(String session) {
		this.session = session;
	}
	
}
