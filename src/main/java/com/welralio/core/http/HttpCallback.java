/*
 * Request outcome callback: a success gets the parsed response, a failure gets an ErrorCode and a
 * message.
 */
package com.welralio.core.http;

public interface HttpCallback {
	void onHttpSuccess(BaseHttpResponse result);

	void onHttpError(ErrorCode error, String errorMsg);
}
