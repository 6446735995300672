/*
 * Shows one recorded error that arrives as JSON in the "EXTRA_INFO" intent extra, decoded with
 * Gson into a TestingRecord held in info. onCreate binds the views, fills labelled text fields and
 * a pretty-printed full dump, and adds the request URL, params and response for category 0. It
 * then writes the same record back through the TestingInfoDao, updating it with a higher view
 * count when it is marked viewed or inserting it otherwise. The copy button puts the record's JSON
 * on the clipboard, and the hide button closes the screen.
 */
package com.welralio.core.activity.testing;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralio.core.entity.testing.TestingInfoDao;
import com.welralio.core.entity.testing.TestingRecord;
import com.welralio.core.lib.R;
import com.welralio.core.util.JsonUtils;
import com.welralio.core.util.ToastUtil;
import com.welralio.core.util.db.ErrorDetailDialog;
import com.google.gson.Gson;

public class CrashTestingActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rootLayout;// activity_crash_testing

    private TextView errorTypeView;
    private TextView errorCodeView;
    private TextView timeView;
    private LinearLayout interfaceErrorLayout;
    private TextView urlView;
    private TextView paramsView;
    private TextView responseView;
    private TextView infoView;
    private LinearLayout operationLayout;// LinearLayout #id/ll_operation

    private Button copyButton;
    private Button hideButton;
    private TextView detailView;
    private TextView networkView;


    /**
     * Decoded in onCreate and used by every later step and by the copy button; its viewCount may
     * be changed in onCreate before it is copied.
     */
    TestingRecord info;


    /**
     * Trims leading and trailing whitespace before writing to the clipboard, then shows a toast;
     * any Context works because only the system service is looked up.
     */
    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
        clip.setText(text.trim());
        ToastUtil.show2("已复制到剪贴板");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_hide_window) {
            finish();
        } else if (id == R.id.btn_copy_text) {
            // Serializes the record again at click time, so the copied JSON includes any viewCount
            // change made in onCreate.
            copyToClipboard(new Gson().toJson(info), getApplication());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_testing);

        if (getIntent() != null) {
            String rawInfo = getIntent().getStringExtra("EXTRA_INFO");
            // The caller must supply this extra: every step below dereferences info without a null
            // check.
            info = new Gson().fromJson(rawInfo, TestingRecord.class);
        }
        rootLayout = (RelativeLayout) findViewById(R.id.activity_crash_testing);


        errorTypeView = (TextView) findViewById(R.id.tv_error_type);
        errorCodeView = (TextView) findViewById(R.id.tv_error_code);
        timeView = (TextView) findViewById(R.id.tv_time);
        interfaceErrorLayout = (LinearLayout) findViewById(R.id.ll_interface_error);
        urlView = (TextView) findViewById(R.id.tv_url);
        paramsView = (TextView) findViewById(R.id.tv_params);
        responseView = (TextView) findViewById(R.id.tv_response);
        infoView = (TextView) findViewById(R.id.tv_info);
        operationLayout = (LinearLayout) findViewById(R.id.ll_operation);

        copyButton = (Button) findViewById(R.id.btn_copy_text);
        hideButton = (Button) findViewById(R.id.btn_hide_window);
        detailView = (TextView) findViewById(R.id.tv_detail_for_testing);
        networkView = (TextView) findViewById(R.id.tv_network);

        copyButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);


        errorTypeView.setText("出错类型：" + info.getErrorType());
        errorCodeView.setText("出错代码：" + info.errorCode);
        timeView.setText("出错时间：" + info.errorTime);
        infoView.setText("出错内容：" + info.errorContent);
        networkView.setText("网络类型：" + info.networkType);


        // If serializing or pretty-printing throws, the panel falls back to the record's toString
        // so it still shows something.
        try {
            String json = JsonUtils.toJson2(info);
            detailView.setText("完整信息：\n" + JsonUtils.prettyPrint(json));
        } catch (Exception e) {
            e.printStackTrace();
            detailView.setText("完整信息(json解析异常)：\n" + info.toString());
        }


        // Only category 0 reveals the request block; for any other category the layout keeps the
        // visibility set in the layout file and the three fields stay unfilled.
        if (info.errorCategory == 0) {
            interfaceErrorLayout.setVisibility(View.VISIBLE);
            urlView.setText("接口地址：" + info.url);
            paramsView.setText("接口传参：" + info.params);
            responseView.setText("接口返回：" + info.response);
        }


        TestingInfoDao dao = ErrorDetailDialog.getInstance(getApplication()).getTestingInfoDao();


        // The viewed flag picks the write: for a viewed record with viewCount 2, the count becomes
        // 3 and the existing row is updated; otherwise the record is inserted as a new row.
        if (info.viewed) {
            info.viewCount = info.viewCount + 1;
            dao.update(info);
        } else {
            dao.insert(info);
        }
    }


}
