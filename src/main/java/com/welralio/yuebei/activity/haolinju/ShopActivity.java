/*
 * Shows one shop's menu: a category list on the left, a goods list with a pinned section header on
 * the right, a favorites list that can replace it, and a cart bar that leads to order creation.
 * initData must run before initViews, because initViews hands the empty goodsList and
 * categoryNames to the adapters. initEvents needs the adapters, header view and popup that
 * initViews creates. setupData ends by requesting the menu, and buildMenu turns the response into
 * a flat goods list plus two position maps that link the left and right lists. Cart figures are
 * recomputed from rightAdapter on every change. Updated menu data from the detail or search screen
 * is applied only after the cart broadcast has set cartChanged.
 */
package com.welralio.yuebei.activity.haolinju;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.startup.App;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.request.base.EmptyRequest;
import com.welralio.core.util.DisplayUtils;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.order.OrderCreateActivity;
import com.welralio.yuebei.adapter.haolinju.CartMenuAdapter;
import com.welralio.yuebei.adapter.haolinju.GoodsListAdapter;
import com.welralio.yuebei.adapter.haolinju.ShopLeftMenuAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.haolinju.CategoryEntity;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.entity.haolinju.ShopMenuGoodsEntity;
import com.welralio.yuebei.entity.haolinju.ShopMenuGoodsEntity2;
import com.welralio.yuebei.entity.order.DeliveryTimeEntity;
import com.welralio.yuebei.receiver.PushInitUtil;
import com.welralio.yuebei.view.haolinju.LoadingView;
import com.welralio.yuebei.view.haolinju.MarqueeView;
import com.welralio.yuebei.view.haolinju.PinnedHeaderListView;
import com.welralio.yuebei.view.haolinju.RootScroller;
import com.welralio.yuebei.view.haolinju.ScrollerLiner;
import com.welralio.yuebei.view.haolinju.ShopBottomPopupWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.igexin.sdk.PushManager;
import com.nineoldandroids.view.ViewHelper;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Validatable and Refreshable callbacks map to validate and refresh below, and the
 * GoodsAdapterListener callback is onGoodsChanged, which both goods adapters report to.
 */
public class ShopActivity extends BaseActivity
        implements View.OnClickListener, Validatable, Refreshable, GoodsAdapterListener {
    /**
     * The "providersId" extra key must match the one read back in initData.
     */
    public static void start(Activity context, String providersId) {
        Intent rIntent = new Intent(context, ShopActivity.class);
        rIntent.putExtra("providersId", providersId);
        context.startActivity(rIntent);
    }
    /**
     * Inflated in initViews and added as the header row of lv_Left, so every left list position is
     * one higher than its category index.
     */
    View headView;
    /**
     * Registered in setupData and unregistered in onDestroy only when it was created.
     */
    CartUpdateReceiver cartReceiver;
    String providersId;
    @Bind(R.id.tv_to_send_price)
    TextView tv_to_send_price;
    @Bind(R.id.btn_next_step)
    Button btn_next_step;
    @Bind(R.id.bg_color)
    RelativeLayout bg_color;
    @Bind(R.id.iv_select_arrow)
    ImageView iv_select_arrow;
    @Bind(R.id.tv_total_price)
    TextView tv_total_price;
    @Bind(R.id.tv_total_unit)
    TextView tv_total_unit;
    /**
     * 底部结算菜单条
     */
    @Bind(R.id.rl_menu_bottom)
    RelativeLayout rl_menu_bottom;
    /**
     * 商户名称
     */
    @Bind(R.id.tv_providersName)
    TextView tv_providersName;
    /**
     * 左侧菜单列表
     */
    @Bind(R.id.lv_Left)
    ListView lv_Left;
    /**
     * 正常购买时的右侧列表
     */
    @Bind(R.id.lv_right)
    PinnedHeaderListView lv_right;
    /**
     * 收藏购买时的右侧列表
     */
    @Bind(R.id.mlv_menu_like)
    PinnedHeaderListView mlv_menu_like;
    /**
     * 返回按钮
     */
    @Bind(R.id.btn_back)
    ImageView btn_back;
    @Bind(R.id.btn_search)
    ImageView btn_search;
    @Bind(R.id.popu_id)
    RelativeLayout popu_id;
    /**
     * 标题
     */
    @Bind(R.id.tv_title_top)
    TextView tv_title_top;
    /**
     * 店铺简介
     */
    @Bind(R.id.btn_about)
    MarqueeView btn_about;
    /**
     * 菜单中的店铺logo
     */
    @Bind(R.id.tupian)
    SimpleDraweeView tupian;
    /**
     * 菜单中的背景框
     */
    @Bind(R.id.tupian_bg)
    SimpleDraweeView tupian_bg;
    /**
     * 标题栏
     */
    @Bind(R.id.ttileRelayout)
    RelativeLayout ttileRelayout;
    /**
     * 图片背景
     */
    @Bind(R.id.imgRelayout)
    RelativeLayout imgRelayout;
    /**
     * 收藏列表的空视图
     */
    @Bind(R.id.rl_layout)
    RelativeLayout rl_layout;
    @Bind(R.id.rl_normal_coll)
    RelativeLayout rl_normal_coll;

    @Bind(R.id.scrollerLiner)
    ScrollerLiner scrollerLiner;

    @Bind(R.id.rootliner)
    RootScroller rootliner;

    @Bind(R.id.loadView)
    LoadingView loadView;

    @Bind(R.id.loading_rl)
    RelativeLayout loading_rl;

    /**
     * Shop data sent as a parcelable extra to the detail and search screens and replaced by the
     * copy they return; onResume finishes the screen when it is null.
     */
    public ShopMenuGoodsEntity menuEntity;
    /**
     * 头部背景
     */
    private RelativeLayout headBg;
    /**
     * 左侧的头部点击图片
     **/
    private ImageView collectIcon;
    /**
     * 左侧的头部标志
     **/
    private View leftSign;
    /**
     * 菜单类型标签
     */
    private TextView menuTypeView;

    private ShopBottomPopupWindow bottomPopup;
    //商品列表
    private List<GoodsItemEntity> goodsList;
    /**
     * Set in buildMenu; while the cart total is below it, the next step button stays hidden.
     */
    public double minimumAmount;
    /**
     * Snapshot assigned in refreshCart right before cartCount and cartTotal read it.
     */
    private List<GoodsItemEntity> cartGoods;
    private List<String> categoryNames;
    //分类序号 -> 右侧列表中的起始位置
    private HashMap<Integer, Integer> rightPositions = new HashMap<>();
    //右侧列表中的起始位置 -> 分类序号
    private HashMap<Integer, Integer> leftPositions = new HashMap<>();
    private GoodsListAdapter rightAdapter;
    private GoodsListAdapter likeAdapter;
    private ShopLeftMenuAdapter leftAdapter;
    /**
     * Set by CartUpdateReceiver and cleared in onActivityResult once the returned menu has been
     * applied.
     */
    private boolean cartChanged = false;
    /**
     * Blocks a second detail screen from opening until onResume resets it.
     */
    private boolean orderLaunched = false;

    /**
     * 构建菜单列表
     *
     * @param entity
     */
    private void buildMenu(ShopMenuGoodsEntity2 entity) {
        // Categories actually shown: the optional recommend category first, then every category
        // that has goods. This keeps it aligned index by index with categoryNames.
        List<CategoryEntity> dataList = new ArrayList<>();
        // Recommended goods get itemType -1 and a made-up category with id -1. The recommend flag
        // set here (1 or -1) is what onGoodsChanged checks.
        if (entity.getRecommendList() != null && entity.getRecommendList().size() > 0) {
            //标记为推荐商品
            for (int i = 0; i < entity.getRecommendList().size(); i++) {
                entity.getRecommendList().get(i).setItemType(-1);
            }
            //自定义一个站长推荐 项
            CategoryEntity categoryEntity = new CategoryEntity();
            categoryEntity.setCategoryId(-1);
            categoryEntity.setCategoryName("站长推荐");
            categoryEntity.setGoodsList(entity.getRecommendList());
            dataList.add(categoryEntity);
            categoryNames.add("站长推荐");
            //设置菜单类型，推荐类型或是普通类型
            menuEntity.setRecommend(1);
        } else {
            menuEntity.setRecommend(-1);
        }

        // The amount is parsed from its string form.
        minimumAmount = ParseUtils.toDoubleOrZero(String.valueOf(entity.getMinimumAmount()));
        // Categories with no goods are skipped in both lists, so no shown category has an empty
        // section.
        for (int i = 0; i < entity.getDataList().size(); i++) {
            if (entity.getDataList().get(i).getGoodsList().size() > 0) {
                categoryNames.add(entity.getDataList().get(i).getCategoryName());
                dataList.add(entity.getDataList().get(i));
            }
        }
        int offset = 0;
        // i runs from 1, so each item's type is its category index plus one. Its title is the
        // category name, which the right list can use for section headers.
        for (int i = 1; i <= dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i - 1).getGoodsList().size(); j++) {
                //设置菜单序号
                dataList.get(i - 1).getGoodsList().get(j).setType(i);
                //设置菜单标题
                dataList.get(i - 1).getGoodsList().get(j).setTitle(dataList.get(i - 1).getCategoryName());
                //记录分类在右侧列表中的起始位置
                rightPositions.put(i - 1, offset);
                //记录起始位置对应的分类
                leftPositions.put(offset, i);
                goodsList.add(dataList.get(i - 1).getGoodsList().get(j));
            }
            // The offset grows only after a category's items are added. In the 2-and-3 example it
            // goes 0, 2, 5.
            offset += dataList.get(i - 1).getGoodsList().size();
        }
        //重新加入新的分类数据
        entity.setDataList(dataList);
        //重新赋值数据
        copyMenuInfo(entity, menuEntity);
    }

    /**
     * 请求超市菜单
     */
    private void requestMenu() {
        Map<String, String> params = new HashMap<>();
        params.put("providersId", providersId);
        // The response body is parsed into ShopMenuGoodsEntity2 and read back through getTarget.
        ApiClient.request(ApiRequestCode.requestProvidersMenuList, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return ShopMenuGoodsEntity2.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String error) {
                // Views are touched only while isBinded returns true.
                if (isBinded()) {
                    loading_rl.setVisibility(View.GONE);
                    loadView.setVisibility(View.GONE);
                    showToast(error);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    ShopMenuGoodsEntity2 entity = (ShopMenuGoodsEntity2) response.getTarget();
                    // When the target is null, nothing is updated and the loading views keep their
                    // state.
                    if (entity != null) {
                        buildMenu(entity);
                        if (StringUtils.isNotEmpty(menuEntity.getProvidersImgLogo())) {
                            Uri logoUri = Uri.parse(menuEntity.getProvidersImgLogo());
                            ImageLoader.loadImage(menuEntity.getProvidersImgLogo(), tupian);
                        }

                        if (StringUtils.isNotEmpty(menuEntity.getFunctionBackgroundImage())) {
                            ImageLoader.loadBlurImage(App.context, Uri.parse(menuEntity.getFunctionBackgroundImage()), tupian_bg, 100, 100, 25.0F);
                        }
                        //商户名称
                        tv_providersName.setText(menuEntity.getProvidersName());
                        //店铺简介
                        btn_about.setText(menuEntity.getTitle());
                        tv_title_top.setText(menuEntity.getProvidersName());
                        //刷新界面数据
                        menuEntity.setDataList(rightAdapter.getAllItems());
                        //拷贝商品列表数据
                        goodsList = menuEntity.getDataList();
                        //设置左侧菜单
                        leftAdapter.setCategories(categoryNames);
                        //设置右侧菜单
                        rightAdapter.setGoodsList(goodsList);
                        // Favorites are taken from rightAdapter after its list has been set, so
                        // both lists show the same items.
                        likeAdapter.setGoodsList(rightAdapter.getCollectedItems());
                        //设置关联数据结构
                        rightAdapter.bindListView(lv_Left, leftPositions);
                        //刷新购物车
                        refreshCart();
                        // The loading views are hidden only after the menu has been applied.
                        loading_rl.setVisibility(View.GONE);
                        loadView.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * 绑定GeTuiAlias
     */
    private void uploadClientId() {
        // The push SDK is started first, so that getClientid has a chance to return an id. When it
        // returns null, nothing is uploaded.
        PushInitUtil.initialize(this);
        PushManager.getInstance().turnOnPush(getApplicationContext());
        String clientid = PushManager.getInstance().getClientid(getApplicationContext());
        Boolean requestSetClientId = Prefs.getBoolean("requestSetClientId", false);
        // The state lives in Prefs, so it persists across launches. A success sets the flag and
        // stops all later uploads. Each failure raises the counter and retries at once, so
        // failures stop after the counter reaches 5.
        if (clientid != null && !requestSetClientId && Prefs.getInt("requestSetClientIdCount", 0) < 5) {
            Map<String, String> params = new HashMap<>();
            params.put("mobilePhoneType", "androidandios");
            params.put("clientId", clientid);
            ApiClient.request(ApiRequestCode.requestSetClientId, params, new MapHttpResponse(), new HttpCallback() {
                @Override
                public void onHttpError(ErrorCode errorCode, String error) {
                    int requestSetClientIdCount = Prefs.getInt("requestSetClientIdCount", 0);
                    Prefs.putInt("requestSetClientIdCount", requestSetClientIdCount + 1);
                    Prefs.putBoolean("requestSetClientId", false);
                    uploadClientId();
                }

                @Override
                public void onHttpSuccess(BaseHttpResponse response) {
                    Log.d("getui", response.getData());
                    Prefs.putBoolean("requestSetClientId", true);
                }
            });
        }
    }

    /**
     * 计算购物车中的商品件数
     */
    private int cartCount() {
        // Adds up cart_nums over the snapshot. Two entries with 1 and 3 give 4.
        int count = 0;
        for (int i = 0; i < cartGoods.size(); i++) {
            count += cartGoods.get(i).cart_nums;
        }
        return count;
    }

    /**
     * 计算购物车中商品总金额
     */
    private double cartTotal() {
        double total = 0;
        for (int i = 0; i < cartGoods.size(); i++) {
            // Price string times quantity. A price of "3.5" with 2 in the cart adds 7.0.
            total += (ParseUtils.toDoubleOrZero(cartGoods.get(i).getPrice()) * cartGoods.get(i).cart_nums);
        }
        return total;
    }

    /**
     * 每次商品变化后，要自动更新购物车状态
     */
    private void refreshCart() {
        // Syncs menuEntity and the cart snapshot first; the count and total below depend on that
        // snapshot.
        menuEntity.setDataList(rightAdapter.getAllItems());
        cartGoods = rightAdapter.getCartItems();
        int cartCount = cartCount();
        double total = cartTotal();
        // The shortfall is formatted through NumberUtils and rounded to two decimals. With a
        // minimum of 20 and a total of 12.5, the value passed in is 7.5.
        if (total < minimumAmount) {
            tv_to_send_price.setText("还差\u00a5" + NumberUtils.roundToScale
                    (NumberUtils.metersToKilometers(Double.valueOf(minimumAmount - total)).doubleValue(), 2));
            tv_to_send_price.setVisibility(View.VISIBLE);
            btn_next_step.setVisibility(View.GONE);
            bg_color.setBackgroundResource(R.color.gray);
        } else {
            tv_to_send_price.setVisibility(View.GONE);
            btn_next_step.setVisibility(View.VISIBLE);
            bg_color.setBackgroundResource(R.color.colorAccent);
        }
        // The cart popup arrow can be pressed only when the total is above zero.
        if (total > 0) {
            iv_select_arrow.setEnabled(true);
        } else {
            iv_select_arrow.setEnabled(false);
        }
        // 1：可下单状态
        if (!"1".equals(menuEntity.getEnable())) {
            bg_color.setBackgroundResource(R.color.colorUnable);
        }
        tv_total_price.setText("\u00a5" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.valueOf(total)).doubleValue(), 2));
        tv_total_unit.setText("已选:" + cartCount + "件");
        // The whole cart bar is hidden while the cart has no entries.
        rl_menu_bottom.setVisibility(cartGoods.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        //左侧分类 数据
        List<CategoryEntity> categories = new ArrayList<>();
        //获取菜单分类名
        categoryNames = new ArrayList<>();
        // These start empty because initViews passes them to the adapters before any menu data
        // arrives.
        goodsList = new ArrayList<>();
        menuEntity = new ShopMenuGoodsEntity();
        providersId = getIntent().getStringExtra("providersId");
    }

    /**
     * 刷新列表数据
     */
    private void refreshLists() {
        // Used after menuEntity has been replaced by a child screen. categoryNames and the
        // position maps are reused as they are, so the returned list must keep the same order.
        goodsList = menuEntity.getDataList();
        leftAdapter.setCategories(categoryNames);
        rightAdapter.setGoodsList(goodsList);
        likeAdapter.setGoodsList(rightAdapter.getCollectedItems());
    }


    @Override
    public Boolean validate() {
        // true after a category row is clicked, false after the favorites header is clicked.
        return leftAdapter.highlightEnabled;
    }

    @Override
    public void onGoodsChanged(BaseAdapter collectAdapter, GoodsItemEntity goodsItem) {
        //有推荐分类时同步更新商品数据
        if (menuEntity.getRecommend() == 1) {
            rightAdapter.updateEntity(goodsItem);
        }
        refreshCart();
        //刷新界面数据
        rightAdapter.setGoodsList(rightAdapter.getAllItems());
        likeAdapter.setGoodsList(rightAdapter.getCollectedItems());
        //是弹窗中触发的数量改变
        if (collectAdapter instanceof CartMenuAdapter) {
            bottomPopup.initData(minimumAmount, menuEntity.getEnable());
            bottomPopup.popuAdapterSetChange();
        }
    }

    /**
     * 打开商品详情
     *
     * @param adapter
     * @param pos
     */
    public void openGoodsDetail(GoodsListAdapter adapter, int pos) {
        // Request code 100 is the one onActivityResult checks for this screen.
        if (!orderLaunched) {
            Intent intent = new Intent();
            intent.setClass(this, GoodDetailNewAcitvity.class);
            intent.putExtra("ShopMenuGoodsEntity", menuEntity);
            intent.putExtra("goodsId", adapter.getGoodsAt(pos).getGoodsId());
            intent.putExtra("shopName", menuEntity.getProvidersName());
            startActivityForResult(intent, 100);
            orderLaunched = true;
        }
    }


    /**
     * Copies the shop fields from the network entity into the parcelable entity. The data list is
     * the activity's flat goodsList, not goodsEntity2's category list.
     */
    public void copyMenuInfo(ShopMenuGoodsEntity2 goodsEntity2, ShopMenuGoodsEntity goodsEntity1) {

        goodsEntity1.setTitle(goodsEntity2.getTitle());
        goodsEntity1.setEnable(goodsEntity2.getEnable());
        goodsEntity1.setMinimumAmount(goodsEntity2.getMinimumAmount());
        goodsEntity1.setProvidersId(goodsEntity2.getProvidersId());
        goodsEntity1.setProvidersName(goodsEntity2.getProvidersName());
        goodsEntity1.setReserveDays(goodsEntity2.getReserveDays());
        goodsEntity1.setFunctionIntroduce(goodsEntity2.getFunctionIntroduce());

        goodsEntity1.setProvidersImgLogo(goodsEntity2.getProvidersImgLogo());

        goodsEntity1.setFunctionBackgroundImage(goodsEntity2.getFunctionBackgroundImage());

        goodsEntity1.setDataList(goodsList);
    }

    /**
     * Each listener returns true, so any touch that reaches these layouts is consumed there
     * instead of passing to the views behind them.
     */
    public void bindTouchBlockers() {
        rl_menu_bottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        ttileRelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        imgRelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }


    @Override
    public int bringContentViewId() {
        return R.layout.activity_shop_main;
    }

    /**
     * The Refreshable callback is routed to the order flow.
     */
    @Override
    public void refresh() {
        submitOrder();
    }

    public void submitOrder() {
        // Three checks, in order: the shop can take orders, at least one reserve day has a time,
        // and the cart is not empty. Each one that fails shows a toast and stops. An empty reserve
        // day list counts as not orderable.
        if (!"1".equals(menuEntity.getEnable())) {
            Toast.makeText(this, "此刻不可下单", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isReserve = false;
        for (DeliveryTimeEntity aEntity : menuEntity.getReserveDays()) {
            if (aEntity.getTime().size() != 0) {
                isReserve = true;
            }
        }
        if (!isReserve) {
            Toast.makeText(this, "此刻不可下单", Toast.LENGTH_SHORT).show();
            return;
        }
        // Declared final so the login-check Runnable can capture it.
        final List<GoodsItemEntity> selected = rightAdapter.getCartItems();
        if (selected.size() == 0) {
            Toast.makeText(this, "请先选择菜单", Toast.LENGTH_SHORT).show();
            return;
        }
        // The order screen opens only through operateNeedLoginCheck, with the selected goods and
        // the reserve days.
        operateNeedLoginCheck(new Runnable() {
            @Override
            public void run() {
                OrderCreateActivity.launch(ShopActivity.this, 2385
                        , menuEntity.getProvidersId(), menuEntity.getProvidersName(), menuEntity.getReserveDays(), selected);
            }
        });
    }


    @Override
    public void initConstants() {
        // Must run before initViews, which uses the lists created in initData.
        initData();
    }

    @Override
    public void initEvents() {
        //收藏头部的点击监听
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuTypeView.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorAccent));
                collectIcon.setImageResource(R.mipmap.icon_shop_collpress);
                leftSign.setVisibility(View.VISIBLE);
                leftAdapter.highlightEnabled = false;
                leftAdapter.notifyDataSetChanged();
                lv_right.setVisibility(View.GONE);
                rl_normal_coll.setVisibility(View.VISIBLE);
                //刷新收藏列表
                likeAdapter.setGoodsList(rightAdapter.getCollectedItems());
                // The header row is not selectable, so it gets its own click listener.
                if (leftAdapter != null) {
                    leftAdapter.setSelectedIndex(-1);
                }
                scrollerLiner.setEnabled(false);
            }
        });
        // 下一步监听
        btn_next_step.setOnClickListener(this);
        //弹出底部结算框
        iv_select_arrow.setOnClickListener(this);
        tv_total_price.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        btn_about.setOnClickListener(this);
        //adapter中点击加号或跳转时的监听
        rightAdapter.setListener(this);
        rightAdapter.setHost(this);
        //左边菜单列表监听
        lv_Left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // headersEnabled is turned off during this jump and turned on again by the next
                // touch on lv_right.
                rightAdapter.headersEnabled = false;
                scrollerLiner.setEnabled(true);
                leftAdapter.highlightEnabled = true;
                menuTypeView.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.title_bar_title_text_color));
                collectIcon.setImageResource(R.mipmap.icon_shop_coll);
                leftSign.setVisibility(View.GONE);
                lv_right.setVisibility(View.VISIBLE);
                rl_normal_coll.setVisibility(View.GONE);
                // i counts the header row, so the category index is i - 1. Clicking row 2 selects
                // category 1 and, in the 2-and-3 example, scrolls to position 2.
                leftAdapter.setSelectedIndex(i - 1);
                leftAdapter.notifyDataSetChanged();
                //点击以后让右侧分段列表跟着滚动
                if (rightPositions.get(i - 1) != null) {
                    lv_right.setSelection(rightPositions.get(i - 1));
                }
            }
        });
        //右边列表的点击商品监听事件
        lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions at or past the adapter count belong to the footer and are ignored.
                if (i >= rightAdapter.getCount()) {
                    return;
                }
                openGoodsDetail(rightAdapter, i);
            }
        });

        //右边列表的触摸监听事件
        lv_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                rightAdapter.headersEnabled = true;
                // Returning false leaves normal scrolling and clicks to the list.
                return false;
            }
        });
        lv_right.setFocusable(false);
        // 收藏列表的点击监听事件
        mlv_menu_like.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openGoodsDetail(likeAdapter, i);
            }
        });
        likeAdapter.setListener(this);
        bottomPopup.addNextStepOnClickListener(this);
        bindTouchBlockers();
    }

    @Override
    public void initIntent() {
    }

    @Override
    public void initViews() {
        //显示加载菊花
        loadView.setVisibility(View.VISIBLE);
        //标题栏初始透明
        ViewHelper.setAlpha(ttileRelayout, 0f);
        // The title bar starts fully transparent, and rootliner is given the title bar and both
        // buttons.
        rootliner.setTittleView(ttileRelayout, btn_back, btn_search);

        //右侧产品列表的adapter
        rightAdapter = new GoodsListAdapter(this, goodsList);
        //分段列表footer
        View shopListFootView = LayoutInflater.from(this).inflate(R.layout.shop_right_list_footer, null, false);
        // The footer is added before setAdapter; older Android versions reject header and footer
        // views added after the adapter is set.
        lv_right.addFooterView(shopListFootView);

        lv_right.setAdapter(rightAdapter);
        //固定的分段头部
        View headerView = LayoutInflater.from(this).inflate(R.layout.shop_right_list_header, lv_right, false);
        lv_right.setPinnedHeader(headerView);
        // The adapter also serves as the scroll listener, which is where headersEnabled is used.
        lv_right.setOnScrollListener(rightAdapter);
        //将左侧list 与 右侧 list 进行数据关联
        rightAdapter.bindListView(lv_Left, leftPositions);
        //初始化菜单分类
        leftAdapter = new ShopLeftMenuAdapter(this, categoryNames);
        headView = LayoutInflater.from(this).inflate(R.layout.include_shop_like_head, null);
        //头部功能
        headBg = (RelativeLayout) headView.findViewById(R.id.rl_head_bg);
        //头部文字
        menuTypeView = (TextView) headView.findViewById(R.id.tv_menu_type);
        //头部图标
        collectIcon = (ImageView) headView.findViewById(R.id.iv_right);
        //头部标志
        leftSign = (ImageView) headView.findViewById(R.id.left_sign);

        // Added as a non-selectable header before the adapter is set. It shifts left positions by
        // one.
        lv_Left.addHeaderView(headView, null, false);

        View shopLeftListFoot = LayoutInflater.from(this).inflate(R.layout.shop_left_list_footer, null, false);
        lv_Left.addFooterView(shopLeftListFoot);
        lv_Left.setAdapter(leftAdapter);

        popu_id = (RelativeLayout) findViewById(R.id.popu_id);

        scrollerLiner.setHeader(rootliner);
        //底部购物车弹窗
        bottomPopup = new ShopBottomPopupWindow(this,
                ScreenUtil.getScreenWidth(this), (ScreenUtil.getScreenHeight(this) * 3 / 5), iv_select_arrow, popu_id);

        //收藏购买时的缺失页面
        mlv_menu_like.setEmptyView(rl_layout);
        // Built from rightAdapter's collected items, so it starts out matching the main list.
        likeAdapter = new GoodsListAdapter(this, rightAdapter.getCollectedItems());
        mlv_menu_like.setAdapter(likeAdapter);
    }

    @Override
    protected boolean needHideToolBar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 is the detail screen. The returned menu is applied only when the cart broadcast
        // set cartChanged, and the flag is cleared first, so the 101 branch below cannot apply it
        // a second time.
        if (requestCode == 100 && cartChanged) {
            cartChanged = false;
            menuEntity = data.getParcelableExtra("ShopMenuGoodsEntity");
            refreshLists();
            refreshCart();
        }
        // Result 101 comes back from the search screen; it re-enables search before applying any
        // cart change.
        if (resultCode == 101) {
            btn_search.setEnabled(true);
            if (cartChanged) {
                cartChanged = false;
                menuEntity = data.getParcelableExtra("ShopMenuGoodsEntity");
                refreshLists();
                refreshCart();
            }
        }
        // Both of these result codes close the shop screen.
        if (resultCode == 404) {
            finish();
        }
        if (resultCode == 9495) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step://下一步点击
                if (menuEntity == null) {
                    return;
                }
                submitOrder();
                break;
            case R.id.iv_select_arrow://点击购物车
                popu_id.setVisibility(View.VISIBLE);
                // The list may use three fifths of the screen, minus the cart bar and 25dp. On a
                // 1920 px tall screen that is 1152 px minus those two.
                bottomPopup.setListMaxHeigh(ScreenUtil.getScreenHeight(this) * 3 / 5 - ScreenUtil.getViewHeight(rl_menu_bottom) -
                        ScreenUtil.dp2px(this, 25.0F));
                bottomPopup.showViewTopCenter(rl_menu_bottom, 0, ScreenUtil.getScreenHeight(this) * 3 / 5);
                bottomPopup.initData(minimumAmount, menuEntity.getEnable());
                bottomPopup.initAdapter(this);
                break;
            case R.id.btn_back://返回键
                finish();
                break;
            case R.id.btn_about:
                ShopAboutActivity.launch(this, menuEntity.getTitle(), menuEntity.getProvidersName());
                break;
            case R.id.btn_search:
                // Disabled so search cannot open twice; result 101 in onActivityResult enables it
                // again.
                btn_search.setEnabled(false);
                Intent intent = new Intent(this, GoodsSearchActivity.class);
                intent.putExtra("ShopMenuGoodsEntity", menuEntity);
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered only when setupData created it.
        if (cartReceiver != null) {
            unregisterReceiver(cartReceiver);//注销广播
        }
        if (loadView != null) {
            loadView.setVisibility(View.GONE);
            loadView.clearForRecyle();
        }
        bottomPopup = null;
        leftAdapter = null;
        // The adapters release their list views before the references are dropped.
        if (rightAdapter != null) {
            rightAdapter.releaseListView();
        }
        if (likeAdapter != null) {
            likeAdapter.releaseListView();
        }
        rightAdapter = null;
        likeAdapter = null;
        headView = null;
        menuTypeView = null;
        headBg = null;
        collectIcon = null;
        leftSign = null;
        cartGoods = null;
        categoryNames = null;
        rightPositions = null;
        leftPositions = null;
        goodsList = null;
        menuTypeView = null;
        menuEntity = null;
        mlv_menu_like = null;
        lv_right = null;
        // clearRc runs before the reference is cleared; super.onDestroy comes last.
        scrollerLiner.clearRc();
        scrollerLiner = null;
        rootliner = null;
        super.onDestroy();
    }

    public void onEvent(EmptyRequest pEvent) {
        // Receiving this event is the only trigger shown for the client id upload.
        uploadClientId();

    }

    @Override
    protected void onResume() {
        // Allows a detail screen to open again after returning. The screen finishes when there is
        // no menu data.
        orderLaunched = false;
        if (menuEntity == null) {
            finish();
        }
        super.onResume();
    }

    @Override
    public void setupData() {
        // Runs before the menu request, so the first refresh works on empty lists and normally
        // hides the cart bar.
        refreshCart();
        // The receiver only reacts to this action string.
        IntentFilter cartFilter = new IntentFilter("com.welralio.yuebei.Update_Menu_Cart");
        cartReceiver = new CartUpdateReceiver();
        registerReceiver(cartReceiver, cartFilter);
        requestMenu();
    }

    @Override
    protected String statisticsPageName() {
        return "便利店";
    }


    /**
     * Only sets cartChanged; the updated menu is read later from the child screen's result.
     */
    class CartUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                cartChanged = true;
            }
        }
    }


}
