/*
 * Lets the user report a bulletin. One of six rows is checked as the report type, the seventh row
 * opens a multi-line input screen for the report text, and the title bar's right button submits
 * both through a BulletinPresenter. The base activity's hooks split the setup: initIntent takes
 * the bulletin from CacheEntity and creates the presenter, initViews builds the title bar and
 * preselects the first row, and initEvents wires the row clicks. reportType and reportContent hold
 * the current choices, and the text comes back through onActivityResult with request code 2456.
 */
package com.welralio.yuebei.activity.linli;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.activity.common.MultiInputActivity;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.community.BulletinPresenter;
import com.welralio.yuebei.entity.linli.CacheEntity;
import com.welralio.yuebei.entity.linli.RequestBulletinList;

/**
 * 举报公告
 */
public class WarningActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.warning_item1)
    TextView warningItem1;
    @Bind(R.id.warning_item2)
    TextView warningItem2;
    @Bind(R.id.warning_item3)
    TextView warningItem3;
    @Bind(R.id.warning_item4)
    TextView warningItem4;
    @Bind(R.id.warning_item5)
    TextView warningItem5;
    @Bind(R.id.warning_item6)
    TextView warningItem6;
    @Bind(R.id.warning_item7)
    TextView warningItem7;

    /**
     * Created in initIntent only while still null, then attached to this activity; onDestroy
     * detaches it and drops it.
     */
    private BulletinPresenter reportPresenter;
    private RequestBulletinList.NeighboursItemEntity bulletin;
    /**
     * Both strings start empty, and the submit handler treats an empty string as not chosen or not
     * written.
     */
    private String reportContent = "";
    private String reportType = "";

    @Override
    public int bringContentViewId() {
        return R.layout.warning_layout;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("举报");
        setRightButton("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is checked before the content, so when both are missing only the type
                // prompt shows.
                if ("".equals(reportType)) {
                    showToast("请选择一个类型!");
                } else if ("".equals(reportContent)) {
                    showToast("请填写举报内容");
                } else {
                    showProgressDialog("正在为您举报中");
                    // Sends the cached bulletin's id with the current text and type; the progress
                    // dialog is shown before the request goes out.
                    reportPresenter.reportBulletin(bulletin.getBulletinId(), reportContent, reportType);
                }
            }
        });
        // Bounds must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, uses the drawable's own bounds; here they are its minimum width and height.
        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_shop_rbboxselected);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        warningItem1.setCompoundDrawables(nav_up, null, null, null);
        // Checks the first row and sets reportType to match, so the screen opens with a default
        // type already chosen.
        reportType = "交易";
    }

    @Override
    public void setupData() {
    }

    @Override
    public void initIntent() {
        bulletin = CacheEntity.getInstance();
        if (reportPresenter == null) {
            reportPresenter = new BulletinPresenter();
            reportPresenter.attachView(this);
        }
    }

    @Override
    public void initEvents() {
        warningItem1.setOnClickListener(this);
        warningItem2.setOnClickListener(this);
        warningItem3.setOnClickListener(this);
        warningItem4.setOnClickListener(this);
        warningItem5.setOnClickListener(this);
        warningItem6.setOnClickListener(this);
        warningItem7.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches the code passed to MultiInputActivity.launch in onClick. Other codes and
                // non-OK results are ignored, so cancelling the input keeps the previous text.
                case 2456:
                    // The entered text is stored as the report content and also shown in the
                    // seventh row.
                    String contentValue = data.getStringExtra("REQUEST_RESULT_IMAGE_LIST_KEY");
                    reportContent = contentValue;
                    warningItem7.setText(contentValue);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_shop_rbboxselected);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        // Each of the first six cases resets rows one to six to the unchecked icon, then puts the
        // checked icon on the clicked row and sets reportType, so exactly one row shows as
        // checked.
        switch (v.getId()) {
            case R.id.warning_item1:
                clearDrawables();
                warningItem1.setCompoundDrawables(nav_up, null, null, null);
                reportType = "交易";
                break;
            case R.id.warning_item2:
                clearDrawables();
                warningItem2.setCompoundDrawables(nav_up, null, null, null);
                reportType = "色情";
                break;
            case R.id.warning_item3:
                clearDrawables();
                warningItem3.setCompoundDrawables(nav_up, null, null, null);
                reportType = "暴力";
                break;
            case R.id.warning_item4:
                clearDrawables();
                warningItem4.setCompoundDrawables(nav_up, null, null, null);
                reportType = "政治";
                break;
            case R.id.warning_item5:
                clearDrawables();
                warningItem5.setCompoundDrawables(nav_up, null, null, null);
                reportType = "广告";
                break;
            case R.id.warning_item6:
                clearDrawables();
                warningItem6.setCompoundDrawables(nav_up, null, null, null);
                reportType = "其他";
                break;
            // The seventh row is not a type choice. It opens the input prefilled with the current
            // content, capped at 250 characters, and leaves the checked row as it was.
            case R.id.warning_item7:
                MultiInputActivity.InputParams params = new MultiInputActivity.InputParams();
                params.maxLength = 250;
                params.hint = "请填写补充说明的内容";
                params.title = "举报";
                params.initialText = reportContent;
                params.backIconRes = R.mipmap.icon_common_back;
                params.rightText = "完成";
                MultiInputActivity.launch(activity, 2456, params);
                break;
        }
    }

    /**
     * Resets only rows one to six; row seven holds the report text and never gets a check icon.
     */
    public void clearDrawables() {
        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_shop_rbbox);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        warningItem1.setCompoundDrawables(nav_up, null, null, null);
        warningItem2.setCompoundDrawables(nav_up, null, null, null);
        warningItem3.setCompoundDrawables(nav_up, null, null, null);
        warningItem4.setCompoundDrawables(nav_up, null, null, null);
        warningItem5.setCompoundDrawables(nav_up, null, null, null);
        warningItem6.setCompoundDrawables(nav_up, null, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching and nulling the field removes the presenter's link to this activity once it is
        // destroyed.
        reportPresenter.detachView();
        reportPresenter = null;
    }
}
