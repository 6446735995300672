/*
 * Wraps an int code. The shared constants -1 to -5 mark local failure kinds, and RequestHelper
 * builds new instances from server result codes.
 */
package com.welralio.core.http;

public class ErrorCode {

	// 定义返回的错误吗
	public static final ErrorCode UNKNOWN_ERROR = new ErrorCode(-1);
	public static final ErrorCode NETWORK_ERROR = new ErrorCode(-2);
	public static final ErrorCode HTTP_ERROR = new ErrorCode(-3);
	public static final ErrorCode SERVER_ERROR = new ErrorCode(-4);
	public static final ErrorCode DATA_ERROR = new ErrorCode(-5);

	private int code;

	public ErrorCode(int code) {
		this.code = code;
	}
}
