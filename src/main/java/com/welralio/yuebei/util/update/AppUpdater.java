/*
 * Asks the server whether a newer app build exists and, if so, shows a dialog that opens the
 * download address in an external viewer. One shared instance keeps the last Activity passed to
 * checkUpdate. The version lookup, the dialog and the download all use that field, so release must
 * be called when the page goes away, and a later checkUpdate from another page replaces it. A
 * forced update cannot be cancelled, has no "以后再说" button, and finishes the page once the download
 * is started.
 */
package com.welralio.yuebei.util.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.other.UpdateApkBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新检查: 服务器版本号大于当前安装版本时提示下载, forceUpdate为"1"时必须更新
 */
public class AppUpdater {
    private static AppUpdater instance;

    private Activity activity;
    private AlertDialog dialog;

    /**
     * Creates the shared instance lazily; synchronized so that concurrent first calls still get
     * one object.
     */
    public static synchronized AppUpdater newInstance() {
        if (instance == null) {
            instance = new AppUpdater();
        }
        return instance;
    }

    /**
     * @param activity   当前页面
     * @param showResult 是否提示"已是最新版本"/检查失败
     */
    public void checkUpdate(Activity activity, final boolean showResult) {
        this.activity = activity;
        Map<String, String> params = new HashMap<>();
        // Sends the installed version code, which is 0 when there is no activity or the package
        // lookup fails.
        params.put("versionCode", String.valueOf(getVersionCode()));
        params.put("deviceType", "android");
        ApiClient.request(ApiRequestCode.requestVersionUpdate, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return UpdateApkBean.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpSuccess(BaseHttpResponse result) {
                UpdateApkBean bean = (UpdateApkBean) result.getTarget();
                // The dialog appears only when a bean came back, its version code parses to a
                // number above the installed one, and it has a download address; otherwise the
                // up-to-date toast shows only when showResult is set.
                if (bean != null && isNewer(bean.getVersionCode()) && !TextUtils.isEmpty(bean.getVersionURL())) {
                    showUpdateDialog(bean);
                } else if (showResult) {
                    ToastUtil.show2("已是最新版本");
                }
            }

            @Override
            public void onHttpError(ErrorCode error, String errorMsg) {
                if (showResult) {
                    ToastUtil.show2(errorMsg);
                }
            }
        });
    }

    private int getVersionCode() {
        if (activity == null) {
            return 0;
        }
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private boolean isNewer(String versionCode) {
        try {
            // Compares as integers after trimming, so a server value of "12 " beats installed 11;
            // a null or non-numeric value is caught and counts as not newer.
            return Integer.parseInt(versionCode.trim()) > getVersionCode();
        } catch (Exception e) {
            return false;
        }
    }

    private void showUpdateDialog(final UpdateApkBean bean) {
        // Skips the dialog if release already cleared the activity or the page is closing when the
        // response arrives.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final boolean force = "1".equals(bean.getForceUpdate());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(bean.getUpdateContent())
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        download(bean.getVersionURL());
                        // In forced mode the page finishes right after the download intent is
                        // started.
                        if (force && activity != null) {
                            activity.finish();
                        }
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        dialog = builder.create();
        dialog.show();
    }

    private void download(String url) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 页面销毁时释放对页面的引用
     */
    public void release() {
        // Dismisses a visible dialog before dropping the references, so no dialog window outlives
        // the page.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        activity = null;
    }
}
