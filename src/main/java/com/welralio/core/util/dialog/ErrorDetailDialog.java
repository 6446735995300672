/*
 * Builder that formats a TestingRecord as indented JSON and shows it in an AlertDialog with a
 * single close button.
 */
package com.welralio.core.util.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.welralio.core.entity.testing.TestingRecord;
import com.welralio.core.util.JsonUtils;

/**
 * 显示一条测试错误记录完整信息的对话框
 */
public class ErrorDetailDialog {

    public static class ErrorDetailDialogBuilder {

        private final Activity activity;
        private TestingRecord record;

        public ErrorDetailDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ErrorDetailDialogBuilder setRecord(TestingRecord record) {
            this.record = record;
            return this;
        }

        public AlertDialog show() {
            String detail;
            // If serializing or formatting fails for any reason, the record's toString is shown
            // instead, or "null" when no record was set.
            try {
                detail = JsonUtils.prettyPrint(JsonUtils.toJson2(record));
            } catch (Exception ex) {
                ex.printStackTrace();
                detail = String.valueOf(record);
            }
            // Builder.show() creates and displays the dialog at once, so call this on the main
            // thread while the activity is alive. The null button listener only dismisses the
            // dialog.
            return new AlertDialog.Builder(activity)
                    .setTitle("错误详情")
                    .setMessage(detail)
                    .setPositiveButton("关闭", null)
                    .show();
        }
    }
}
