/*
 * Searches the goods of one shop menu by name and lets the user change a cart that is shared
 * through AppApplication.goodsList. The menu entity and its minimum amount come from the launch
 * intent; initViews builds the adapter over searchResults and the cart popup, and initEvents then
 * wires both to this activity. A search hides the history panel, records the keyword, copies cart
 * counts into the menu items and refills searchResults by name match. Count changes from either
 * adapter flow back into the shared list, and refreshBottomBar recomputes totals from it. Search
 * history persists through Hawk and is reloaded on every resume.
 */
package com.welralio.yuebei.activity.haolinju;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welralio.core.util.EventBus;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.order.OrderCreateActivity;
import com.welralio.yuebei.adapter.haolinju.CartMenuAdapter;
import com.welralio.yuebei.adapter.haolinju.GoodsListAdapter;
import com.welralio.yuebei.event.community.CommunityPlaceholder;
import com.welralio.yuebei.config.AppApplication;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.entity.haolinju.ShopMenuGoodsEntity;
import com.welralio.yuebei.view.TagGroup;
import com.welralio.yuebei.view.haolinju.ShopBottomPopupWindow;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchNewActivity extends BaseActivity implements View.OnClickListener, Refreshable, GoodsAdapterListener {
    @Bind(R.id.ll_searchhistory)
    LinearLayout ll_searchhistory;
    @Bind(R.id.lv_search_history)
    TagGroup lv_search_history;
    @Bind(R.id.lv_search_hot)
    TagGroup lv_search_hot;
    @Bind(R.id.mlv_search_list)
    ListView mlv_search_list;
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
    /**
     * 底部购物提示块的背景色
     */
    @Bind(R.id.bg_color)
    RelativeLayout bg_color;
    /**
     * 清空历史按钮
     */
    @Bind(R.id.btn_clean_history)
    Button btn_clean_history;

    /**
     * These back the two tag groups; because they are final, they are cleared and refilled in
     * place rather than replaced.
     */
    private final List<String> historyList = new ArrayList<>();
    private final List<String> hotList = new ArrayList<>();
    ShopBottomPopupWindow popupWindow;
    private GoodsListAdapter goodsAdapter;
    private EditText searchInput;
    public ShopMenuGoodsEntity shopMenuGoods;
    /**
     * This same list object is handed to goodsAdapter in initViews, so doSearch clears and refills
     * it instead of assigning a new list.
     */
    private List<GoodsItemEntity> searchResults = new ArrayList<>();
    /**
     * Copied from the menu entity in initIntent; the cart total must reach this value before the
     * next-step button is shown.
     */
    public double minimumAmount;
    /**
     * The ListView shows this view while its adapter is empty; initViews creates it and attaches
     * it.
     */
    View emptyView;

    /**
     * A keyword already in the history is ignored, so repeated searches add nothing. For a new
     * keyword, the persisted copy gets it at index 0, while historyList, which drives the tags,
     * gets it at the end; the next loadSearchHistory replaces historyList with the persisted
     * order.
     */
    private void addSearchHistory(String keyword) {
        List<String> list = new ArrayList<>();
        list.clear();
        list.addAll(historyList);
        if (!list.contains(keyword)) {
            list.add(0, keyword);
            Hawk.put("HAWK_KEY_HISTORY_LIST_SHOP", list);
            historyList.add(keyword);
            lv_search_history.setTags(historyList);
        }
    }

    /**
     * Reads the query from searchInput, which initViews must have set first. An empty query skips
     * the history step but still runs the filter, and since String.contains with an empty string
     * is true, every menu item is then listed.
     */
    private void doSearch() {
        ll_searchhistory.setVisibility(View.GONE);
        String searchKeyword = searchInput.getText().toString();

        if (!TextUtils.isEmpty(searchKeyword)) {
            addSearchHistory(searchKeyword);
        }

        searchResults.clear();
        //把购物车中的数量同步到商品列表
        for (int i = 0; i < shopMenuGoods.getDataList().size(); i++) {
            // Only items with a positive local count are refreshed, matched by goodsId against the
            // shared cart; an item at 0 here keeps 0 even if the cart holds it.
            if (shopMenuGoods.getDataList().get(i).cart_nums > 0) {
                if (AppApplication.goodsList != null && AppApplication.goodsList.size() > 0) {
                    for (int j = 0; j < AppApplication.goodsList.size(); j++) {
                        if (AppApplication.goodsList.get(j).getGoodsId().equals(shopMenuGoods.getDataList().get(i).getGoodsId())) {
                            shopMenuGoods.getDataList().get(i).setCart_nums(AppApplication.goodsList.get(j).getCart_nums());
                        }
                    }
                }
            }
        }

        // Matching is a case-sensitive substring test on the name, so a keyword of "奶" picks up an
        // item named "牛奶乳品".
        for (GoodsItemEntity item : shopMenuGoods.getDataList()) {
            if (item.getName().contains(searchKeyword)) {
                searchResults.add(item);
            }
        }
        // The adapter is told about the refill before the bottom bar is recomputed from the shared
        // cart.
        goodsAdapter.notifyDataSetChanged();
        refreshBottomBar();
        //显示空提示
        View emptyV = emptyView.findViewById(R.id.iv_empty);
        // The empty-state icon and label are made visible on every search; the ListView itself
        // decides whether emptyView is on screen, based on whether the adapter has items.
        emptyV.setVisibility(View.VISIBLE);
        View emptyL = emptyView.findViewById(R.id.tv_empty_label);
        emptyL.setVisibility(View.VISIBLE);
    }

    /**
     * historyList is replaced only when Hawk returns a non-empty list, so a missing key or a
     * stored empty list leaves the current tags alone. The hot tags are a fixed list of six
     * entries, rebuilt on each call.
     */
    private void loadSearchHistory() {
        List<String> list = Hawk.get("HAWK_KEY_HISTORY_LIST_SHOP");
        if (list != null && !list.isEmpty()) {
            historyList.clear();
            historyList.addAll(list);
            lv_search_history.setTags(historyList);
        }

        hotList.clear();
        hotList.add("香烟");
        hotList.add("饮料");
        hotList.add("牛奶乳品");
        hotList.add("方便面");
        hotList.add("饼干");
        hotList.add("水果");
        lv_search_hot.setTags(hotList);
    }

    /**
     * The now-empty list is persisted under the same key, so later loads find nothing to restore;
     * the tag views are removed directly instead of through setTags.
     */
    private void clearSearchHistory() {
        historyList.clear();
        Hawk.put("HAWK_KEY_HISTORY_LIST_SHOP", historyList);
        lv_search_history.removeAllViews();
    }

    /**
     * 刷新底部导航显示
     */
    private void refreshBottomBar() {
        int totalCount = getCartCount();
        double totalPrice = getCartTotal();

        // Example: with a minimum of 20 and a cart total of 11.5, the else branch runs. It shows
        // 还差¥ followed by the difference 8.5, passed through NumberUtils.metersToKilometers and
        // rounded to 2 places, hides the next-step button and grays the bar. A total of 20 or more
        // shows the button on the accent color instead.
        if (totalPrice >= minimumAmount) {
            tv_to_send_price.setVisibility(View.GONE);
            btn_next_step.setVisibility(View.VISIBLE);
            bg_color.setBackgroundResource(R.color.colorAccent);
        } else {
            String toSendPrice = "还差¥" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.valueOf(minimumAmount - totalPrice)).doubleValue(), 2);
            tv_to_send_price.setText(toSendPrice);
            tv_to_send_price.setVisibility(View.VISIBLE);
            btn_next_step.setVisibility(View.GONE);
            bg_color.setBackgroundResource(R.color.gray);
        }
        // The arrow that opens the cart popup is enabled only when the total is above zero.
        if (totalPrice > 0) {
            iv_select_arrow.setEnabled(true);

        } else {
            iv_select_arrow.setEnabled(false);
        }

        // A menu whose enable flag is not "1" gets the unable color, whatever the branch above
        // chose; submitOrder checks the same flag.
        if (!"1".equals(shopMenuGoods.getEnable())) {
            bg_color.setBackgroundResource(R.color.colorUnable);
        }

        String priceStr = "¥" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.valueOf(totalPrice)).doubleValue(), 2);
        tv_total_price.setText(priceStr);
        tv_total_unit.setText("已选:" + totalCount + "件");

        // This visibility is overwritten just below: the bar ends up visible only when the shared
        // cart list exists and holds at least one item.
        rl_menu_bottom.setVisibility(ll_searchhistory.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

        if (AppApplication.goodsList != null) {
            rl_menu_bottom.setVisibility(AppApplication.goodsList.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            rl_menu_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Sums cart_nums across the shared cart; the result is 0 when the list is null or empty.
     */
    private int getCartCount() {
        int count = 0;
        if (AppApplication.goodsList != null && AppApplication.goodsList.size() > 0) {
            for (int i = 0; i < AppApplication.goodsList.size(); i++) {
                count += AppApplication.goodsList.get(i).cart_nums;
            }
        }
        return count;
    }

    private double getCartTotal() {
        double total = 0;
        if (AppApplication.goodsList != null && AppApplication.goodsList.size() > 0) {
            for (int i = 0; i < AppApplication.goodsList.size(); i++) {
                total += ParseUtils.toDoubleOrZero(AppApplication.goodsList.get(i).getPrice()) * AppApplication.goodsList.get(i).cart_nums;
            }
        }
        return total;
    }

    /**
     * 提交订单
     */
    public void submitOrder() {
        // The enable flag is checked before the cart, so a disabled menu reports that first even
        // when the cart is empty.
        if (!"1".equals(shopMenuGoods.getEnable())) {
            Toast.makeText(this, "此刻不可下单", Toast.LENGTH_SHORT).show();
        } else {
            List<GoodsItemEntity> goodsList = AppApplication.goodsList;
            //把数据传递给订单页面
            if (goodsList == null || goodsList.size() == 0) {
                Toast.makeText(this, "请先选择菜单", Toast.LENGTH_SHORT).show();
            } else {
                // Passes the shared cart list itself, together with the provider id, name and
                // reserve days, to OrderCreateActivity.launch, with 39297 as the request argument.
                OrderCreateActivity.launch(this, 39297, shopMenuGoods.getProvidersId(),
                        shopMenuGoods.getProvidersName(), shopMenuGoods.getReserveDays(), goodsList);
            }
        }
    }

    /**
     * 商品数量发生改变时调用此方法
     */
    @Override
    public void onGoodsChanged(BaseAdapter sender, GoodsItemEntity goodsItem) {
        // A count of zero drops the item from the shared cart; List.remove matches it by equals.
        if (goodsItem.cart_nums == 0 && AppApplication.goodsList != null) {
            AppApplication.goodsList.remove(goodsItem);
        }

        goodsAdapter.updateEntity(goodsItem);
        EventBus.getInstance().post(new CommunityPlaceholder());

        // The sender decides the follow-up: a change from the cart popup only reloads the popup's
        // data, while a change from the search list is pushed into the shared cart through
        // syncCartFromAdapter.
        if (sender instanceof CartMenuAdapter) {
            popupWindow.initData(minimumAmount, shopMenuGoods.getEnable());
            popupWindow.popuAdapterSetChange();
        } else {
            syncCartFromAdapter();
        }
        // The adapter is reset to its full item list, and then the bottom bar is recomputed from
        // the shared cart, so the sync above must come first.
        goodsAdapter.setGoodsList(goodsAdapter.getAllItems());
        refreshBottomBar();
    }

    /**
     * 把适配器中改变的商品数量同步到购物车
     */
    public void syncCartFromAdapter() {
        // Example: if the shared cart holds goods A at 2 and the adapter reports A at 3 and B at
        // 1, A is set to 3 and B is appended; an adapter item at 0 is removed from the cart
        // instead. When the shared list is null or empty, a fresh list replaces it, so a holder of
        // the old empty list does not see the additions.
        List<GoodsItemEntity> matchListChange = goodsAdapter.getCartItems();
        for (int i = 0; i < matchListChange.size(); i++) {
            if (matchListChange.get(i).cart_nums > 0) {
                if (AppApplication.goodsList != null && AppApplication.goodsList.size() > 0) {
                    boolean flag = false;
                    for (int j = 0; j < AppApplication.goodsList.size(); j++) {
                        //如果存在则更新数量
                        if (AppApplication.goodsList.get(j).getGoodsId().equals(matchListChange.get(i).getGoodsId())) {
                            AppApplication.goodsList.get(j).setCart_nums(matchListChange.get(i).getCart_nums());
                            flag = true;
                        }
                    }
                    //不存在则加入购物车
                    if (!flag) {
                        // The adapter's own item object is appended, so later count changes on it
                        // show through the shared list.
                        AppApplication.goodsList.add(matchListChange.get(i));
                    }

                } else {
                    AppApplication.goodsList = new ArrayList<>();
                    AppApplication.goodsList.add(matchListChange.get(i));
                }
            } else {
                if (AppApplication.goodsList != null) {
                    AppApplication.goodsList.remove(matchListChange.get(i));
                }
            }
        }
    }

    @Override
    public int bringContentViewId() {
        // This layout must contain every view bound by the @Bind fields above.
        return R.layout.activity_goods_search_new;
    }

    @Override
    public void refresh() {
        // Refreshing this screen means attempting the order submission.
        submitOrder();
    }

    @Override
    public void finish() {
        // Every normal close reports result code 101 to the caller; onActivityResult avoids this
        // by calling super.finish() directly.
        setResult(101, new Intent());
        super.finish();
    }

    @Override
    public void initConstants() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View footerView = inflater.inflate(R.layout.footer_history_search, null, false);
        footerView.setOnClickListener(this);
    }

    @Override
    public void initEvents() {
        // Relies on initViews having created popupWindow and goodsAdapter; every click, including
        // the popup's next-step button, comes back to onClick.
        rl_menu_bottom.setOnClickListener(this);
        btn_clean_history.setOnClickListener(this);
        popupWindow.addNextStepOnClickListener(this);
        goodsAdapter.setListener(this);
        btn_next_step.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        // If the intent lacks the ShopMenuGoodsEntity extra, getParcelableExtra returns null and
        // the next line throws.
        shopMenuGoods = getIntent().getParcelableExtra("ShopMenuGoodsEntity");
        minimumAmount = shopMenuGoods.getMinimumAmount();
    }

    @Override
    public void initViews() {
        setBack(true);
        // The second listener passed to useSearchStyle runs doSearch on the text in searchInput.
        searchInput = useSearchStyle(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                         }
                                     },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSearch();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

        lv_search_history.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // Adding the tag here first turns the addSearchHistory call inside doSearch into a
                // no-op for the same text.
                addSearchHistory(tag);

                searchInput.setText(tag);
                doSearch();
            }
        });

        lv_search_hot.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                addSearchHistory(tag);
                searchInput.setText(tag);
                doSearch();
            }
        });

        // The adapter wraps searchResults directly, which is why doSearch refills that list in
        // place.
        goodsAdapter = new GoodsListAdapter(this, searchResults);
        //setEmptyView
        emptyView = LayoutInflater.from(this).inflate(R.layout.goods_state_empty_view, null);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
        ((ViewGroup) mlv_search_list.getParent()).addView(emptyView, params);
        mlv_search_list.setEmptyView(emptyView);

        // The footer is added before setAdapter, which older Android releases require.
        mlv_search_list.addFooterView(LayoutInflater.from(this).inflate(R.layout.shop_right_list_footer, null));
        mlv_search_list.setAdapter(goodsAdapter);
        // The popup spans the screen width and three fifths of the screen height, for example 1152
        // px on a 1920 px screen.
        popupWindow = new ShopBottomPopupWindow(this, ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this) * 3 / 5, iv_select_arrow, popu_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For result codes 404 and 9495, the code is passed on to this screen's caller and
        // super.finish() is called directly, so the overridden finish cannot replace it with 101.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step://购物车底部栏..下单按钮
                if (shopMenuGoods != null) {
                    submitOrder();
                }
                break;
            case R.id.rl_menu_bottom:
                popu_id.setVisibility(View.VISIBLE);
                // The list height cap is 3/5 of the screen height minus the bar height minus 25
                // dp; a 1920 px screen with a 150 px bar at 3x density gives 1152 − 150 − 75 = 927
                // px.
                popupWindow.setListMaxHeigh(ScreenUtil.getScreenHeight(this) * 3 / 5
                        - ScreenUtil.getViewHeight(rl_menu_bottom) - ScreenUtil.dpToPx(this, 25.0F));
                // The vertical offset is 2/5 of the screen height plus the bar height, less the
                // popup's virtual bar height, for example 768 + 150 − that height on a 1920 px
                // screen.
                popupWindow.showViewTopCenter(rl_menu_bottom,
                        0,
                        ScreenUtil.getScreenHeight(this) * 2 / 5 + ScreenUtil.getViewHeight(rl_menu_bottom) - popupWindow.getVirtualBarHeigh());
                // The minimum amount and enable flag are reloaded into the popup, and this
                // activity is passed to initAdapter, each time the popup opens.
                popupWindow.initData(minimumAmount, shopMenuGoods.getEnable());
                popupWindow.initAdapter(this);
                break;

            case R.id.btn_clean_history:
                clearSearchHistory();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded on every resume, so returning from another screen picks up whatever
        // Hawk then holds.
        loadSearchHistory();
    }

    @Override
    public void setupData() {

    }
}
