/*
 * Stores payment diagnostic entries in Hawk under "LOG_COLLECTION_LIST" and uploads them to the
 * server. buildLogEntry fills an entry with device, network and OS details and appends it to the
 * stored list. uploadPendingLogs later posts each stored entry on a background thread and removes
 * an entry only after a confirmed upload. Hawk must already be initialized, as
 * PayManager.getInstance does, before either method runs.
 */
package com.welralio.paylib.common.f;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;

import com.welralio.paylib.common.model.LogEntry;
import com.welralio.paylib.common.e.PayManager;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LogCollector {
    /**
     * acceptType becomes the entry's pay type, logType its order detail and logContent its local
     * order detail.
     */
    public static LogEntry buildLogEntry(Context context, String acceptType, String logType, String logContent) {
        NetworkInfo networkInfo = DeviceUtils.getActiveNetworkInfo2(context);
        LogEntry logCollector = new LogEntry();
        logCollector.setApiDomain(PayManager.baseUrl);
        logCollector.setBrand(android.os.Build.BRAND);
        logCollector.setIp(IpUtils.getLocalIp(context));
        logCollector.setModel(android.os.Build.MODEL);
        // Without an active network, a fixed placeholder text is stored instead of the network
        // type name.
        logCollector.setNetwork(networkInfo == null ? "无网络" : networkInfo.getTypeName());
        logCollector.setOperationTime(Calendar.getInstance().getTimeInMillis());
        logCollector.setOsVersion(Build.VERSION.RELEASE);
        logCollector.setOsType("Android");
        logCollector.setOrderDetail(logType);
        logCollector.setOrderDetailLocal(logContent);
        logCollector.setPayType(acceptType);
        logCollector.setPluginVersion("1.0.0");
        // The entry is saved before it is returned, so it is queued for upload even if the caller
        // discards it.
        saveLog(logCollector);
        return logCollector;
    }

    /**
     * 在后台线程上传已保存的log。
     */
    public static void uploadPendingLogs() {
        // The list is read once on the calling thread, so the worker sees only entries saved
        // before this call.
        final List<LogEntry> logs = Hawk.get("LOG_COLLECTION_LIST", new ArrayList<LogEntry>());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = PayManager.baseUrl + "/paygate/mobileLogAction";
                for (Iterator iter = logs.iterator(); iter.hasNext(); ) {
                    LogEntry logCollect = (LogEntry) iter.next();
                    LogUtils.logDebug("sendLogAsync logCollect:" + logCollect);

                    // The entry is flattened through JSON into a string map for the form fields;
                    // Gson drops null fields by default, so unset values are not sent.
                    String strContent = HttpUtils.getGson().toJson(logCollect);
                    Map<String, String> map = HttpUtils.getGson().fromJson(strContent, new TypeToken<Map<String, String>>() {
                    }.getType());

                    FormEncodingBuilder formBuilder = new FormEncodingBuilder();
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        formBuilder.add(entry.getKey(), entry.getValue());
                    }
                    RequestBody body = formBuilder.build();

                    Headers.Builder headerBuilder = new Headers.Builder();
                    headerBuilder.add("Accept", "application/json").add("Content-type", "application/json");
                    Headers headers = headerBuilder.build();

                    try {
                        Response response = HttpUtils.executePost(url, body, headers);
                        String contentToCheck = response.body().string();
                        LogUtils.logDebug("sendLogAsync response:" + contentToCheck);

                        // An entry counts as uploaded only on an HTTP success status with a body
                        // containing "success"; otherwise it stays stored for the next call.
                        if (response.isSuccessful() && contentToCheck.contains("success")) {
                            LogUtils.logDebug("上传log记录成功:" + logCollect);
                            LogUtils.logDebug("删除一个log记录:" + logCollect);
                            // Removing through the iterator and rewriting the whole list after
                            // each success keeps storage in step even if the loop stops midway.
                            iter.remove();
                            Hawk.put("LOG_COLLECTION_LIST", logs);
                        } else {
                            LogUtils.logDebug("上传log记录失败啦:" + logCollect);
                        }
                    } catch (IOException e) {
                        // An IOException leaves the entry in storage, and the loop moves on to the
                        // next entry.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 保存等待上传的log
     */
    private static void saveLog(LogEntry logCollector) {
        // Reads, modifies and writes back the whole list, appending one entry per call.
        List<LogEntry> logList = Hawk.get("LOG_COLLECTION_LIST", new ArrayList<LogEntry>());
        logList.add(logCollector);
        Hawk.put("LOG_COLLECTION_LIST", logList);
    }
}
