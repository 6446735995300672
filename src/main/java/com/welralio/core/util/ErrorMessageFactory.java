/*
 * Chooses user-facing error text: a fixed retry message for network errors, a generic load-failure
 * message when none was given, otherwise the original.
 */
package com.welralio.core.util;

import com.welralio.core.http.ErrorCode;

/**
 * 异常信息工厂类
 *
 */
public class ErrorMessageFactory {

    public static String resolveMessage(ErrorCode code, String message) {
        if (code == ErrorCode.NETWORK_ERROR) {
            message = "网络异常，请重试！";
        } else if (!StringUtils.isNotEmpty(message)) {
            message = "加载失败，请重试！";
        }
        return message;
    }
}
