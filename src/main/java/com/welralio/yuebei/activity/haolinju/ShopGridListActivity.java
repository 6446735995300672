/*
 * Shows one category of a provider's goods as a two-column grid, keeps a running cart and hands
 * off to order creation. loadMenu fetches the goods once, merges them with the app-wide cart in
 * AppApplication.goodsList, and feeds them to the GoodsListAdapter and the grid renderer. Each
 * quantity change from the grid or the bottom popup goes through addOrUpdateCart and then
 * refreshSummary. refreshSummary recomputes the count, the total and the minimum-order state, and
 * writes the selection back to AppApplication.goodsList. A broadcast receiver flags cart changes
 * made elsewhere; onActivityResult uses that flag to reload from the returned entity, and finish
 * hands the current entity back with result code 100.
 */
package com.welralio.yuebei.activity.haolinju;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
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
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.order.OrderCreateActivity;
import com.welralio.yuebei.adapter.haolinju.CartMenuAdapter;
import com.welralio.yuebei.adapter.haolinju.GoodsListAdapter;
import com.welralio.yuebei.config.AppApplication;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.entity.haolinju.ShopGridGoodsEntity;
import com.welralio.yuebei.entity.haolinju.ShopMenuGoodsEntity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.renderer.haolinju.ShopGridRenderer;
import com.welralio.yuebei.view.haolinju.ShopBottomPopupWindow;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGridListActivity extends BaseActivity implements View.OnClickListener, Refreshable, GoodsItemCallback, GoodsAdapterListener {
    /**
     * Fields tagged with Bind are filled by ShopGridListActivity$$ViewBinder and are null until
     * that binding has run.
     */
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;
    @Bind(R.id.popu_id)
    RelativeLayout popu_id;

    @Bind(R.id.rl_select_arrow)
    RelativeLayout rl_select_arrow;
    @Bind(R.id.iv_select_arrow)
    ImageView iv_select_arrow;
    @Bind(R.id.rl_menu_bottom)
    LinearLayout rl_menu_bottom;
    @Bind(R.id.tv_total_price)
    TextView tv_total_price;
    @Bind(R.id.tv_total_unit)
    TextView tv_total_unit;
    @Bind(R.id.tv_to_send_price)
    TextView tv_to_send_price;
    @Bind(R.id.btn_next_step)
    Button btn_next_step;
    @Bind(R.id.bg_color)
    RelativeLayout bg_color;
    /**
     * Created in initConstants at full screen width and three fifths of screen height; initEvents
     * and onClick use it, so it must exist first.
     */
    ShopBottomPopupWindow popupWindow;
    private String providersId;
    /**
     * Parsed from the server in loadMenu and 0 until then; with 0, any total passes
     * refreshSummary's totalPrice >= minAmount check.
     */
    public double minAmount;
    private String categoryId;
    private String categoryName;
    private String shopName;
    private GoodsListAdapter gridAdapter;
    /**
     * Replaced with gridAdapter.getCartItems on every refreshSummary; countSelectedItems and
     * calcTotalPrice read it, so their results match the adapter only right after that call.
     */
    private List<GoodsItemEntity> selectedGoods = new ArrayList<>();
    /**
     * Starts as an empty list handed to both adapters. loadMenu replaces it with the server list
     * and onActivityResult with the returned entity's list. addOrUpdateCart and mergeGlobalCart
     * add to whichever list it points at then.
     */
    private List<GoodsItemEntity> cartGoods = new ArrayList<>();
    /**
     * Last loaded or returned category response. Its enable flag gates checkout, its goods list is
     * rewritten from the adapter after each change, and finish hands it back to the caller.
     */
    public ShopGridGoodsEntity goodsEntity = new ShopGridGoodsEntity();
    /**
     * Set by CartUpdateReceiver and cleared in onActivityResult, so a returned entity is applied
     * only if a cart broadcast arrived in the meantime.
     */
    private boolean cartChanged = false;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_shop_grid_list;
    }

    /**
     * The four extra keys must match those read in initIntent.
     */
    public static void start(Context context, String providersId, String categoryId, String categoryName, String shopName) {
        Intent intent = new Intent(context, ShopGridListActivity.class);
        intent.putExtra("providersId", providersId);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("shopName", shopName);
        context.startActivity(intent);
    }

    /**
     * Here a refresh means retrying checkout, not reloading the goods.
     */
    @Override
    public void refresh() {
        checkoutOrder();
    }

    @Override
    public void finish() {
        unregisterReceiver(cartReceiver);
        if (goodsEntity != null) {
            // Result code 100 carries the entity so the caller can pick up cart changes;
            // onActivityResult in this class checks for the same code.
            setResult(100, new Intent().putExtra("shopGridGoodsEntity", goodsEntity));
        }
        Prefs.putInt("ShopGridIndex", 0);
        super.finish();
    }

    @Override
    public void initConstants() {
        setBack(true);
        // setTitle uses categoryName, which is null unless initIntent has already run.
        setTitle(categoryName);
        gridAdapter = new GoodsListAdapter(this, cartGoods);
        // Popup height is three fifths of the screen; onClick uses the same fraction to place it.
        popupWindow = new ShopBottomPopupWindow(ShopGridListActivity.this, ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this) * 3 / 5, iv_select_arrow, popu_id);
        gridAdapter.setGoodsList(gridAdapter.getAllItems());
    }

    @Override
    public void initEvents() {
        // renderer comes from initViews and popupWindow from initConstants, so both must have run
        // before this method.
        renderer.setListener(this);
        popupWindow.addNextStepOnClickListener(this);
        rl_select_arrow.setOnClickListener(this);
        btn_next_step.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        providersId = intent.getStringExtra("providersId");
        categoryId = intent.getStringExtra("categoryId");
        categoryName = intent.getStringExtra("categoryName");
        shopName = intent.getStringExtra("shopName");
    }

    ShopGridRenderer renderer;

    @Override
    public void initViews() {
        attachLoadState(layoutRoot);
        configEmptyState("当前分类没有商品");
        // Two columns spaced 16 dp apart, converted to pixels, matching the two-column grid set on
        // the next line.
        setGridItemSpace(2, ScreenUtil.dp2px(16.0F));
        displayRecyclerViewAsGrid(swipeTarget, 2);
        renderer = new ShopGridRenderer();
        // The renderer receives the list object cartGoods points at now, the initial empty list.
        bindRecyclerView(swipeTarget, renderer, cartGoods);
        setRefreshPageBackground(R.color.app_bg);
        loadMenu();
    }

    CartUpdateReceiver cartReceiver;

    @Override
    public void setupData() {
        // Only broadcasts with exactly this action string set cartChanged.
        IntentFilter mFilter = new IntentFilter("com.welralio.yuebei.Update_Menu_Cart");
        cartReceiver = new CartUpdateReceiver();
        registerReceiver(cartReceiver, mFilter);
    }

    class CartUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //购物车变化时刷新
            if (intent != null) {
                // Only a flag is set here; the reload happens later, in onActivityResult, when
                // result code 100 arrives.
                cartChanged = true;
            }
        }
    }

    /**
     * Sets the quantity on every cart entry whose goodsId equals the changed item's, or appends
     * the item if none matches. Example: with A at 1 in the cart, a change of A to 3 sets it to 3,
     * while a change for an unseen B appends B.
     */
    private void addOrUpdateCart(GoodsItemEntity entityData) {
        boolean hasContained = false;
        for (int i = 0; i < cartGoods.size(); i++) {
            if (cartGoods.get(i).getGoodsId().equals(entityData.getGoodsId())) {
                cartGoods.get(i).setCart_nums(entityData.getCart_nums());
                hasContained = true;
            }
        }
        if (!hasContained) cartGoods.add(entityData);
    }

    private void loadMenu() {
        setLoadingState();
        Map<String, String> params = new HashMap<>();
        params.put("providersId", this.providersId);
        params.put("categoryId", categoryId);
        ApiClient.request(ApiRequestCode.requestProvidersCategoryMenuList, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return ShopGridGoodsEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(final ErrorCode errorCode, final String responseString) {
                if (isBinded()) {
                    refreshError(errorCode, responseString);
                }
            }

            @Override
            public void onHttpSuccess(final BaseHttpResponse response) {
                // A null target returns without calling refreshSuccess, so the state set by
                // setLoadingState stays.
                if (!isBinded() || response.getTarget() == null) {
                    return;
                }

                goodsEntity = (ShopGridGoodsEntity) response.getTarget();
                minAmount = ParseUtils.toDoubleOrZero(String.valueOf(goodsEntity.getMinimumAmount()));
                cartGoods = goodsEntity.getGoodsList();
                // Filled before mergeGlobalCart, so displayedGoods holds only this category's
                // goods, while cartGoods also gains cart items from elsewhere.
                displayedGoods.addAll(cartGoods);
                mergeGlobalCart();
                gridAdapter.setGoodsList(cartGoods);
                updateList(displayedGoods, 0);
                swipeTarget.getAdapter().notifyDataSetChanged();
                refreshSuccess(false);
                if (displayedGoods.size() == 0) {
                    setEmptyState();
                }
                refreshSummary();
            }
        });
    }

    List<GoodsItemEntity> displayedGoods = new ArrayList<>();

    /**
     * For each entry in the app-wide cart, copies its cart_nums onto every cartGoods entry with
     * the same goodsId, or appends the entry when none matches. Example: global [A×2, C×1] with
     * category [A, B] gives A at 2, B unchanged and C appended.
     */
    private void mergeGlobalCart() {
        List<GoodsItemEntity> goodsItemEntities = AppApplication.goodsList;
        //将AppApplication.goods中的数据，合并到goods中
        if ((goodsItemEntities != null) && goodsItemEntities.size() > 0) {
            for (int i = 0; i < goodsItemEntities.size(); i++) {
                boolean hasContained = false;
                for (int j = 0; j < cartGoods.size(); j++) {
                    if (cartGoods.get(j).getGoodsId().equals(goodsItemEntities.get(i).getGoodsId())) {
                        cartGoods.get(j).setCart_nums(goodsItemEntities.get(i).cart_nums);
                        hasContained = true;
                    }
                }
                if (!hasContained) cartGoods.add(goodsItemEntities.get(i));
            }
        }
    }


    /**
     * Derives the bottom bar from the adapter's cart items. With minAmount 30 and one item at
     * price 12.5, quantity 2, the total is 25, which is below 30. So the shortfall 5.0 goes
     * through NumberUtils.metersToKilometers and roundToScale(…, 2) into the text, the next-step
     * button hides and the bar turns gray. At 30 or more the button shows and the bar turns
     * accent-colored.
     */
    private void refreshSummary() {
        goodsEntity.setGoodsList(gridAdapter.getAllItems());
        selectedGoods = gridAdapter.getCartItems();
        int goodsCount = countSelectedItems();
        double totalPrice = calcTotalPrice();
        if (totalPrice >= minAmount) {
            tv_to_send_price.setVisibility(View.GONE);
            btn_next_step.setVisibility(View.VISIBLE);
            bg_color.setBackgroundResource(R.color.colorAccent);
        } else {
            tv_to_send_price.setText("还差¥" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(minAmount - totalPrice).doubleValue(), 2));
            tv_to_send_price.setVisibility(View.VISIBLE);
            btn_next_step.setVisibility(View.GONE);
            bg_color.setBackgroundResource(R.color.gray);
        }
        if (totalPrice > 0) {
            rl_select_arrow.setEnabled(true);
        } else {
            rl_select_arrow.setEnabled(false);
        }
        // Any enable value other than "1" overrides whichever background was picked above with
        // colorUnable.
        if (!"1".equals(goodsEntity.getEnable())) {
            bg_color.setBackgroundResource(R.color.colorUnable);
        }
        tv_total_price.setText("¥" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(totalPrice).doubleValue(), 2));
        tv_total_unit.setText("已选:" + goodsCount + "件");
        rl_menu_bottom.setVisibility(selectedGoods.size() > 0 ? View.VISIBLE : View.GONE);
        // Publishes the selection to the shared list that mergeGlobalCart reads on the next load.
        AppApplication.goodsList = selectedGoods;
    }

    /**
     * Sums quantities, not entries: two items at 2 and 3 give 5.
     */
    private int countSelectedItems() {
        int count = 0;
        for (int i = 0; i < selectedGoods.size(); i++) {
            count += selectedGoods.get(i).cart_nums;
        }
        return count;
    }

    private double calcTotalPrice() {
        double totalPrice = 0;
        for (int i = 0; i < selectedGoods.size(); i++) {
            double price = ParseUtils.toDoubleOrZero(selectedGoods.get(i).getPrice());
            totalPrice += price * selectedGoods.get(i).cart_nums;
        }
        return totalPrice;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_arrow:
                popu_id.setVisibility(View.VISIBLE);
                // The y offset is three fifths of the screen height minus the status bar height: a
                // 1920 screen with a 72 bar gives 1080, which matches the popup height set in
                // initConstants.
                popupWindow.showViewTopCenter(rl_menu_bottom, 0, ScreenUtil.getScreenHeight(this) * 3 / 5 - ScreenUtil.getStatusBarHeight(this));
                popupWindow.initData(minAmount, goodsEntity.getEnable());
                popupWindow.initAdapter(ShopGridListActivity.this);
                break;
            case R.id.btn_next_step:
                if (goodsEntity != null)
                    checkoutOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh2() {
        showToast("库存不足");
    }

    /**
     * Only changes coming from a CartMenuAdapter also re-initialise the popup's data and notify
     * it; grid changes just update the cart, the totals and the grid.
     */
    @Override
    public void onGoodsChanged(BaseAdapter fromAdapter, GoodsItemEntity goodsItemEntity) {
        addOrUpdateCart(goodsItemEntity);
        refreshSummary();
        gridAdapter.setGoodsList(gridAdapter.getAllItems());
        if (fromAdapter instanceof CartMenuAdapter) {
            popupWindow.initData(minAmount, goodsEntity.getEnable());
            popupWindow.popuAdapterSetChange();
        }
        goodsEntity.setGoodsList(gridAdapter.getAllItems());
        refreshRecyclerView();
    }

    /**
     * Opens the goods detail with a ShopMenuGoodsEntity rebuilt from this category's entity plus
     * shopName; the detail screen's result comes back through onActivityResult.
     */
    @Override
    public void onAdd(GoodsItemEntity goodsItemEntity) {
        Intent intent = new Intent();
        intent.setClass(this, GoodDetailNewAcitvity.class);
        ShopMenuGoodsEntity menu = new ShopMenuGoodsEntity();
        menu.setProvidersId(goodsEntity.getProvidersId());
        menu.setProvidersName(shopName);
        menu.setEnable(goodsEntity.getEnable());
        menu.setMinimumAmount(goodsEntity.getMinimumAmount());
        menu.setReserveDays(goodsEntity.getReserveDays());
        menu.setDataList(goodsEntity.getGoodsList());
        intent.putExtra("ShopMenuGoodsEntity", menu);
        intent.putExtra("goodsId", goodsItemEntity.getGoodsId());
        intent.putExtra("shopName", shopName);
        startActivityForResult(intent, 100);
    }

    /**
     * Launches the order screen with request code 39297, behind operateNeedLoginCheck, and only
     * when the enable flag equals "1" and the adapter's cart is non-empty; otherwise a toast
     * explains which check failed.
     */
    public void checkoutOrder() {
        if (!"1".equals(goodsEntity.getEnable())) {
            Toast.makeText(ShopGridListActivity.this, "此刻不可下单", Toast.LENGTH_SHORT).show();
        } else {

            final List<GoodsItemEntity> selected = gridAdapter.getCartItems();  //购物车
            if (selected.size() == 0) {
                Toast.makeText(ShopGridListActivity.this, "请先选择菜单", Toast.LENGTH_SHORT).show();
            } else {
                operateNeedLoginCheck(new Runnable() {
                    @Override
                    public void run() {
                        OrderCreateActivity.launch(ShopGridListActivity.this, 39297, goodsEntity.getProvidersId(), shopName,
                                goodsEntity.getReserveDays(), selected);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked: any child returning 100 while cartChanged is true reloads
        // from its shopGridGoodsEntity extra. That replaces goodsEntity and cartGoods and copies
        // the counts into displayedGoods.
        if (resultCode == 100 && cartChanged) {
            cartChanged = false;
            goodsEntity = data.getParcelableExtra("shopGridGoodsEntity");
            cartGoods = goodsEntity.getGoodsList();
            gridAdapter.setGoodsList(cartGoods);
            refreshSummary();
            goodsEntity.setGoodsList(this.gridAdapter.getAllItems());
            syncDisplayedCart();
            updateList(displayedGoods, 0);
            refreshRecyclerView();
        }
        // Result codes 404 and 9495 also close this screen, which again passes goodsEntity back
        // via finish.
        if (resultCode == 404) {
            finish();
        }
        if (resultCode == 9495) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies cart_nums from cartGoods onto displayedGoods entries with the same goodsId; displayed
     * items with no cart match keep their old count.
     */
    private void syncDisplayedCart() {
        if (cartGoods != null && cartGoods.size() > 0) {
            for (int i = 0; i < cartGoods.size(); i++) {
                for (int j = 0; j < displayedGoods.size(); j++) {
                    if (displayedGoods.get(j).getGoodsId().equals(cartGoods.get(i).getGoodsId())) {
                        displayedGoods.get(j).setCart_nums(cartGoods.get(i).cart_nums);
                    }
                }
            }
        }

    }

    /**
     * Same update path as onGoodsChanged, except the adapter is reset to cartGoods itself and the
     * popup is never refreshed.
     */
    @Override
    public void onRemove(GoodsItemEntity goodsItemEntity) {
        addOrUpdateCart(goodsItemEntity);
        gridAdapter.setGoodsList(cartGoods);
        refreshSummary();
        goodsEntity.setGoodsList(gridAdapter.getAllItems());
        refreshRecyclerView();
    }

}
