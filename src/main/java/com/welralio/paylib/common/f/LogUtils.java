/*
 * Thin wrappers over the Logger library that log at info, debug, warning, verbose or error level
 * and replace a null message with the text "NULL".
 */
package com.welralio.paylib.common.f;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class LogUtils {
    private static boolean fileLogging = false;

    public static void logInfo(Object object) {
        Logger.i(object != null ? object.toString() : "NULL", new Object[0]);
    }

    /**
     * logEnabled chooses full or no output, tag names the logger, and stackCount sets how many
     * method frames each message shows; PayManager calls it with logging on, tag "paylib" and 5
     * frames.
     */
    public static void initLogger(boolean logEnabled, boolean fL, String tag, int stackCount) {
        Logger.init(tag)
                .logLevel(logEnabled ? LogLevel.FULL : LogLevel.NONE)
                .methodCount(stackCount);
        fileLogging = fL;
    }

    public static void logDebug(Object msg) {
        Logger.d(msg != null ? msg.toString() : "NULL", new Object[0]);
    }

    public static void logWarn(Object msg) {
        Logger.w(msg != null ? msg.toString() : "NULL");
    }

    public static void logVerbose(Object msg) {
        Logger.v(msg != null ? msg.toString() : "NULL");
    }

    public static void logError(Object msg) {
        Logger.e(msg != null ? msg.toString() : "NULL");
    }
}
