/*
 * Abstract envelope for a server reply. act, encryptType, data, msg and resultCode copy fields of
 * the JSON body, target holds data parsed into the class a subclass names, and fromCache records
 * where the reply came from. A reply counts as a success only when resultCode is exactly the
 * string "0".
 */
package com.welralio.core.http;

import java.io.Serializable;

public abstract class BaseHttpResponse implements Serializable {

	private String act;
	private String encryptType;
	private String data;
	private String msg;
	private String resultCode;
	private boolean fromCache;
	private Object target;

	public boolean isFromCache() {
		return fromCache;
	}

	public void setFromCache(boolean fromCache) {
		this.fromCache = fromCache;
	}

	/**
	 * DataRequest parses data into this class, or into an ArrayList of it when the data is a JSON
	 * array.
	 */
	public abstract Class getTargetDataClass();

	public Object getTarget() {
		return target;
	}

	public void setTarget(Object target) {
		this.target = target;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getEncryptType() {
		return encryptType;
	}

	public void setEncryptType(String encryptType) {
		this.encryptType = encryptType;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public boolean isSuccess() {
		return "0".equals(resultCode);
	}

	public String getErrorMsg() {
		return msg;
	}

	public int getResultCodeAsInt() {
		// Gives 0 when resultCode is null or not an integer, for example "abc". That is the same
		// value a successful "0" yields.
		int code = 0;
		try {
			code = Integer.parseInt(resultCode);
		}catch (Exception e){
		}
		return code;
	}
}
