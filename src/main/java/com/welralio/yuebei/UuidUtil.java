/*
 * Produces random UUIDs as 32-character hex strings with the hyphens removed.
 */
package com.welralio.yuebei;

import java.util.UUID;

public class UuidUtil {
	public static String generate() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
