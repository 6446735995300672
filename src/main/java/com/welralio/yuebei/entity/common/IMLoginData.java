/*
 * Holds imToken, lastUid and memberId as serialisable strings with plain getters and setters, with
 * nothing derived or checked.
 */
package com.welralio.yuebei.entity.common;

import java.io.Serializable;

public class IMLoginData implements Serializable {

	/**
	 * Any string, null included, is stored as given.
	 */
	private String imToken;
	
	private String lastUid;
	
	private String memberId;

	public String getImToken() {
		return imToken;
	}
	
	public String getLastUid() {
		return lastUid;
	}
	
	public String getMemberId() {
		return memberId;
	}
	
	public void setImToken(String imToken) {
		this.imToken = imToken;
	}
	
	public void setLastUid(String lastUid) {
		this.lastUid = lastUid;
	}
	
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

}
