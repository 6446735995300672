/*
 * Service that turns each ACTION_ITS_LOG_TIME broadcast into a LogUploadScheduler.upload call
 * through a receiver registered at runtime. onCreate registers the receiver and then starts the
 * repeating alarm. onDestroy cancels the alarm, unregisters the receiver and sets a one-shot alarm
 * that starts the service again five seconds later.
 */
package com.welralio.paylib.common.logupload;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.welralio.paylib.common.f.LogUtils;

public class PayLogService extends Service {

	private LogUploadScheduler logUploadScheduler;

	/**
	 * Runs on the main thread, after onCreate has assigned logUploadScheduler.
	 */
	private BroadcastReceiver logUploadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtils.logDebug("接收到log upload 广播");
			logUploadScheduler.upload(context);
		}
	};

	private void restartService(){
		LogUtils.logDebug("restartService");
		Intent restartServiceIntent = new Intent(PayLogService.this,
				PayLogService.class);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		PendingIntent restartServicePendingIntent = PendingIntent.getService(
				this, -1, restartServiceIntent,
				PendingIntent.FLAG_ONE_SHOT);
		alarmManager.set(AlarmManager.RTC,
				System.currentTimeMillis() + 5 * 1000, restartServicePendingIntent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		LogUtils.logDebug("PayLogService -> onCreate");
		registerReceiver(logUploadReceiver, new IntentFilter(
				"ACTION_ITS_LOG_TIME"));
		logUploadScheduler = new LogUploadScheduler(this);
		logUploadScheduler.start();

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		LogUtils.logDebug("onDestroy");
		logUploadScheduler.stop();
		unregisterReceiver(logUploadReceiver);
		// Scheduled on every destroy, so each stop of the service leads to a new start about five
		// seconds later.
		restartService();
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		LogUtils.logDebug("onLowMemory");
		super.onLowMemory();
	}
}
