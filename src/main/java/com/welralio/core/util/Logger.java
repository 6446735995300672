/*
 * Static facade over the orhanobut logger. One method sets the global tag, level, stack depth and
 * thread header. The other methods write debug or info lines, some under a tag that applies to a
 * single call.
 */
package com.welralio.core.util;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Settings;

/**
 * 日志工具，基于 com.orhanobut.logger
 */
public class Logger {

    /**
     * 初始化日志
     *
     * @param tag            日志tag
     * @param logEnabled     是否输出日志
     * @param showThreadInfo 是否显示线程信息
     * @param methodCount    显示的调用栈层数
     */
    public static void log(String tag, boolean logEnabled, boolean showThreadInfo, int methodCount) {
        Settings settings = com.orhanobut.logger.Logger.init(tag)
                .logLevel(logEnabled ? LogLevel.FULL : LogLevel.NONE)
                .methodCount(methodCount);
        // Thread info is shown unless the caller asks to hide it.
        if (!showThreadInfo) {
            settings.hideThreadInfo();
        }
    }

    public static void log(String msg) {
        // The Object cast picks the single-argument overload rather than the format-string one, so
        // text containing '%' is printed as is.
        com.orhanobut.logger.Logger.d((Object) msg);
    }

    public static void log(String tag, String msg) {
        com.orhanobut.logger.Logger.t(tag).d((Object) msg);
    }

    public static void d(String msg) {
        com.orhanobut.logger.Logger.d((Object) msg);
    }

    public static void debug(String tag, String msg) {
        com.orhanobut.logger.Logger.t(tag).d((Object) msg);
    }

    public static void info(String tag, String msg) {
        com.orhanobut.logger.Logger.t(tag).i(msg);
    }
}
