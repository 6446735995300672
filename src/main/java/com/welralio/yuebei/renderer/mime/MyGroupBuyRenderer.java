/*
 * Fills one row of the user's group-buy order list from a PinGroupOrderEntity: product image,
 * title, group size, unit price and group status, plus a composite avatar of the group members
 * that loads asynchronously. bindData runs each time the row shows a new item and stores that item
 * in the order field. The two click listeners read this field later to open the order detail
 * screen or the group participation screen for that order.
 */
package com.welralio.yuebei.renderer.mime;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.startup.App;
import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.DisplayUtils;
import com.welralio.core.util.GroupImageLoader;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.haolinju.ParticipateGroupActivity;
import com.welralio.yuebei.activity.order.GroupOrderDetailActivity;
import com.welralio.yuebei.entity.order.PinGroupOrderEntity;
import com.welralio.yuebei.session.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MyGroupBuyRenderer extends ListItemRenderer {

    @Bind(R.id.img_good)
    SimpleDraweeView img_good;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_groupbuynum)
    TextView tv_groupbuynum;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.tv_orderinfo)
    TextView tv_orderinfo;
    @Bind(R.id.tv_groupbuyinfo)
    TextView tv_groupbuyinfo;
    @Bind(R.id.circularImageView)
    ImageView circularImageView;

    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.item_mygroupbuylist;
    }

    /**
     * Holds the last item passed to bindData. The click listeners read this field when clicked
     * rather than a captured copy, so they act on whichever order was bound most recently.
     */
    private PinGroupOrderEntity order;

    @Override
    public void bindData() {

        order = (PinGroupOrderEntity) getItem();
        if (order != null) {
            // Takes the first main image, so the entity must carry at least one; an empty list
            // makes get(0) throw.
            ImageLoader.load(order.getProvidersGroupOrderInfo().getMainImg().get(0), img_good);
            tv_title.setText(order.getProvidersGroupOrderInfo().getActivitiesName());
            // Group size is the minimum member count followed by 件团, so a minimum of 3 gives 3件团.
            tv_groupbuynum.setText(order.getProvidersGroupOrderInfo().getMinimumNumber() + "件团");

            if (order.getOrderCategory().equals("1")) {
                tv_price.setText("¥" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(ParseUtils.toDoubleOrZero(order.getProvidersGroupOrderInfo().getGroupPurchasePrice())), 2) + "/件");
            } else {
                tv_price.setText("¥" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(ParseUtils.toDoubleOrZero(order.getProvidersGroupOrderInfo().getGroupPurchasePrice())), 2) + "/件");
            }

            /**
             * 判断拼团是否成功
             */
            if (!TextUtils.isEmpty(order.getProvidersGroupOrderInfo().getResult())) {
                // Result codes map to labels. 0 or 3 shows 拼团中, 1 shows 已成团, and any other
                // non-empty value shows 拼团失败. A null or empty result leaves tv_state's text as it
                // was.
                if (order.getProvidersGroupOrderInfo().getResult().equals("0") || order.getProvidersGroupOrderInfo().getResult().equals("3")) {
                    tv_state.setText("拼团中");
                } else if (order.getProvidersGroupOrderInfo().getResult().equals("1")) {
                    tv_state.setText("已成团");
                } else {
                    tv_state.setText("拼团失败");
                }
            }

            // Collects each member's head portrait URL in member order. With no members the list
            // stays empty and is still passed to the loader.
            ArrayList<String> list = new ArrayList<>();
            if (order.getGroupMembersEntities() != null && order.getGroupMembersEntities().size() > 0) {
                for (int i = 0; i < order.getGroupMembersEntities().size(); i++) {
                    list.add(order.getGroupMembersEntities().get(i).getHeadPortrait());
                }
            }
            // Clearing the bitmap and retagging the view before loading keeps a reused row from
            // showing the previous order's avatar while the new one loads.
            circularImageView.setImageBitmap(null);
            // The tag joins a fixed prefix, the current member id and the order id, giving each
            // order a distinct key for this user.
            final String requestTag = "api.service.example" + UserManager.getInstance().getMemberId() + order.getOrderId();
            circularImageView.setTag(requestTag);
            // Requests a composite image of the portraits sized at 40dp converted to pixels. Only
            // onBitmapReady acts; the other two callbacks do nothing.
            new GroupImageLoader().load(requestTag, list,
                    DisplayUtils.dipToPxRounded(App.context, 40.0F), new GroupImageLoader.GroupImageListener() {

                        @Override
                        public void onGroupLoaded(String requestTag) {

                        }

                        @Override
                        public void onError(int whichError, String requestTag) {

                        }

                        @Override
                        public void onBitmapReady(String requestTag, Bitmap bmp) {
                            // The bitmap arrives later. If the row has been rebound to another
                            // order meanwhile, its tag differs and the bitmap is dropped instead
                            // of painted onto the wrong row.
                            if (circularImageView.getTag().equals(requestTag)) {
                                circularImageView.setImageBitmap(bmp);
                            }
                        }
                    });

            tv_orderinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GroupOrderDetailActivity.LaunchParam launchParam = new GroupOrderDetailActivity.LaunchParam();
                    launchParam.orderId = order.getOrderId();
                    GroupOrderDetailActivity.start(getContext(), launchParam);
                }
            });

            tv_groupbuyinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ParticipateGroupActivity.launchByOrder(getContext(), order.getOrderId());
                }
            });
        }
    }
}
