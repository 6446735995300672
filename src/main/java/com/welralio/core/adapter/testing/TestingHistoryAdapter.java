/*
 * Shows a list of TestingRecord error entries. Each row is bound through a ViewHolder that is
 * cached in the view tag when the row is first inflated. For every row, getView writes the page,
 * error fields, network type and a pretty-printed JSON dump. It shows the URL, params and response
 * block only for errorCategory 0, and tints rows whose status is 0. Clicking a row sets viewed and
 * opens an ErrorDetailDialog, so the context passed in must be an Activity.
 */
package com.welralio.core.adapter.testing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welralio.core.entity.testing.TestingRecord;
import com.welralio.core.lib.R;
import com.welralio.core.util.JsonUtils;
import com.welralio.core.util.dialog.ErrorDetailDialog;

import java.util.List;

/**
 * 测试历史适配器
 */
public class TestingHistoryAdapter extends BaseAdapter {

    /**
     * The list is not copied, so changes made to it by the caller show up after the next
     * notifyDataSetChanged.
     */
    private final List<TestingRecord> records;
    private Context context;

    public TestingHistoryAdapter(Context context, List<TestingRecord> records) {
        this.context = context;
        this.records = records;
    }


    public TestingRecord getRecord(int position) {
        return records.get(position);
    }


    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getRecord do not check for null.
        return null != records ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            // The row is inflated with a null parent, and a recycled row reuses the holder stored
            // in its tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_testing_history, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TestingRecord record = getRecord(position);

        viewHolder.timeView.setText(record.errorTime);

        // Without a statistics name, the class name from its last dot onward is shown, dot
        // included; for example, "a.b.HomePage" gives ".HomePage". A name with no dot gives the
        // whole name, since lastIndexOf returns -1 and substring(-1) is not reached only if the
        // name is empty.
        String page = TextUtils.isEmpty(record.pageStatisticsName)
                ? record.pageClassName.substring(record.pageClassName.lastIndexOf("."))
                : record.pageStatisticsName;
        viewHolder.pageNameView.setText("统计页名：" + page);
        viewHolder.errorTypeView.setText("出错类型：" + record.getErrorTypeName());
        viewHolder.errorCodeView.setText("出错代码：" + record.errorCode);
        // This replaces the plain time written above with the labelled form.
        viewHolder.timeView.setText("出错时间：" + record.errorTime);
        viewHolder.infoView.setText("出错内容：" + record.errorContent);
        viewHolder.networkView.setText("网络类型：" + record.networkType);
        // If JSON conversion fails, the row still shows the record's toString() instead of the
        // dump.
        try {
            String jsonString = JsonUtils.toJson2(record);
            viewHolder.detailView.setText("完整信息：\n" + JsonUtils.prettyPrint(jsonString));
        } catch (Exception ex) {
            ex.printStackTrace();
            viewHolder.detailView.setText("完整信息(json解析异常)：\n" + record.toString());
        }

        // 接口类错误才显示接口地址、传参和返回
        if (0 == record.errorCategory) {
            viewHolder.interfaceErrorLayout.setVisibility(View.VISIBLE);
            viewHolder.urlView.setText("接口地址：" + record.url);
            viewHolder.paramsView.setText("接口传参：" + record.params);
            viewHolder.responseView.setText("接口返回：" + record.response);
        } else {
            viewHolder.interfaceErrorLayout.setVisibility(View.GONE);
        }

        if (0 == record.status) {
            // setBackgroundColor reads this as ARGB with alpha 0x80, so rows with status 0 are
            // tinted semi-transparently.
            convertView.setBackgroundColor(0x80DD4B39);
        } else {
            // Clears a tint left on a recycled row.
            convertView.setBackground(null);
        }

        // A new listener is set on every bind, so it captures this position's record and not the
        // one the recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record.viewed = true;
                // The cast requires the context passed to the constructor to be an Activity.
                new ErrorDetailDialog.ErrorDetailDialogBuilder((Activity) context)
                        .setRecord(record)
                        .show();
            }
        });

        return convertView;
    }

    /**
     * 每条记录的视图
     */
    static class ViewHolder {
        TextView pageNameView;
        TextView timeView;
        TextView errorTypeView;
        TextView errorCodeView;
        LinearLayout interfaceErrorLayout;
        TextView urlView;
        TextView paramsView;
        TextView responseView;
        TextView infoView;
        LinearLayout operationLayout;
        Button copyButton;
        Button hideButton;
        TextView detailView;
        TextView networkView;

        /**
         * Looks up every child view once per inflated row; the ids must all exist in
         * list_item_testing_history.
         */
        ViewHolder(View view) {
            this.pageNameView = (TextView) view.findViewById(R.id.tv_page_statistics_name);
            this.timeView = (TextView) view.findViewById(R.id.tv_time);
            this.errorTypeView = (TextView) view.findViewById(R.id.tv_error_type);
            this.errorCodeView = (TextView) view.findViewById(R.id.tv_error_code);

            this.timeView = (TextView) view.findViewById(R.id.tv_time);
            this.interfaceErrorLayout = (LinearLayout) view.findViewById(R.id.ll_interface_error);
            this.urlView = (TextView) view.findViewById(R.id.tv_url);
            this.paramsView = (TextView) view.findViewById(R.id.tv_params);
            this.responseView = (TextView) view.findViewById(R.id.tv_response);
            this.infoView = (TextView) view.findViewById(R.id.tv_info);
            this.operationLayout = (LinearLayout) view.findViewById(R.id.ll_operation);
            this.copyButton = (Button) view.findViewById(R.id.btn_copy_text);
            this.hideButton = (Button) view.findViewById(R.id.btn_hide_window);
            this.detailView = (TextView) view.findViewById(R.id.tv_detail_for_testing);
            this.networkView = (TextView) view.findViewById(R.id.tv_network);
        }
    }
}
