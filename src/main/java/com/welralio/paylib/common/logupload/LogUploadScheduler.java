/*
 * Schedules a repeating ACTION_ITS_LOG_TIME broadcast through AlarmManager and decides, each time
 * a receiver calls upload, whether to send pending logs. Logs go up when the active network is a
 * connected Wi-Fi link, or unconditionally once more than five checks have been skipped; the skip
 * count is kept in Hawk storage. stop cancels the PendingIntent saved by scheduleRepeating, so
 * start must run first.
 */
package com.welralio.paylib.common.logupload;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.welralio.paylib.common.f.DeviceUtils;
import com.welralio.paylib.common.f.LogCollector;
import com.welralio.paylib.common.f.LogUtils;
import com.orhanobut.hawk.Hawk;

public class LogUploadScheduler {

	private Context context;
	private PendingIntent alarmIntent;

	public LogUploadScheduler(Context context) {
		super();
		this.context = context;
	}

	private void scheduleRepeating(long triggerInterval) {

		Intent broadcastIntent = new Intent("ACTION_ITS_LOG_TIME");

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		// Request code 1417 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call,
		// so AlarmManager replaces an earlier alarm instead of adding a second one.
		alarmIntent = PendingIntent.getBroadcast(context, 1417, broadcastIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		am.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(),
				triggerInterval, alarmIntent);

	}
	

	private static boolean isUploadAllowed(Context context) {
		NetworkInfo nf=  DeviceUtils.getActiveNetworkInfo2(context);
		return (nf.isConnected()
		&& DeviceUtils.isWifi(context));
	}

	public void start() {
		int mode = 1;

		switch (mode) {
		case 1:
			scheduleRepeating(5000);
			break;
		default:
			break;
		}
	}
	public void upload(Context context){
		// Example: with the counter at 6, a check off Wi-Fi still uploads because 6 > 5, and then
		// the key is removed so counting restarts from 0.
		final int logWaitTimes = Hawk.get("LOG_WAIT_TIMES_KEY", 0);
		if(isUploadAllowed(context) || logWaitTimes > 5){
			LogUtils.logDebug("符合上传条件，开始上传啦，是否强制："+ (logWaitTimes >5));
			LogCollector.uploadPendingLogs();
			Hawk.remove("LOG_WAIT_TIMES_KEY");
		} else {
			Hawk.put("LOG_WAIT_TIMES_KEY", logWaitTimes+1);
			LogUtils.logDebug("不符合上传条件，等待记录+1:"+(logWaitTimes+1));
		}
	}
	public void stop() {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(alarmIntent);
	}
}
