/*
 * Callback contract for reporting an operation's outcome: success, or failure with an error
 * message.
 */
package com.welralio.yuebei.api;

public interface ResultListener {

	void onSuccess();

	void onError(String error);

}
