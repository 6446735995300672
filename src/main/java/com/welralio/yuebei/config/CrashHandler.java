/*
 * Records crashes process-wide: init saves the current default handler and installs the singleton
 * in its place. For any non-null throwable, uncaughtException appends a report with version, time,
 * device model, OS version and stack trace to linju_error.txt in the app directory, waits 300 ms
 * and kills the process. The saved handler is used only for a null throwable.
 */
package com.welralio.yuebei.config;

import android.content.Context;
import android.os.Looper;

import com.welralio.core.startup.App;
import com.welralio.core.startup.AppInfo;
import com.welralio.core.util.DeviceInfo;
import com.welralio.core.util.StatisticsHelper;
import com.welralio.yuebei.util.TimeFormatter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 完成对崩溃信息的记录
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;

	private Context context;
	/**
	 * The default handler seen at init; it is called only when handleException returns false.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 保存错误日志文件
	 */
	private void saveCrashLog(String content) {
		try {
			StringBuilder builder = new StringBuilder();
			builder.append("版本号: ").append(AppInfo.versionName).append("\n");
			builder.append("时间").append(": ").append(TimeFormatter.now()).append("\n");
			builder.append("机型").append(": ").append(AppInfo.deviceModel).append("\n");
			builder.append("系统版本").append(": ").append(AppInfo.osVersion).append("\n");
			builder.append("内容").append(": \n").append(content).append("\n\n");


			logCrash(builder.toString());
			//开始写出文件
			File dir = new File(StatisticsHelper.getAppDir());
			File file = new File(dir, "linju_error.txt");
			// Opened in append mode, so each crash adds to earlier reports.
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
			writer.write(builder.toString());
			writer.close();
		} catch (Exception e) {
			// Write failures are swallowed, so uncaughtException still ends the process.
			e.printStackTrace();
		}
	}

	private void logCrash(String content) {
		if (DeviceInfo.isNetworkAvailable(App.context)) {
		}
	}

	/**
	 * 异常捕获方法
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}

		final String crash = getStackTrace(ex);
		ex.printStackTrace();
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				if (context != null) {
					Looper.loop();
				}

			}
		}.start();
		saveCrashLog(crash);
		// True for every non-null throwable, even if the write failed, since saveCrashLog catches
		// its own errors.
		return true;
	}

	private String getStackTrace(Throwable ex) {
		StringWriter writer      = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		printWriter.close();
		return writer.toString();
	}

	public void init(Context context) {
		this.context = context;
		// Read before installing this, otherwise the saved fallback would be the handler itself.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 每个崩溃的地方都会执行到
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
		else {
			// Reached for any non-null throwable, or for a null one when no handler was saved.
			try {
				Thread.sleep(300);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			System.out.println("开始关闭程序");
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
			System.out.println("成功关闭程序");
		}
	}
}
