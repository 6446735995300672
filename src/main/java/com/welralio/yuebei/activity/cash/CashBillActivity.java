/*
 * Shows a monthly bill summary of income, withdrawals and recharges for one of six month entries.
 * initViews builds two parallel lists, monthItems of query maps and monthLabels of display
 * strings, then selects the first entry and loads it. The change-time button opens a popup list of
 * the labels, and picking a row makes that row's map the selected query and reloads. loadBillList
 * sends the selected time range to the server, and refreshSummary writes the returned entity, plus
 * the selected year and month, into the header views.
 */
package com.welralio.yuebei.activity.cash;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.startup.App;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.DisplayUtils;
import com.welralio.core.util.MoneyFormatter;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.cash.CashBillEntity;
import com.welralio.yuebei.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashBillActivity extends BaseActivity {

    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.tv_year)
    TextView tvYear;
    @Bind(R.id.layout_root)
    ViewGroup layout_root;
    @Bind(R.id.layout_target)
    ViewGroup layout_target;
    @Bind(R.id.tv_earn)
    TextView tvEarn;

    @Bind(R.id.tv_cash)
    TextView tvCash;
    @Bind(R.id.tv_recharge)
    TextView tvRecharge;
    @Bind(R.id.desc_earn)
    TextView desc_earn;
    @Bind(R.id.tv_cash_desc)
    TextView tv_cash_desc;

    @Bind(R.id.ib_help)
    ImageButton ibHelp;

    @Bind(R.id.layout_tips)
    LinearLayout layoutTips;
    @Bind(R.id.bt_change_time)
    View bt_change_time;

    /**
     * The month entry whose data is shown. Its keys are year, month, beginTime, endTime and index,
     * and it is always one of the maps in monthItems.
     */
    private Map<String, Object> selectedQuery;
    /**
     * Last bill received. It is left unchanged when a success callback carries a null response,
     * and in that case the summary is not redrawn either.
     */
    private CashBillEntity billEntity;

    private String beginTime;
    private String endTime;

    /**
     * 启动提现账顶页面
     *
     * @param context
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CashBillActivity.class));
    }

    /**
     * Parallel lists: index i of monthItems is the query for the popup row labelled by index i of
     * monthLabels. Both must be appended together and in the same order.
     */
    List<Map<String, Object>> monthItems = new ArrayList<>();
    List<String> monthLabels = new ArrayList<>();

    @Override
    public void initIntent() {

    }

    private void loadBillList() {
        setLoadingState();

        Map<String, String> params = new HashMap<>();
        // Only the time range goes to the server. Year and month in the same map are read back by
        // refreshSummary for the header.
        params.put("beginTime", (String) selectedQuery.get("beginTime"));
        params.put("endTime", (String) selectedQuery.get("endTime"));

        ApiClient.request(ApiRequestCode.getMemberBillList, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return CashBillEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMessage) {
                refreshError(errorCode, errorMessage);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // refreshSuccess is called before the null check, so it runs even when the
                // response carries nothing to show.
                refreshSuccess(false);
                if (response != null) {
                    billEntity = (CashBillEntity) response.getTarget();
                    refreshSummary();
                }
            }
        });
    }

    private void refreshSummary() {
        if (selectedQuery != null) {
            tvYear.setText(String.valueOf(selectedQuery.get("year")));
            tvMonth.setText(String.valueOf(selectedQuery.get("month")));

            // Each amount is passed to MoneyFormatter with divisor "1000", two decimals and
            // pattern "%.2f". With no entity, all three fields are blanked.
            tvEarn.setText(billEntity == null ? "" : "" + MoneyFormatter.divideAndFormat(billEntity.getIncomeAmount(), "1000", 2, "%.2f"));
            tvCash.setText(billEntity == null ? "" : "" + MoneyFormatter.divideAndFormat(billEntity.getDrawMoney(), "1000", 2, "%.2f"));
            tvRecharge.setText(billEntity == null ? "" : "" + MoneyFormatter.divideAndFormat(billEntity.getRechargeAmount(), "1000", 2, "%.2f"));
            // The fee percent is joined into the text as returned, so a percent of 10 gives
            // 扣除10%软件服务费.
            desc_earn.setText(billEntity == null ? "" : "扣除" + billEntity.getIncomePercent() + "%软件服务费");
            tv_cash_desc.setText(billEntity == null ? "" : "1.收入为扣除软件服务费后的金额，软件服务费率为" + billEntity.getIncomePercent() + "% \n2.软件服务费为平台收取的服务费");
        }
    }

    /**
     * Popup state is built in initPopupList and onChangeTime. popupWindow stays null until the
     * first change-time click.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private int popupHeight;
    private ListView popupListView;
    private MonthListAdapter monthAdapter;

    private void initPopupList() {
        popupView = LayoutInflater.from(this).inflate(R.layout.list_cash_bill, null);
        popupListView = (ListView) popupView.findViewById(R.id.list);
        monthAdapter = new MonthListAdapter();
        popupListView.setAdapter(monthAdapter);
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes monthItems directly, because the adapter's getItem
                // returns null. The popup is dismissed after the request is sent.
                Map<String, Object> item = monthItems.get(position);
                selectedQuery = item;
                loadBillList();
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_cash_bill;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        setTitle("月账单");
        setBack(true);

        // Must run before the first change-time click, because onChangeTime hands popupView to the
        // PopupWindow constructor.
        initPopupList();

        attachLoadState(layout_target);

        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH);

        tvYear.setText(String.valueOf(year));
        // Calendar.MONTH counts from zero, so March reads 2 and is shown as 3. The map below
        // stores the same plus-one value.
        tvMonth.setText(String.valueOf(month + 1));

        beginTime = DateUtils.getBeginTime(0);
        endTime = DateUtils.getEndTime(0);


        Map<String, Object> m = new HashMap<>();
        m.put("year", year);
        m.put("month", month + 1);
        m.put("beginTime", beginTime);
        m.put("endTime", endTime);
        m.put("index", 0);

        monthItems.add(m);
        monthLabels.add(DateUtils.getLabel(0));

        // The index-0 entry is selected before the loop, so the first load and the header refer to
        // it.
        selectedQuery = m;

        // Offsets 1 to 5 add five more entries through DateUtils, giving six popup rows in all.
        // DateUtils.getMonth gets the same plus one as the Calendar month above.
        for (int i = 1; i < 6; i++) {
            m = new HashMap<>();
            m.put("year", DateUtils.getYear(i));
            m.put("month", DateUtils.getMonth(i) + 1);
            m.put("beginTime", DateUtils.getBeginTime(i));
            m.put("endTime", DateUtils.getEndTime(i));
            m.put("index", i);

            this.monthItems.add(m);
            monthLabels.add(DateUtils.getLabel(i));
        }

        loadBillList();
    }

    @OnClick(R.id.bt_change_time)
    public void onChangeTime(View v) {
        if (popupWindow == null) {
            // The size is fixed on the first click: 40dp per label plus 20dp, so six labels give
            // 260dp, converted to pixels. The adapter draws each row 40dp tall, which matches this
            // figure.
            this.popupHeight = ScreenUtil.dipToPx(App.context, 40.0F) * monthLabels.size() + ScreenUtil.dipToPx(App.context, 20.0F);
            this.popupWindow = new PopupWindow(popupView, ScreenUtil.dipToPx(App.context, 100.0F), popupHeight);
        }
        // These settings are reapplied on every click. The background together with
        // outside-touchable lets a touch outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //点击弹出菜单
        popupWindow.showAsDropDown(bt_change_time, -100, -DisplayUtils.dipToPxRounded(App.context, 5.0F));
    }

    @OnClick(R.id.ib_help)
    public void onHelpClick(View view) {
        layoutTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupData() {

    }

    /**
     * Feeds monthLabels to the popup list, one TextView row per label.
     */
    class MonthListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return monthLabels.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a row and gives it a 40dp height, the same per-row figure
            // onChangeTime uses to size the popup.
            View view = View.inflate(CashBillActivity.this, R.layout.item_popup_list, null);
            TextView tvPopup = (TextView) view.findViewById(R.id.tv_popup);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPxRounded(App.context, 40.0F));
            view.setLayoutParams(params);
            tvPopup.setText(monthLabels.get(position));
            return view;
        }
    }
}
