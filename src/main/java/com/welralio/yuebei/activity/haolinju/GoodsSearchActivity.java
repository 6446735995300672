/*
 * Searches one shop's goods by name, keeps a search history, and keeps a cart summary bar in step
 * with quantity changes. The shop arrives as a ShopMenuGoodsEntity extra. cartAdapter wraps the
 * shop's full goods list and searchAdapter wraps the results list, and both report changes through
 * onGoodsChanged. refreshPrices then recomputes the total, the item count and the minimum-order
 * state from cartAdapter. The history is held in searchHistory and persisted with Hawk under
 * "HAWK_KEY_HISTORY_LIST_SHOP". On finish, the possibly changed shop entity is returned with
 * result code 101, and submitOrder hands the cart to OrderCreateActivity.
 */
package com.welralio.yuebei.activity.haolinju;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.order.OrderCreateActivity;
import com.welralio.yuebei.adapter.haolinju.CartMenuAdapter;
import com.welralio.yuebei.adapter.haolinju.GoodsListAdapter;
import com.welralio.yuebei.adapter.other.SearchHistoryAdapter;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.entity.haolinju.ShopMenuGoodsEntity;
import com.welralio.yuebei.entity.order.DeliveryTimeEntity;
import com.welralio.yuebei.view.haolinju.ShopBottomPopupWindow;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own views and the popup, the item-click listener for the
 * history list, and the change listener for both goods adapters.
 */
public class GoodsSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Refreshable, GoodsAdapterListener {
    @Bind(R.id.ll_searchhistory)
    LinearLayout ll_searchhistory;
    @Bind(R.id.lv_search_history)
    ListView lv_search_history;
    @Bind(R.id.history_empty_view)
    View historyEmptyView;
    @Bind(R.id.mlv_search_list)
    ListView mlv_search_list;
    /*弹框选择*/
    ShopBottomPopupWindow bottomPopup;
    @Bind(R.id.popu_id)
    RelativeLayout popu_id;
    @Bind(R.id.iv_select_arrow)
    ImageView iv_select_arrow;
    @Bind(R.id.rl_menu_bottom)
    RelativeLayout rl_menu_bottom;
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
     * Read from the intent in initIntent(). refreshPrices and onGoodsChanged rewrite its data
     * list, and finish() sends it back to the caller.
     */
    public ShopMenuGoodsEntity shopEntity;

    /**
     * Order threshold: once the cart total reaches this value, the next-step button replaces the
     * shortfall label.
     */
    public double minimumAmount;

    private EditText searchEditText;

    /**
     * The shop's data list as read in initViews's cartAdapter and initIntent.
     */
    private List<GoodsItemEntity> allGoods;
    /**
     * Refreshed from cartAdapter on each refreshPrices call; the count and price helpers iterate
     * it.
     */
    private List<GoodsItemEntity> selectedItems;
    /**
     * Created in initViews() and handed to searchAdapter; doSearch() clears and refills it.
     */
    private List<GoodsItemEntity> searchResults;

    private SearchHistoryAdapter historyAdapter;

    View emptyView;

    private GoodsListAdapter searchAdapter;
    private GoodsListAdapter cartAdapter;

    //历史记录数据
    private final List<String> searchHistory = new ArrayList<>();

    /**
     * 保存历史记录
     */
    private void saveHistory(String key) {
        // Duplicate keys are ignored. A new key goes to the front of the stored copy but is
        // appended to the in-memory list. For example, with history [a, b] and key c, Hawk stores
        // [c, a, b] while searchHistory becomes [a, b, c].
        List<String> historys = new ArrayList<>();
        historys.clear();
        historys.addAll(searchHistory);
        if (!historys.contains(key)) {
            historys.add(0, key);
            Hawk.put("HAWK_KEY_HISTORY_LIST_SHOP",historys);
            searchHistory.add(key);
        }
    }

    /**
     * Filters the shop's data list by substring of the goods name. An empty key matches every
     * name, because contains("") is always true, so it lists all goods, but it is not saved to the
     * history.
     */
    private void doSearch() {
        // Hiding the history panel also affects the bottom-bar visibility test in refreshPrices.
        ll_searchhistory.setVisibility(View.GONE);

        String key = searchEditText.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            saveHistory(key);
        }
        searchResults.clear();

        for (GoodsItemEntity goods: shopEntity.getDataList()) {
            if (goods.getName().contains(key)) {
                searchResults.add(goods);
            }
        }
        searchAdapter.setGoodsList(searchAdapter.getNonHeaderItems());

        refreshPrices();
        // Both parts of the empty state are shown here, so they can appear as soon as a search has
        // run.
        emptyView.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.tv_empty_label).setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the in-memory list only when the stored list is non-empty. A missing or empty
     * stored list leaves searchHistory unchanged.
     */
    private void loadHistory() {
        List<String> historys= (List<String>) Hawk.get("HAWK_KEY_HISTORY_LIST_SHOP");
        if(historys != null && !historys.isEmpty()){
            searchHistory.clear();
            searchHistory.addAll(historys);
        }
    }

    /**
     * 清除历史记录
     */
    private void clearHistory() {
        // Stores the emptied list. Because the next loadHistory() skips empty stored lists, the
        // in-memory list stays empty after a resume.
        searchHistory.clear();
        historyAdapter.notifyDataSetChanged();
        Hawk.put("HAWK_KEY_HISTORY_LIST_SHOP",searchHistory);
    }

    /**
     * Update displayed total and check the order request against the minimum amount.
     */
    private void refreshPrices() {
        // Syncs shopEntity's data list and selectedItems from cartAdapter before totalling. For
        // example, with a minimum of 20 and a total of 15, the shortfall of 5 is shown after
        // NumberUtils conversion and rounding to two decimals, and the button is hidden.
        double totalPrice = 0;
        int goodsNumbers = 0;

        shopEntity.setDataList(cartAdapter.getAllItems());
        selectedItems = cartAdapter.getCartItems();
        goodsNumbers = countSelectedItems();
        totalPrice = sumSelectedPrice();

        if (totalPrice >= minimumAmount) {
            tv_to_send_price.setVisibility(View.GONE);
            btn_next_step.setVisibility(View.VISIBLE);
            bg_color.setBackgroundResource(R.color.colorAccent);
        } else {
            double rest = minimumAmount - totalPrice;
            tv_to_send_price.setText("\u8fd8\u5dee\u00a5" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(rest).doubleValue(),2));
            tv_to_send_price.setVisibility(View.VISIBLE);
            btn_next_step.setVisibility(View.GONE);
            bg_color.setBackgroundResource(R.color.gray);
        }
        //可点击
        if (totalPrice > 0) {
            iv_select_arrow.setEnabled(true);
        } else {
            iv_select_arrow.setEnabled(false);
        }
        //不可点击
        if (!"1".equals(shopEntity.getEnable())) {
            // Runs after the threshold branch so that a disabled shop's background overrides both
            // the accent and gray colours.
            bg_color.setBackgroundResource(R.color.colorUnable);
        }
        tv_total_price.setText("\u00a5" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(totalPrice).doubleValue(), 2));
        tv_total_unit.setText("\u5df2\u9009:" + goodsNumbers + "\u4ef6");
        rl_menu_bottom.setVisibility(ll_searchhistory.getVisibility() == View.GONE ? View.VISIBLE: View.GONE);
        // The bottom bar is shown only when at least one cart item is selected.
        rl_menu_bottom.setVisibility((selectedItems.size() > 0)? View.VISIBLE:View.GONE);

    }

    /**
     * Counts units, not lines: two selected items with cart_nums 2 and 3 give 5.
     */
    private int countSelectedItems() {
        int total = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            GoodsItemEntity p = selectedItems.get(i);
            total += p.cart_nums;
        }
        return total;
    }

    /**
     * Each line adds its parsed price times cart_nums. For example, a parsed price of 2.5 with
     * cart_nums 4 adds 10.0.
     */
    private double sumSelectedPrice() {
        double price = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            GoodsItemEntity p = selectedItems.get(i);
            double groupPrice = ParseUtils.toDoubleOrZero(p.getPrice()) * p.cart_nums;
            price += groupPrice;
        }
        return price;
    }

    /**
     * The checks run in order: the shop must be enabled and the cart must be non-empty, and each
     * failure shows a toast and stops. Only then is OrderCreateActivity started with request code
     * 0x9981 and the cart items.
     */
    public void submitOrder() {
        // 判断商家是否可以下单
        if (!"1".equals(shopEntity.getEnable())) {
            Toast.makeText(GoodsSearchActivity.this,"\u6b64\u523b\u4e0d\u53ef\u4e0b\u5355", Toast.LENGTH_SHORT).show();
            return;
        }

        //判断是否选择了菜
        List<GoodsItemEntity> list = cartAdapter.getCartItems();
        if (list.size() == 0) {
            Toast.makeText(GoodsSearchActivity.this,"\u8bf7\u5148\u9009\u62e9\u83dc\u5355", Toast.LENGTH_SHORT).show();
            return;
        }
        String providerId = shopEntity.getProvidersId();
        String providerName  = shopEntity.getProvidersName();
        List<DeliveryTimeEntity> reserveDays = shopEntity.getReserveDays();
        OrderCreateActivity.launch(GoodsSearchActivity.this, 0x9981, providerId, providerName, reserveDays, list);
    }
    /**
     * Called by either goods adapter after a quantity change. When the shop's recommend flag is 1,
     * the changed entity is first pushed into cartAdapter. Both adapters then reload their lists.
     * The popup is rebuilt only when the caller is a CartMenuAdapter, and shopEntity takes
     * cartAdapter's final list last.
     */
    @Override
    public void onGoodsChanged(BaseAdapter caller, GoodsItemEntity g) {

        if (shopEntity.getRecommend() == 1 ){
            cartAdapter.updateEntity(g);
        }

        refreshPrices();
        cartAdapter.setGoodsList(cartAdapter.getAllItems());
        searchAdapter.setGoodsList(searchAdapter.getAllItems());

        if (caller instanceof CartMenuAdapter) {
            bottomPopup.initData(minimumAmount,shopEntity.getEnable());
            bottomPopup.popuAdapterSetChange();
        }

        shopEntity.setDataList(cartAdapter.getAllItems());
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_goods_search;
    }

    /**
     * A Refreshable call is routed straight to order submission.
     */
    @Override
    public void refresh() {
        submitOrder();
    }

    @Override
    public void setupData() {
    }

    @Override
    public void finish() {
        // Result code 101 with the shop entity is set only when initIntent() produced one.
        if (shopEntity  != null) {
            Intent i = new Intent();
            i.putExtra("ShopMenuGoodsEntity", shopEntity);
            setResult(101, i);
        }

        super.finish();
    }
    @Override
    public void initConstants() {
        // The footer is added before the adapter is set, and its clicks go to onClick, which acts
        // only on the ids it switches on. The empty view is shown when searchHistory has no
        // entries.
        View emptySearchView  = LayoutInflater.from(this).inflate(R.layout.footer_history_search, null, false);
        emptySearchView.setOnClickListener(this);

        lv_search_history.addFooterView(emptySearchView);
        lv_search_history.setEmptyView(historyEmptyView);

        historyAdapter = new SearchHistoryAdapter(this, searchHistory);
        lv_search_history.setAdapter(historyAdapter);

    }

    @Override
    public void initEvents() {
        // Uses bottomPopup and both adapters, which are created in initViews(), so it must run
        // after initViews().
        bottomPopup.addNextStepOnClickListener(this);
        cartAdapter.setListener(this);
        searchAdapter.setListener(this);
        iv_select_arrow.setOnClickListener(this);
        btn_next_step.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        // A missing extra leaves shopEntity null, and the next line then throws a
        // NullPointerException. allGoods must be set before initViews() builds cartAdapter.
        shopEntity = getIntent().getParcelableExtra("ShopMenuGoodsEntity");
        minimumAmount = shopEntity.getMinimumAmount();
        allGoods = shopEntity.getDataList();
    }

    @Override
    public void initViews() {
        setBack(true);
        // Of the three listeners passed, only the second does anything: it runs doSearch(). The
        // other two are empty.
        searchEditText = useSearchStyle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               doSearch();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        lv_search_history.setOnItemClickListener(this);

        searchResults = new ArrayList<>();
        searchAdapter = new GoodsListAdapter(this, searchResults);
        emptyView = LayoutInflater.from(this).inflate(R.layout.goods_state_empty_view, null);
        // -1 is MATCH_PARENT for both sides. The empty view is added to the list's parent because
        // a ListView empty view is only shown when it is part of the view hierarchy.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        ((ViewGroup) mlv_search_list.getParent()).addView(emptyView, lp);
        mlv_search_list.setEmptyView(emptyView);

        View listFooter = LayoutInflater.from(this).inflate(R.layout.shop_right_list_footer, null);
        // The footer is added before setAdapter, which older ListView versions require.
        mlv_search_list.addFooterView(listFooter);
        mlv_search_list.setAdapter(searchAdapter);

        // cartAdapter is built over the shop's full list and is not attached to a list view here;
        // refreshPrices reads the cart from it.
        cartAdapter = new GoodsListAdapter(this, allGoods);

        // The popup is full screen width and three fifths of the screen height; for example, a
        // 1920 px screen gives 1152 px.
        bottomPopup = new ShopBottomPopupWindow(this, ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this) * 3 / 5,iv_select_arrow,popu_id);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //弹框选择点击事件
            case R.id.iv_select_arrow:
                popu_id.setVisibility(View.VISIBLE);
                // The popup list height leaves room for the bottom bar plus 25dp. For example, on
                // a 1920 px screen with a 150 px bar and 25dp = 75 px, the limit is 1152 - 150 -
                // 75 = 927 px.
                bottomPopup.setListMaxHeigh(ScreenUtil.getScreenHeight(this) * 3 / 5 - ScreenUtil.getViewHeight(rl_menu_bottom) - ScreenUtil.dp2px(this,25));
                bottomPopup.showViewTopCenter(rl_menu_bottom, 0, ScreenUtil.getScreenHeight(this) * 3 / 5);
                // Data and adapter are set after the popup is shown, so it is refreshed on every
                // open.
                bottomPopup.initData(minimumAmount,shopEntity.getEnable());
                bottomPopup.initAdapter(this);
                break;
            case R.id.clean_history:
                //清除搜索记录
                clearHistory();
                break;
            case R.id.btn_next_step:
                // Avoids dereferencing shopEntity in submitOrder() when no entity was read.
                if (shopEntity != null) {
                    submitOrder();
                }
                break;
            default:
                break;
        }
    }

    //searckHistory中的adapter的点击事件，不在建一个对象来事实现这个onItemClick方法
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //在历史记录界面进行搜索
        if (parent.equals(lv_search_history)) {

            // saveHistory() does nothing here when the key is already present. The key must be
            // written into the edit text before doSearch(), because doSearch() reads its query
            // from that field.
            if (position < parent.getCount()) {
                String key = (String) searchHistory.get(position);
                saveHistory(key);
                searchEditText.setText(key);
                doSearch();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the stored history on every resume. The null check skips notifying the adapter
        // until initConstants() has created it.
        loadHistory();
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }
}
