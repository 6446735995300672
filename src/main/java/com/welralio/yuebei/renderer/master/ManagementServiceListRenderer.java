/*
 * Renders one row of the master's own talent-service list and turns its buttons into presenter
 * calls or screen launches. render caches the row's ServiceList and Context, fills the text and
 * image views, then picks a layout by status: "0" shows the on-shelf buttons with a service-mode
 * label, and "1" shows the off-shelf buttons with a grey label and either a ban notice or the
 * off-shelf reason. The click handlers, the stock dialog and the row click all read the
 * serviceItem and context from the latest render, so render must run before any tap. Stock is
 * edited in a custom dialog whose plus and minus buttons step the number through adjustCount.
 */
package com.welralio.yuebei.renderer.master;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.activity.base.BaseFragmentActivity;
import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.MoneyFormatter;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.master.EditServiceActivity;
import com.welralio.yuebei.activity.master.ManagementServiceShieldActivity;
import com.welralio.yuebei.activity.master.MasterServiceDetailActivity;
import com.welralio.yuebei.activity.master.SkillServicePublishActivity;
import com.welralio.yuebei.entity.master.RequestMyTalentServiceListEntity;
import com.welralio.yuebei.talentservice.TalentServicePresenter;
import com.welralio.yuebei.view.ExpandableTextView;
import com.welralio.yuebei.view.haolinju.MyListViewButton;
import com.facebook.drawee.view.SimpleDraweeView;

public class ManagementServiceListRenderer extends ListItemRenderer {


    @Bind(R.id.item_tv_time)
    TextView itemTvTime;
    @Bind(R.id.item_tv_category)
    TextView itemTvCategory;
    @Bind(R.id.item_image_protrait)
    SimpleDraweeView itemImageProtrait;
    @Bind(R.id.item_tv_name)
    TextView itemTvName;
    @Bind(R.id.item_tv_cast)
    TextView itemTvCast;
    @Bind(R.id.item_tv_postage)
    TextView itemTvPostage;
    @Bind(R.id.item_tv_salecount)
    TextView itemTvSalecount;
    @Bind(R.id.item_tv_scancount)
    TextView itemTvScancount;
    @Bind(R.id.item_tv_stockcount)
    TextView itemTvStockcount;
    @Bind(R.id.item_tv_on_edit)
    TextView itemTvOnEdit;
    @Bind(R.id.item_tv_offline)
    TextView itemTvOffline;
    @Bind(R.id.item_tv_online)
    TextView itemTvOnline;
    @Bind(R.id.item_tv_off_del)
    TextView itemTvOffDel;

    @Bind(R.id.expandable_text)
    TextView expandableText;
    @Bind(R.id.expand_collapse)
    ImageButton expandCollapse;
    @Bind(R.id.expand_text_view)
    ExpandableTextView expandTextView;
    @Bind(R.id.item_tv_service_type)
    TextView itemTvServiceType;
    @Bind(R.id.item_ll_on)
    LinearLayout itemLlOn;
    @Bind(R.id.item_ll_off)
    LinearLayout itemLlOff;
    @Bind(R.id.item_tv_service_shield)
    TextView itemTvServiceShield;

    /**
     * Set by render each time the row is bound, not by the constructor. The handlers and the
     * dialog read these fields, so they always describe the item most recently rendered into this
     * row.
     */
    RequestMyTalentServiceListEntity.ServiceList serviceItem;
    Context context;
    /**
     * Supplied once at construction. Each presenter action first shows the presenter view's
     * loading state and then calls a single presenter method for serviceItem.
     */
    TalentServicePresenter presenter;

    public ManagementServiceListRenderer(TalentServicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.management_service_list_layout;
    }

    @Override
    public void render() {
        serviceItem = (RequestMyTalentServiceListEntity.ServiceList) getContent();
        // This context is cast to Activity in showStockDialog and to BaseFragmentActivity for the
        // delete prompt, so those taps need the row to be shown inside such an activity.
        context = getContext();
        itemTvTime.setText(serviceItem.getCreateTime());
        // Joining with an empty string shows a null value as the text "null" instead of throwing,
        // and turns non-string values such as price or sales into text.
        itemTvCategory.setText("" + serviceItem.getProfessionName());
        // Only the first main image is shown, and an empty list passes null to ImageLoader.
        // getMainImgs itself must not return null, because isEmpty is called on it.
        ImageLoader.load(serviceItem.getMainImgs().isEmpty() ? null : serviceItem.getMainImgs().get(0), itemImageProtrait);
        itemTvName.setText("" + serviceItem.getTalentServiceName());
        itemTvCast.setText("" + serviceItem.getPrice());
        itemTvSalecount.setText("" + serviceItem.getSales());
        itemTvScancount.setText("" + serviceItem.getLookNum());
        itemTvStockcount.setText("" + serviceItem.getStock());

        // A null status throws NullPointerException, because a switch on a String calls hashCode.
        // Any status other than "0" or "1" changes no visibility or label, so the views keep the
        // state they had before.
        switch (serviceItem.getStatus()) {
            case "0":
                expandTextView.setVisibility(View.GONE);
                itemLlOn.setVisibility(View.VISIBLE);
                itemLlOff.setVisibility(View.GONE);
                itemTvPostage.setVisibility(View.GONE);
                itemTvServiceShield.setVisibility(View.GONE);
                // Modes "1", "2" and "3" get fixed labels for door-to-door, in-store and online
                // service. Mode "4" takes its label from the freight type: free shipping, freight
                // paid on delivery, or a formatted freight amount. An unlisted mode or freight
                // type leaves the label text unchanged.
                switch (serviceItem.getServiceMode()) {
                    case "1":
                        itemTvServiceType.setText("上门");
                        break;
                    case "2":
                        itemTvServiceType.setText("到店");
                        break;
                    case "3":
                        itemTvServiceType.setText("线上");
                        break;
                    case "4":
                        switch (serviceItem.getFreightType()) {
                            case "1":
                                itemTvServiceType.setText("包邮");
                                break;
                            case "2":
                                itemTvServiceType.setText("运费到付");
                                break;
                            case "3":
                                itemTvServiceType.setText(MoneyFormatter.divideAndFormat(serviceItem.getServiceFreifht(), "1000", 2, "%.2f")+"元运费");
                                break;
                        }

                        break;
                }

                break;
            case "1":
                itemLlOn.setVisibility(View.GONE);
                itemLlOff.setVisibility(View.VISIBLE);
                // A banned service ("1") shows the ban notice and hides the put-on-shelf button;
                // tapping the notice opens ManagementServiceShieldActivity with the off-shelf
                // reason. Otherwise the put-on-shelf button is offered, and the off-shelf reason
                // appears in the expandable text only when it is non-empty.
                if ("1".equals(serviceItem.getIsProhibitService())) {
                    itemTvServiceShield.setVisibility(View.VISIBLE);
                    itemTvServiceShield.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ManagementServiceShieldActivity.start(context, serviceItem.getDownShelvesReason());
                        }
                    });
                    itemTvOnline.setVisibility(View.GONE);
                } else {
                    itemTvOnline.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotEmpty(serviceItem.getDownShelvesReason())) {
                        expandTextView.setVisibility(View.VISIBLE);
                        expandTextView.setText("" + serviceItem.getDownShelvesReason());
                    } else {
                        expandTextView.setVisibility(View.GONE);
                    }
                    itemTvServiceShield.setVisibility(View.GONE);
                }
                itemTvPostage.setVisibility(View.GONE);
                // Both off-shelf cases turn the label grey and set it to the taken-off-shelf text.
                // The postage view is hidden in both statuses.
                itemTvServiceType.setBackgroundColor(Color.parseColor("#CCCCCC"));
                itemTvServiceType.setText("已下架");
                break;

        }

        // The row click listener is replaced on every render so that it opens the detail screen
        // for the current serviceItem rather than an earlier one.
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterServiceDetailActivity.start(context, 0, serviceItem.getTalentServiceId());
            }
        });

    }

    // type 0 decreases, type 1 increases; the result never goes below zero
    private void adjustCount(int type, EditText altEdit) {

        // An empty field counts as 0, and any other text must parse as an int. Example: "3" with
        // type 1 becomes 4, and "0" with type 0 becomes -1 and is then shown as 0. Any other type
        // rewrites the parsed number unchanged.
        int oldNumber = Integer.valueOf(TextUtils.isEmpty(altEdit.getText().toString()) ? "0" : altEdit.getText().toString());
        switch (type) {
            case 0:
                oldNumber--;
                break;
            case 1:
                oldNumber++;
                break;
        }
        if (oldNumber < 0) {
            oldNumber = 0;
        }
        altEdit.setText(String.valueOf(oldNumber));

    }

    /**
     * Opens a stock editor for serviceItem. The dialog is shown first so that its window exists,
     * then the window's content is replaced by inventory_dialog and every control is looked up in
     * that window.
     */
    public void showStockDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOwnerActivity((Activity) context);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialog.show();
        // Clearing these flags lets the EditText take focus and raise the soft keyboard, which an
        // AlertDialog without its own input view would otherwise keep hidden. The keyboard is then
        // asked to appear.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setContentView(R.layout.inventory_dialog);
        TextView dialog_ok = (TextView) dialog.getWindow().findViewById(R.id.ok_dialog);
        final EditText dialog_stock = (EditText) dialog.getWindow().findViewById(R.id.tv_buy_nums);
        MyListViewButton dialog_add = (MyListViewButton) dialog.getWindow().findViewById(R.id.iv_add);
        MyListViewButton dialog_del = (MyListViewButton) dialog.getWindow().findViewById(R.id.iv_min);
        // The field starts with the current stock, and the cursor is placed after its last
        // character.
        dialog_stock.setText(serviceItem.getStock());
        dialog_stock.setSelection(serviceItem.getStock().toString().length());
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry does nothing and leaves the dialog open. Otherwise the text is
                // parsed and turned back into a string, so "007" is sent as "7". The dialog is
                // passed to the presenter along with the new stock, and this listener never
                // dismisses it itself.
                String stock = dialog_stock.getText().toString();
                if (StringUtils.isNotEmpty(stock)) {
                    presenter.getView().showLoading();
                    presenter.updateStock(serviceItem, StringUtils.isNotEmpty("" + Integer.parseInt(stock)) ? "" + Integer.parseInt(stock) : "", dialog);
                }

            }
        });
        TextView dialog_cancle = (TextView) dialog.getWindow().findViewById(R.id.cancle_dialog);
        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Plus and minus both edit the text field in place through adjustCount, so the OK button
        // always reads what the user sees.
        dialog_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustCount(1, dialog_stock);
            }
        });
        dialog_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustCount(0, dialog_stock);
            }
        });
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog takes six sevenths of the screen width, computed with integer division. On a
        // 1080-pixel screen, 1080 / 7 = 154, so the width is 926.
        lp.width = dm.widthPixels - dm.widthPixels / 7;
        dialog.getWindow().setAttributes(lp);

    }

    /**
     * A single handler serves all seven action views and tells them apart by id. It relies on the
     * serviceItem and context from the last render. Each presenter action shows loading first and
     * leaves the outcome to the presenter.
     */
    @OnClick({R.id.item_tv_on_edit, R.id.item_tv_offline, R.id.item_tv_online, R.id.item_tv_off_del, R.id.item_tv_stock, R.id.item_tv_off_edit, R.id.item_tv_off_stock})
    public void onClick(View view) {
        switch (view.getId()) {
            //编辑点击后的间接转向
            case R.id.item_tv_on_edit:
                SkillServicePublishActivity.launchEdit(context,serviceItem.getTalentServiceId());
                break;
            //下架点击后的间接转向
            case R.id.item_tv_offline:
                presenter.getView().showLoading();
                presenter.putOffShelf(serviceItem);
                break;
            //存库点击后的间接转向
            case R.id.item_tv_off_edit:
                // The off-shelf edit opens EditServiceActivity with the id in the "serviceId"
                // extra, while the on-shelf edit goes through
                // SkillServicePublishActivity.launchEdit instead.
                Intent intent = new Intent(context, EditServiceActivity.class);
                intent.putExtra("serviceId", serviceItem.getTalentServiceId());
                context.startActivity(intent);
                break;
            //在架点击后的间接转向
            case R.id.item_tv_online:
                presenter.getView().showLoading();
                presenter.putOnShelf(serviceItem);
                break;
            //出售中库存修改点击后的间接转向
            case R.id.item_tv_stock:
                showStockDialog();
                break;
            // The off-shelf stock button opens the same dialog as the on-shelf one.
            case R.id.item_tv_off_stock:
                showStockDialog();
                break;
            //删除点击后的间接转向
            case R.id.item_tv_off_del:
                ((BaseFragmentActivity) context).showQueryDialog("提示", "确定删除该服务吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This runs only when the prompt's confirm button is chosen, so both
                        // loading and deletion wait for that answer.
                        presenter.getView().showLoading();
                        presenter.deleteService(serviceItem);
                    }
                });
                break;
        }
    }

}
