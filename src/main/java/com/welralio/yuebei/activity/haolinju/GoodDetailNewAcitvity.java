/*
 * Shows one shop item's details, loaded from the server by its id, and lets the user change how
 * many of it sit in a cart shared through the static AppApplication.goodsList. initIntent reads
 * the extras, initViews builds the image list and the cart popup, initEvents wires the clicks and
 * needs that popup to exist already, and setupData starts the detail request. Every quantity
 * change goes through updateCartNums or onGoodsChanged. Both clamp the count, store it on
 * goodsItem, mirror it into the shared list with saveCartToApp, post a CommunityPlaceholder event,
 * and redraw the bottom bar and the add/remove buttons. The bottom bar compares the whole cart
 * total with minimumAmount to decide whether checkout is offered, and goToOrder checks the shop's
 * enable flag and delivery slots before opening order creation.
 */
package com.welralio.yuebei.activity.haolinju;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.startup.App;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.EventBus;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.core.view.common.ListViewInnerScroll;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.order.OrderCreateActivity;
import com.welralio.yuebei.adapter.DetailImageInfoAdapter;
import com.welralio.yuebei.adapter.haolinju.CartMenuAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.community.CommunityPlaceholder;
import com.welralio.yuebei.config.AppApplication;
import com.welralio.yuebei.entity.common.ImageInfoEditEntity;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.entity.haolinju.ShopMenuGoodsEntity;
import com.welralio.yuebei.entity.order.DeliveryTimeEntity;
import com.welralio.yuebei.view.haolinju.MyListViewButton;
import com.welralio.yuebei.view.haolinju.ShopBottomPopupWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the Refreshable whose refresh() goes straight to ordering. It is also the
 * GoodsAdapterListener that cart adapters, including the popup's CartMenuAdapter, call with
 * quantity changes.
 */
public class GoodDetailNewAcitvity extends BaseActivity implements View.OnClickListener, Refreshable, GoodsAdapterListener {
    @Bind(R.id.item_img)
    SimpleDraweeView item_img;
    //**************头部信息
    @Bind(R.id.tv_menu_name)
    TextView tv_menu_name;
    /**
     * Shown only when the item's isRecommend value is "0".
     */
    @Bind(R.id.flag_jian)
    ImageView flag_jian;
    @Bind(R.id.tv_spec)
    TextView tv_spec;
    /**
     * A TextView used as an icon; showGoodsInfo and toggleCollect swap its background between the
     * collected and not-collected images.
     */
    @Bind(R.id.iv_menu_like)
    TextView iv_menu_like;
    @Bind(R.id.tv_month_sales)
    TextView tv_month_sales;
    @Bind(R.id.tv_unit_price)
    TextView tv_unit_price;
    @Bind(R.id.tv_unit)
    TextView tv_unit;
    //图文详情
    @Bind(R.id.iv_image_info_indicator)
    ImageView ivImageInfoIndicator;
    @Bind(R.id.rl_image_info_toggle_area)
    RelativeLayout rlImageInfoToggleArea;
    @Bind(R.id.lv_image_info_list)
    ListViewInnerScroll lvImageInfoList;

    //*************添加购物车估值
    @Bind(R.id.btn_ok)
    Button btn_ok;
    /**
     * Disabled at the start of every quantity update and re-enabled by refreshCartButtons, so a
     * second tap cannot run while one is being applied.
     */
    @Bind(R.id.iv_add)
    MyListViewButton iv_add;
    /**
     * Its text is the starting count handed to updateCartNums, so it must always match
     * goodsItem.cart_nums; refreshCartButtons keeps the two in step.
     */
    @Bind(R.id.tv_buy_nums)
    TextView tv_buy_nums;
    @Bind(R.id.iv_min)
    MyListViewButton iv_min;


    //*********底部结算栏数据估值
    @Bind(R.id.bg_color)
    RelativeLayout bg_color;
    /**
     * Visible only while the shared cart list has entries; tapping it opens the cart popup.
     */
    @Bind(R.id.rl_menu_bottom)
    LinearLayout rl_menu_bottom;
    @Bind(R.id.tv_total_price)
    TextView tv_total_price;
    @Bind(R.id.tv_total_unit)
    TextView tv_total_unit;
    /**
     * Shows how much is still missing to reach minimumAmount, and is hidden once the total reaches
     * it.
     */
    @Bind(R.id.tv_to_send_price)
    TextView tv_to_send_price;
    @Bind(R.id.btn_next_step)
    Button btn_next_step;
    @Bind(R.id.iv_select_arrow)
    ImageView iv_select_arrow;
    /**
     * Enabled only while the cart total is above zero.
     */
    @Bind(R.id.rl_select_arrow)
    RelativeLayout rl_select_arrow;

    /**
     * Its scroll position drives updateAlpha.
     */
    @Bind(R.id.view_scroll)
    ObservableScrollView view_scroll;


    /**
     * Created in initViews over imageInfoList.
     */
    DetailImageInfoAdapter imageInfoAdapter;


    /**
     * Final and refilled in place by showGoodsInfo, so the list object given to the adapter in
     * initViews stays the one being updated.
     */
    private final List<ImageInfoEditEntity> imageInfoList = new ArrayList<ImageInfoEditEntity>();

    /**
     * 最小透明度
     */
    private int minAlpha = 0;
    /**
     * 最大透明度
     */
    private int maxAlpha = 255;
    /**
     * 能滑动的最大值
     */
    private int scrollRange = 1000;

    /**
     * Comes from the launching intent and supplies the minimum amount, enable flag, providers id
     * and reserve days; finish() hands it back to the caller.
     */
    public ShopMenuGoodsEntity shopMenuGoods;

    ShopBottomPopupWindow popupWindow;
    /**
     * Made visible just before the popup is shown, and also passed to the popup's constructor.
     */
    @Bind(R.id.popu_id)
    RelativeLayout popu_id;


    private String goodsId;
    /**
     * Read once in initIntent. At 0, any non-negative cart total passes the check in
     * refreshBottomBar.
     */
    public double minimumAmount;//最低起送金额
    /**
     * Null until the detail request succeeds. refreshCartButtons, updateCartNums, onGoodsChanged
     * and saveCartToApp read it without a null check, so they need a loaded item.
     */
    private GoodsItemEntity goodsItem;

    /**
     * Only forwarded to OrderCreateActivity.
     */
    private String shopName;


    /**
     * The extra keys here must match the ones initIntent reads.
     */
    public static void start(Context context, ShopMenuGoodsEntity shopMenuGoods, String goodsId, String shopName) {
        Intent intent = new Intent(context, GoodDetailNewAcitvity.class);
        intent.putExtra("ShopMenuGoodsEntity", shopMenuGoods);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("shopName", shopName);
        context.startActivity(intent);
    }

    /**
     * If the launched child returns result code 404 or 9495, the same code is passed up and the
     * page closes. It closes through super.finish(), which skips the overridden finish() so its
     * result of 100 does not replace this one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 404) {
            setResult(resultCode, new Intent());
            super.finish();
        }
        if (resultCode == 9495) {
            setResult(resultCode, new Intent());
            super.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Shows the single add button when the count is 0, and otherwise the minus/count/plus group.
     * For example, cart_nums 3 hides btn_ok and shows "3" between the two buttons.
     */
    private void refreshCartButtons() {
        if (goodsItem.cart_nums != 0) {
            btn_ok.setVisibility(View.GONE);
            tv_buy_nums.setVisibility(View.VISIBLE);
            iv_add.setVisibility(View.VISIBLE);
            iv_min.setVisibility(View.VISIBLE);
            tv_buy_nums.setText(goodsItem.cart_nums + "");
        } else {
            tv_buy_nums.setVisibility(View.GONE);
            tv_buy_nums.setText("0");
            iv_min.setVisibility(View.GONE);
            iv_add.setVisibility(View.GONE);
            btn_ok.setVisibility(View.VISIBLE);
        }


        // Re-enables the buttons at the end of every update, pairing with the disabling at the
        // start of updateCartNums and onGoodsChanged.
        iv_min.setEnabled(true);
        iv_add.setEnabled(true);
    }

    /**
     * Works on the whole shared cart, not just this item. Example: minimumAmount 20 and a cart of
     * 2 items at 6.5 give a total of 13. That is below 20, so the missing 7 is shown rounded to
     * two decimals, next step is hidden and the bar turns gray.
     */
    private void refreshBottomBar() {
        int cart_nums = getCartCount();
        double total_unit_price = getTotalPrice();

        if (total_unit_price >= minimumAmount) {
            tv_to_send_price.setVisibility(View.GONE);
            btn_next_step.setVisibility(View.VISIBLE);
            bg_color.setBackgroundResource(R.color.colorAccent);
        } else {
            double difer = minimumAmount - total_unit_price;
            BigDecimal b = NumberUtils.toBigDecimal(Double.valueOf(difer));
            tv_to_send_price.setText("还差¥" + NumberUtils.roundToScale(b.doubleValue(), 2));
            tv_to_send_price.setVisibility(View.VISIBLE);
            btn_next_step.setVisibility(View.GONE);
            bg_color.setBackgroundResource(R.color.gray);
        }


        if (total_unit_price > 0) {
            rl_select_arrow.setEnabled(true);
        } else {
            rl_select_arrow.setEnabled(false);
        }

        // A disabled shop overrides the background chosen above, but btn_next_step keeps the
        // visibility set above; goToOrder refuses the order in that case.
        if (!"1".equals(shopMenuGoods.getEnable())) {
            bg_color.setBackgroundResource(R.color.colorUnable);
        }

        BigDecimal b = NumberUtils.toBigDecimal(Double.valueOf(total_unit_price));
        tv_total_price.setText("¥" + NumberUtils.roundToScale(b.doubleValue(), 2));

        tv_total_unit.setText("已选:" + cart_nums + "件");


        // The bar is shown only when the shared list exists and is non-empty.
        if (AppApplication.goodsList != null) {
            if (AppApplication.goodsList.size() > 0) {
                rl_menu_bottom.setVisibility(View.VISIBLE);
            } else {
                rl_menu_bottom.setVisibility(View.GONE);
            }
        } else {
            rl_menu_bottom.setVisibility(View.GONE);
        }


    }

    /**
     * Adds up cart_nums over every shared cart entry, returning 0 for a null or empty list.
     */
    private int getCartCount() {
        int cart_nums = 0;
        if (AppApplication.goodsList != null) {
            if (AppApplication.goodsList.size() > 0) {
                for (int i = 0; i < AppApplication.goodsList.size(); i++) {
                    cart_nums += AppApplication.goodsList.get(i).cart_nums;
                }
            }
        }
        return cart_nums;
    }

    /**
     * Parses each entry's price string and multiplies it by that entry's count. Example: "3.5"×2
     * plus "1"×4 gives 11.0. The sum is a plain double, so rounding to two decimals happens only
     * where it is displayed.
     */
    private double getTotalPrice() {
        double total_unit_price = 0;
        if (AppApplication.goodsList != null) {
            if (AppApplication.goodsList.size() > 0) {
                for (int i = 0; i < AppApplication.goodsList.size(); i++) {
                    total_unit_price += ParseUtils.toDoubleOrZero(AppApplication.goodsList.get(i).getPrice()) * AppApplication.goodsList.get(i).cart_nums;
                }
            }
        }
        return total_unit_price;
    }

    /**
     * Sends goodsId and asks for the reply to be decoded as a GoodsItemEntity through
     * getTargetDataClass.
     */
    private void loadGoodsDetail() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        ApiClient.request(ApiRequestCode.requestProvidersGoodsDetail, params, new
                        BaseHttpResponse() {
                            @Override
                            public Class getTargetDataClass() {
                                return GoodsItemEntity.class;
                            }
                        }, new HttpCallback() {
                            @Override
                            public void onHttpError(ErrorCode errCode, String errMsg) {
                                // On error the dialog is only dismissed; goodsItem stays null and
                                // the page shows no goods data.
                                if (isBinded()) {
                                    dismissProgressDialog();
                                }
                            }

                            @Override
                            public void onHttpSuccess(BaseHttpResponse response) {
                                if (!isBinded()) {
                                    return;
                                }
                                dismissProgressDialog();

                                // Replaces any earlier item; a null target leaves the views
                                // untouched.
                                goodsItem = (GoodsItemEntity) response.getTarget();


                                if (goodsItem != null) {
                                    setTitle(goodsItem.getName());

                                    showGoodsInfo();
                                    // Copies the count from the shared entry with the same id, so
                                    // a quantity chosen on another page shows here. The loaded
                                    // object is a separate instance and only enters the list when
                                    // saveCartToApp runs.
                                    if (AppApplication.goodsList != null) {
                                        if (AppApplication.goodsList.size() > 0) {
                                            for (int i = 0; i < AppApplication.goodsList.size(); i++) {
                                                if (goodsItem.getGoodsId().equals(AppApplication.goodsList.get(i).getGoodsId())) {
                                                    goodsItem.cart_nums = AppApplication.goodsList.get(i).cart_nums;
                                                }
                                            }
                                        }
                                    }

                                    // Runs after the count is copied, so both the bar and the
                                    // buttons reflect the existing cart.
                                    refreshBottomBar();
                                    refreshCartButtons();
                                }

                            }
                        }
        );
    }

    /**
     * Fills the header and image list from goodsItem. The price must parse with
     * Double.parseDouble, and isRecommend must be non-null, or this throws.
     */
    private void showGoodsInfo() {

        imageInfoList.clear();
        imageInfoList.addAll(goodsItem.getImageInfoEntityList());
        imageInfoAdapter.notifyDataSetChanged();

        if (imageInfoList.size() > 0) {
            rlImageInfoToggleArea.setVisibility(View.VISIBLE);
        } else {
            rlImageInfoToggleArea.setVisibility(View.GONE);
        }

        // Only the exact value "1" counts as collected; empty, null or any other value shows the
        // plain icon.
        if (StringUtils.isNotEmpty(goodsItem.getIsCollect())) {
            if (goodsItem.getIsCollect().equals("1")) {
                //已经收藏了
                iv_menu_like.setBackgroundResource(R.mipmap.icon_shop_collpress);
            } else {
                iv_menu_like.setBackgroundResource(R.mipmap.icon_shop_coll);
            }
        } else {
            iv_menu_like.setBackgroundResource(R.mipmap.icon_shop_coll);
        }


        if (StringUtils.isNotEmpty(goodsItem.getImager())) {
            ImageLoader.display(goodsItem.getImager(), item_img);
        }

        tv_menu_name.setText(goodsItem.getName());

        tv_unit_price.setText("¥ " + NumberUtils.roundToScale(NumberUtils.toBigDecimal(Double.valueOf(Double.parseDouble(goodsItem.getPrice()))).doubleValue(), 2));
        tv_unit.setText("/" + goodsItem.getUnit());
        if (goodsItem.getIsRecommend().equals("0")) {
            flag_jian.setVisibility(View.VISIBLE);
        } else {
            flag_jian.setVisibility(View.GONE);
        }

        tv_month_sales.setText("销量：" + goodsItem.getSales() + goodsItem.getUnit());


        if (StringUtils.isNotEmpty(goodsItem.getSpec())) {
            tv_spec.setVisibility(View.VISIBLE);
            tv_spec.setText("规格：" + goodsItem.getSpec());
        } else {
            tv_spec.setVisibility(View.GONE);
        }
    }

    /**
     * isAdd 1 adds one, 0 removes one, and any other value keeps the count. The result is floored
     * at 0, then capped by stock with a toast. Only when stock is not exceeded is it capped by the
     * buy limit, where a limit of 0 means no limit. Example: limit 5, memberBuyNumber 3, shown
     * count 2, add: 3 is more than 5−3=2, so the count stays 2 and the limit toast appears.
     */
    private void updateCartNums(int isAdd, String cart_num) {

        iv_min.setEnabled(false);
        iv_add.setEnabled(false);

        // An empty text counts as 0; any other non-numeric text makes parseInt throw.
        int cart_nums = Integer.parseInt((TextUtils.isEmpty(cart_num) ? "0" : cart_num));
        switch (isAdd) {
            case 0:
                cart_nums--;
                break;
            case 1:
                cart_nums++;
                break;
        }
        if (cart_nums < 0) {
            cart_nums = 0;
        }
        if (cart_nums > goodsItem.getStock()) {
            cart_nums = goodsItem.getStock();
            showToast("库存不足");
        } else {

            if (goodsItem.getBuyLimitNum() != 0) {
                if (goodsItem.getMemberBuyNumber() != 0) {
                    // With a purchase history, the cap is what remains of the limit after earlier
                    // purchases.
                    if (cart_nums > (goodsItem.getBuyLimitNum() - goodsItem.getMemberBuyNumber())) {
                        //不能超过用户限购数
                        cart_nums = goodsItem.getBuyLimitNum() - goodsItem.getMemberBuyNumber();
                        Toast.makeText(App.appContext, App.appContext.getResources().getString(R.string.limit_num), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (cart_nums > goodsItem.getBuyLimitNum()) {
                        //不能超过限购数
                        cart_nums = goodsItem.getBuyLimitNum();
                        Toast.makeText(App.appContext, App.appContext.getResources().getString(R.string.limit_num), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        // The count must be stored before saveCartToApp, which decides whether to add, update or
        // remove based on it. The refreshes come after the save because they read the shared list.
        goodsItem.cart_nums = cart_nums;
        EventBus.getInstance().post(new CommunityPlaceholder());

        saveCartToApp();

        refreshBottomBar();
        refreshCartButtons();


    }


    @Override
    public int bringContentViewId() {
        return R.layout.activity_goods_detail_new;
    }

    /**
     * The Refreshable callback only starts ordering.
     */
    @Override
    public void refresh() {
        goToOrder();
    }


    @Override
    public void finish() {
        // Returns result code 100 with the shop entity to whoever started this page for a result.
        setResult(100, new Intent().putExtra("ShopMenuGoodsEntity", shopMenuGoods));
        super.finish();
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
        // Registers this activity as the popup's next-step listener, so those clicks arrive in
        // onClick. popupWindow must already exist from initViews.
        popupWindow.addNextStepOnClickListener(this);

        rl_menu_bottom.setOnClickListener(this);
        btn_next_step.setOnClickListener(this);

        iv_add.setOnClickListener(this);
        iv_menu_like.setOnClickListener(this);
        iv_min.setOnClickListener(this);
        btn_ok.setOnClickListener(this);


    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        shopMenuGoods = intent.getParcelableExtra("ShopMenuGoodsEntity");
        // shopMenuGoods must be present in the intent, or this line throws.
        minimumAmount = ParseUtils.toDoubleOrZero(String.valueOf(shopMenuGoods.getMinimumAmount()));
        goodsId = intent.getStringExtra("goodsId");
        shopName = intent.getStringExtra("shopName");
    }


    @Override
    public void initViews() {
        setBack(true);
        // Starts the title fully transparent, matching updateAlpha at scroll 0.
        mTitleBar.getTitleCtv().setAlpha(0);

        view_scroll.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                updateAlpha(scrollY);
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });//监听滚动事件


        // The popup spans the full screen width and three fifths of its height.
        popupWindow = new ShopBottomPopupWindow(GoodDetailNewAcitvity.this, ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this) * 3 / 5, iv_select_arrow, popu_id);
        // The footer is added before setAdapter is called.
        lvImageInfoList.addFooterView(LayoutInflater.from(context).inflate(R.layout.shop_left_list_footer, null, false));
        imageInfoAdapter = new DetailImageInfoAdapter(context, imageInfoList);
        lvImageInfoList.setAdapter(imageInfoAdapter);


    }


    @Override
    protected boolean needToolBarOverLay() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Shown only at count 0; like iv_add, it adds one to the displayed count.
            case R.id.btn_ok:
                updateCartNums(1, tv_buy_nums.getText().toString());
                break;
            case R.id.iv_add:
                updateCartNums(1, tv_buy_nums.getText().toString());
                break;
            case R.id.iv_menu_like:
                // Runs behind a login check. The icon stops taking clicks until toggleCollect's
                // reply arrives, and the request asks for the opposite of the current state.
                operateNeedLoginCheck(new Runnable() {
                    @Override
                    public void run() {

                        iv_menu_like.setClickable(false);

                        if ("1".equals(goodsItem.getIsCollect())) {
                            toggleCollect(shopMenuGoods.getProvidersId(), goodsItem.getGoodsId(), "2");
                        } else {
                            toggleCollect(shopMenuGoods.getProvidersId(), goodsItem.getGoodsId(), "1");
                        }
                    }
                });

                break;

            case R.id.iv_min:
                updateCartNums(0, tv_buy_nums.getText().toString());
                break;
            case R.id.rl_menu_bottom:
                popu_id.setVisibility(View.VISIBLE);

                int screenHeight = ScreenUtil.getScreenHeight(this);
                // The y offset is two fifths of the screen, plus the bar's height, minus the
                // virtual bar's height. Example: a 2000 px screen, a 100 px bar and no virtual bar
                // give 900, paired with a popup 1200 px tall.
                popupWindow.showViewTopCenter(rl_menu_bottom, 0, screenHeight * 2 / 5 + ScreenUtil.getViewHeight(rl_menu_bottom) - popupWindow.getVirtualBarHeigh());

                // The popup's data and adapter are set after it is shown, and every time it opens.
                popupWindow.initData(minimumAmount, shopMenuGoods.getEnable());
                popupWindow.initAdapter(GoodDetailNewAcitvity.this);
                break;
            case R.id.btn_next_step:
                // goToOrder reads the list's size without a null check, so it is only called when
                // the list exists.
                if (AppApplication.goodsList != null) {
                    goToOrder();
                }
                break;
        }
    }

    @Override
    public void setupData() {
        loadGoodsDetail();
    }

    @Override
    protected void updateAlpha(int scrollY) {
        // Clamps scrollY to 0..scrollRange and maps it linearly onto minAlpha..maxAlpha. Example:
        // scrollY 250 gives a ratio of 0.25 and an alpha of 63 (63.75 truncated), and scrollY 1500
        // gives 255.
        float ratio = (float) Math.min(Math.max(scrollY, 0), scrollRange) / scrollRange;
        int alpha = (int) (ratio * (maxAlpha - minAlpha)) + minAlpha;

        mTitleBar.getTitleCtv().setAlpha(alpha);

        // The toolbar background, as a Drawable, takes alpha on the 0–255 scale.
        toolbar.getBackground().setAlpha(alpha);
        toolbar.invalidate();
    }


    @Override
    public void onGoodsChanged(BaseAdapter adapter, GoodsItemEntity item) {
        EventBus.getInstance().post(new CommunityPlaceholder());

        iv_min.setEnabled(false);
        iv_add.setEnabled(false);
        int cart_num = item.cart_nums < 0 ? 0 : item.cart_nums;
        if (cart_num > goodsItem.getStock()) {
            cart_num = goodsItem.getStock();
        }

        if (item.getGoodsId().equals(goodsItem.getGoodsId())) {
            goodsItem.cart_nums = cart_num;
        }

        // Checks the unclamped item count, and List.remove(Object) matches entries using equals.
        if (item.cart_nums == 0) {
            if (AppApplication.goodsList != null) {
                AppApplication.goodsList.remove(item);
            }
        }

        // Also syncs goodsItem's own entry, adding, updating or removing it from its count.
        saveCartToApp();


        refreshBottomBar();
        refreshCartButtons();

        // Only changes made from the popup's CartMenuAdapter refresh the popup's totals and list.
        if (adapter instanceof CartMenuAdapter) {
            popupWindow.initData(minimumAmount, shopMenuGoods.getEnable());
            popupWindow.popuAdapterSetChange();
        }
    }


    /**
     * Sends the given status; local state changes only after the server confirms.
     */
    public void toggleCollect(String providersId, String goodsId, String isCollect) {

        Map<String, String> params = new HashMap<>();
        //status (1:收藏,2:取消收藏)
        params.put("providersId", providersId);
        params.put("goodsId", goodsId);
        params.put("status", isCollect);
        ApiClient.request(ApiRequestCode.requestCollectionOrCancelProvidersMenu, params, new
                        MapHttpResponse(), new HttpCallback() {
                            public void onHttpError(ErrorCode arg0, String arg1) {
                                Toast.makeText(GoodDetailNewAcitvity.this, arg1, Toast.LENGTH_SHORT).show();
                                iv_menu_like.setClickable(true);
                            }

                            public void onHttpSuccess(BaseHttpResponse response) {
                                if (isBinded()) {
                                    Map<?, ?> data = (Map<?, ?>) response.getTarget();
                                    Object result = data.get("success");
                                    // Succeeds only if "success" is the String "1"; a numeric 1
                                    // would be treated as failure.
                                    if ("1".equals(result)) {
                                        if ("1".equals(goodsItem.getIsCollect())) {
                                            Toast.makeText(GoodDetailNewAcitvity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                            // The new state is flipped from the old local value
                                            // rather than read from the reply.
                                            goodsItem.setIsCollect("0");
                                            iv_menu_like.setBackgroundResource(R.mipmap.icon_shop_coll);
                                        } else {
                                            Toast.makeText(GoodDetailNewAcitvity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                            goodsItem.setIsCollect("1");
                                            iv_menu_like.setBackgroundResource(R.mipmap.icon_shop_collpress);
                                        }
                                    } else {
                                        if ("1".equals(goodsItem.getIsCollect())) {
                                            Toast.makeText(GoodDetailNewAcitvity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(GoodDetailNewAcitvity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    // Clickability is restored on success and on failure alike.
                                    iv_menu_like.setClickable(true);
                                    EventBus.getInstance().post(new CommunityPlaceholder());
                                }
                            }
                        }
        );
    }


    /**
     * With a positive count, every shared entry with the same goods id gets the count, and
     * goodsItem itself is added if none matched. A null or empty list is replaced by a new list
     * holding only goodsItem. With a count of 0, goodsItem is removed by equals.
     */
    public void saveCartToApp() {


        if (goodsItem.cart_nums > 0) {
            if (AppApplication.goodsList != null) {
                if (AppApplication.goodsList.size() > 0) {
                    boolean hasMenu = false;
                    for (int i = 0; i < AppApplication.goodsList.size(); i++) {
                        if (AppApplication.goodsList.get(i).getGoodsId().equals(goodsItem.getGoodsId())) {
                            AppApplication.goodsList.get(i).setCart_nums(goodsItem.getCart_nums());
                            hasMenu = true;

                        }
                    }
                    if (!hasMenu) {
                        // Adds the goodsItem object itself, so later changes to its cart_nums are
                        // seen through the list directly.
                        AppApplication.goodsList.add(goodsItem);

                    }
                } else {
                    AppApplication.goodsList = new ArrayList<>();
                    AppApplication.goodsList.add(goodsItem);
                }
            } else {
                AppApplication.goodsList = new ArrayList<>();

                AppApplication.goodsList.add(goodsItem);
            }
        } else {
            if (AppApplication.goodsList != null) {
                AppApplication.goodsList.remove(goodsItem);

            }
        }

    }


    /**
     * Refuses when the shop is disabled, when canOrder finds no delivery slot, or when the cart is
     * empty. Otherwise, after a login check, it opens order creation with request code 39297 and
     * the shared list itself.
     */
    public void goToOrder() {
        if (!"1".equals(shopMenuGoods.getEnable())) {
            Toast.makeText(GoodDetailNewAcitvity.this, "此刻不可下单", Toast.LENGTH_SHORT).show();
        } else if (canOrder()) {
            // Needs a non-null shared list; the btn_next_step path checks for this before calling.
            final List<GoodsItemEntity> goods = AppApplication.goodsList;
            if (goods.size() == 0) {
                Toast.makeText(GoodDetailNewAcitvity.this, "请先选择菜单", Toast.LENGTH_SHORT).show();
            } else {


                operateNeedLoginCheck(new Runnable() {
                                          @Override
                                          public void run() {
                                              OrderCreateActivity.launch(GoodDetailNewAcitvity.this, 39297, shopMenuGoods.getProvidersId(), shopName, shopMenuGoods.getReserveDays(), goods);
                                          }
                                      }
                );
            }
        } else {
            Toast.makeText(GoodDetailNewAcitvity.this, "此刻不可下单", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * True as soon as any reserve day has at least one time entry. For example, days whose time
     * lists hold 0 and 1 entries return true. An empty reserveDays list returns false.
     */
    private boolean canOrder() {
        int sumTime = 0;
        for (DeliveryTimeEntity deliveryTimeBean : shopMenuGoods.getReserveDays()) {
            if (deliveryTimeBean.getTime().size() != 0) {
                sumTime = 1;
            }
        }
        return sumTime != 0;
    }


}
