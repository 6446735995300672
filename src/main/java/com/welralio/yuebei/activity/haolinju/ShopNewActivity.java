/*
 * Runs a two-pane shop menu: it loads one provider's goods for an industry, lists category names
 * on the left and goods on the right, and keeps a shared cart in the static
 * AppApplication.goodsList in step with both panes. loadMenu fetches the menu, then applyMenuData
 * and mergeMenuData flatten the categories into menuGoods. displayedGoods is refilled from
 * menuGoods whenever the selected category or the cart counts change. Count changes arrive through
 * onGoodsChanged, which either copies adapter counts into the global cart or, for changes made in
 * the bottom cart popup, copies global counts back onto the goods. updateCartSummary rebuilds the
 * bottom bar from the global cart after each change, and placeOrder checks shop status, delivery
 * slots, cart contents and login before opening the order page.
 */
package com.welralio.yuebei.activity.haolinju;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.order.OrderCreateActivity;
import com.welralio.yuebei.adapter.haolinju.CartMenuAdapter;
import com.welralio.yuebei.adapter.haolinju.GoodsListAdapter;
import com.welralio.yuebei.adapter.haolinju.ShopLeftMenuAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.community.CommunityPlaceholder;
import com.welralio.yuebei.config.AppApplication;
import com.welralio.yuebei.entity.haolinju.CategoryEntity;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.entity.haolinju.IndustryListEntity;
import com.welralio.yuebei.entity.haolinju.ShopMenuGoodsEntity;
import com.welralio.yuebei.entity.haolinju.ShopMenuGoodsEntity2;
import com.welralio.yuebei.entity.order.DeliveryTimeEntity;
import com.welralio.yuebei.view.haolinju.LoadingView;
import com.welralio.yuebei.view.haolinju.ShopBottomPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopNewActivity extends BaseActivity implements View.OnClickListener, Refreshable, GoodsAdapterListener {
    /**
     * 商品所属的行业
     */
    IndustryListEntity industry;

    @Bind(R.id.popu_id)
    RelativeLayout popu_id;//popu区域
    @Bind(R.id.bg_color)
    RelativeLayout bg_color;//底部背景色
    @Bind(R.id.tv_empty_label)
    TextView tv_empty_label;
    @Bind(R.id.iv_empty)
    ImageView iv_empty;
    @Bind(R.id.bt_retry_button)
    Button bt_retry_button;
    @Bind(R.id.loading_rl)
    RelativeLayout loading_rl;
    @Bind(R.id.state_empty_view)
    ViewGroup state_empty_view;
    @Bind(R.id.lv_Left)
    ListView lv_Left;//左边listview
    @Bind(R.id.loadView)
    LoadingView loadView;
    @Bind(R.id.btn_next_step)
    Button btn_next_step;//底部下单按钮
    @Bind(R.id.iv_select_arrow)
    ImageView iv_select_arrow;//下拉 选购箭头
    @Bind(R.id.tv_to_send_price)
    TextView tv_to_send_price;//底部 距发货金额 价格
    @Bind(R.id.tv_total_price)
    TextView tv_total_price;//底部购物车总金额
    @Bind(R.id.tv_total_unit)
    TextView tv_total_unit;//底部购物车 几件商品
    @Bind(R.id.rl_menu_bottom)
    RelativeLayout rl_menu_bottom;//底部 购物车区域
    @Bind(R.id.layout_empty_view_default)
    LinearLayout layout_empty_view_default;//错误信息提示框
    @Bind(R.id.lv_right)
    ListView lv_right;//右边listview

    /**
     * Shop id, sent together with the industry's category id when the menu is loaded.
     */
    String providersId;

    private ShopLeftMenuAdapter categoryAdapter;// 左边LV 的适配器
    private GoodsListAdapter goodsAdapter;// 右边LV 商品的适配器
    private ShopBottomPopupWindow bottomPopupWindow;//底部popu

    /**
     * Left pane labels. Index 0 is the all-goods label added in applyMenuData, so label i (i ≥ 1)
     * names categories.get(i - 1).
     */
    private List<String> categoryNames = new ArrayList<>();// 左边行业名集合
    private List<CategoryEntity> categories = new ArrayList<>();// 左边实体类集合
    /**
     * Right pane contents. The list is cleared and refilled in place before each
     * goodsAdapter.notifyDataSetChanged, and goodsAdapter is built with this list in initViews.
     */
    private List<GoodsItemEntity> displayedGoods = new ArrayList<>();//当前显示的所有商品集合 总数
    /**
     * Flattened goods of every category plus the shop header fields. Displayed goods are filtered
     * from it, and it is handed whole to the detail and search pages.
     */
    public ShopMenuGoodsEntity menuGoods = new ShopMenuGoodsEntity();//包含 左右两边所有的集合数据
    /**
     * 当前从详情页回来的时候
     */
    private boolean needRefresh = false;

    /**
     * 避免重复点击
     */
    private boolean navigatingToDetail = false;
    /**
     * Minimum order amount taken from the menu response. The bottom bar and the popup compare the
     * cart total against it.
     */
    public double minimumAmount;   //起送费

    /**
     * @param context     context
     * @param industry    行业
     * @param providersId 店铺ID
     */
    public static void start(Context context, IndustryListEntity industry, String providersId) {
        // Both extras are read back in initIntent, where industry is dereferenced without a null
        // check.
        Intent intent = new Intent(context, ShopNewActivity.class);
        intent.putExtra("industry", industry);
        intent.putExtra("providersId", providersId);
        context.startActivity(intent);
    }


    //*********************************************************************方法抽出**********************
    /**
     * 当购物车商品数量为0了
     * 利用商品ID删除
     */
    private void removeFromCartIfEmpty(GoodsItemEntity goodItem) {
        // Acts only when the item's count has dropped to zero. It builds a new list holding every
        // cart entry whose goods id differs and assigns it to the global cart, so all entries with
        // that id go at once. Example: cart [a×2, b×1] and item b with count 0 gives cart [a×2].
        if (goodItem.cart_nums == 0 && AppApplication.goodsList != null) {
            List<GoodsItemEntity> backupList = new ArrayList<>();
            backupList.addAll(AppApplication.goodsList);
            AppApplication.goodsList = new ArrayList<>();
            for (GoodsItemEntity lst : backupList) {
                if (!lst.getGoodsId().equals(goodItem.getGoodsId())) {
                    AppApplication.goodsList.add(lst);
                }
            }
        }
    }

    /**
     * 网络请求回来的数据
     * 当菜单数据二次加载时叠加已选择的商品进入购物车
     * <p/>
     * 适配左右两边数据
     */
    private void applyMenuData(ShopMenuGoodsEntity2 response) {
        // 设置起送费
        this.minimumAmount = ParseUtils.toDoubleOrZero(String.valueOf(response.getMinimumAmount()));

        // 左边大类 列表  适配回来的数据
        // categoryNames集合与 分类categories集合 集体
        categoryNames.add(0, "所有商品");
        // The all-goods label goes in first, so after the loop categoryNames has one more entry
        // than categories. With categories A and B the names are [all, A, B] and the categories
        // are [A, B]. Callers clear both lists beforehand; otherwise a reload would append
        // duplicates.
        for (int j = 1; j <= response.getDataList().size(); j++) {
            categoryNames.add(response.getDataList().get(j - 1).getCategoryName());
            categories.add(response.getDataList().get(j - 1));
        }
        // The response's list becomes the same categories list, which mergeMenuData then walks to
        // build menuGoods.
        response.setDataList(categories);
        //适配右边数据
        mergeMenuData(response, menuGoods, categories);
    }

    /**
     * 底部totalbar
     */
    private void updateCartSummary() {
        // Totals come from the global cart, not from the displayed goods, so items hidden by the
        // category filter still count.
        double total = getCartTotal();
        int num = getCartCount();

        // 起送费
        if (total >= minimumAmount) {
            // Reaching the minimum shows the order button on an accent background. Below the
            // minimum the button is hidden and the shortfall is shown on gray instead.
            tv_to_send_price.setVisibility(View.GONE);
            btn_next_step.setVisibility(View.VISIBLE);
            bg_color.setBackgroundResource(R.color.colorAccent);
        } else {
            // The shortfall is minimumAmount minus total, passed through
            // NumberUtils.metersToKilometers and rounded to two places by roundToScale. The total
            // price below goes through the same two calls.
            String text_ = NumberUtils.roundToScale(NumberUtils.metersToKilometers(minimumAmount - total).doubleValue(), 2);
            tv_to_send_price.setText("还差¥"+text_);
            tv_to_send_price.setVisibility(View.VISIBLE);
            btn_next_step.setVisibility(View.GONE);
            bg_color.setBackgroundResource(R.color.gray);
        }

        // 箭头
        if (total > 0) {
            // The popup arrow is enabled only when the total is above zero.
            iv_select_arrow.setEnabled(true);
        } else {
            iv_select_arrow.setEnabled(false);
        }

        // 停止营业 底部不可点
        if (!"1".equals(menuGoods.getEnable())) {
            // This runs after the minimum-amount branch, so a closed shop's colour overrides the
            // accent or gray set there. The order button's visibility stays as that branch left
            // it.
            bg_color.setBackgroundResource(R.color.colorUnable);
        }

        // 总价格
        tv_total_price.setText("¥" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(total).doubleValue(), 2));

        // 总件数
        tv_total_unit.setText("已选:" + num + "件");

        // 底部bar的隐藏
        if (AppApplication.goodsList != null) {
            // The bar shows whenever the cart has entries, even if their counts sum to zero.
            rl_menu_bottom.setVisibility(AppApplication.goodsList.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            rl_menu_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * 购物车商品总件数
     */
    private int getCartCount() {
        // Sums cart_nums over all cart entries. A null or empty cart gives 0.
        int num = 0;
        if (AppApplication.goodsList != null && AppApplication.goodsList.size() > 0) {
            for (int i = 0; i < AppApplication.goodsList.size(); i++) {
                num += AppApplication.goodsList.get(i).cart_nums;
            }
        }
        return num;

    }

    /**
     * 购物车商品总金额
     */
    private double getCartTotal() {
        double total = 0.0;
        if (AppApplication.goodsList != null && AppApplication.goodsList.size() > 0) {
            for (int i = 0; i < AppApplication.goodsList.size(); i++) {
                total += ParseUtils.toDoubleOrZero(AppApplication.goodsList.get(i).getPrice()) * (AppApplication.goodsList.get(i).cart_nums);
            }
        }
        return total;
    }


    /**
     * 获取左右两边所有商品数据
     */
    private void loadMenu() {
        // industry and providersId come from the launching intent read in initIntent, and industry
        // is dereferenced here.
        Map<String, String> params = new HashMap<>();
        params.put("industryId", industry.getCategoryId());
        params.put("providersId", providersId);
        // The response body is parsed into ShopMenuGoodsEntity2 via getTargetDataClass. Both
        // callbacks touch views only while isBinded() is true.
        ApiClient.request(ApiRequestCode.requestProvidersIndustryCategoryMenuList, params,
                new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return ShopMenuGoodsEntity2.class;
                    }
                }, new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode errorCode, String message) {
                        if (isBinded()) {
                            // On failure the loading views hide and the retry button shows without
                            // the empty-state picture and label. Tapping retry calls loadMenu
                            // again through onClick.
                            loading_rl.setVisibility(View.GONE);// 绿色loading隐藏
                            loadView.setVisibility(View.GONE);  // 绿色loading隐藏
                            state_empty_view.setVisibility(View.VISIBLE);   // error信息显示
                            bt_retry_button.setVisibility(View.VISIBLE);     // 重试按钮
                            tv_empty_label.setVisibility(View.GONE);         // 神兽和文字隐藏
                            iv_empty.setVisibility(View.GONE);
                            showToast(message);
                        }
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        if (isBinded()) {
                            ShopMenuGoodsEntity2 data = (ShopMenuGoodsEntity2) response.getTarget();
                            //判断商品不为空，第一步
                            if (null == data) {
                                // A null body shows the empty state with picture and label but no
                                // retry button.
                                state_empty_view.setVisibility(View.VISIBLE);
                                bt_retry_button.setVisibility(View.GONE);
                                tv_empty_label.setVisibility(View.VISIBLE);
                                iv_empty.setVisibility(View.VISIBLE);
                            } else {
                                //判断商品不为空，第二步
                                if (data.getDataList().size() == 0) {
                                    // An empty category list shows the same empty state.
                                    // Processing still continues, so the left pane still gets the
                                    // all-goods label.
                                    state_empty_view.setVisibility(View.VISIBLE);   //页面
                                    bt_retry_button.setVisibility(View.GONE);
                                    tv_empty_label.setVisibility(View.VISIBLE);
                                    iv_empty.setVisibility(View.VISIBLE);
                                } else {
                                    state_empty_view.setVisibility(View.GONE);
                                }

                                // 清空旧数据防止集合重复
                                categoryNames.clear();
                                // Clearing first keeps a retry or reload from appending a second
                                // copy of the names and categories.
                                categories.clear();

                                // 适配左右两边数据，包括购物车
                                applyMenuData(data);

                                // 生成一个新的集合来供右边的适配器使用
                                displayedGoods.clear();
                                // applyMenuData always inserts the all-goods label, so this check
                                // passes after it and the right pane starts with every goods item.
                                if (categoryNames.size() > 0) {
                                    for (int j = 0; j < menuGoods.getDataList().size(); j++) {
                                        //menugoods杂有 分类id和分类名字 用已生成的menugoods商品集合
                                        displayedGoods.add(menuGoods.getDataList().get(j));
                                    }
                                }
                                categoryAdapter.setCategories(categoryNames);
                                // menuGoods's list is replaced with whatever
                                // goodsAdapter.getAllItems returns before the list is redrawn.
                                menuGoods.setDataList(goodsAdapter.getAllItems());
                                goodsAdapter.notifyDataSetChanged();
                                //保存购物车数据
                                saveCartGoods();

                                // 更新底部 购物车真正数据+显示
                                updateCartSummary();

                                //隐藏绿色加载
                                loading_rl.setVisibility(View.GONE);// 绿色loading隐藏
                                loadView.setVisibility(View.GONE);  // 绿色loading隐藏
                            }
                        }
                    }
                });
    }

    /**
     * 跳转到详情页后刷新列表 及右边商品数据
     */
    private void refreshDisplayedGoods() {

        // First pass: each menu item takes the count of the cart entry with the same goods id, or
        // 0 if there is none. With a null or empty cart every count is reset to 0. The nested loop
        // makes menu size times cart size comparisons.
        if (AppApplication.goodsList != null && AppApplication.goodsList.size() > 0) {
            for (int i = 0; i < menuGoods.getDataList().size(); i++) {
                boolean has_Goods = false;
                for (int j = 0; j < AppApplication.goodsList.size(); j++) {
                    if (AppApplication.goodsList.get(j).getGoodsId().equals(menuGoods.getDataList().get(i).getGoodsId())) {
                        menuGoods.getDataList().get(i).setCart_nums(AppApplication.goodsList.get(j).getCart_nums());
                        has_Goods = true;
                    }
                }
                if (!has_Goods) {
                    menuGoods.getDataList().get(i).setCart_nums(0);
                }
            }
        } else {
            for (int h = 0; h < menuGoods.getDataList().size(); h++) {
                menuGoods.getDataList().get(h).setCart_nums(0);
            }
        }

        // 刷新用右边的数据集，保证列表中的数据是最新的
        displayedGoods.clear();
        // Second pass rebuilds the right pane for the selected left label. The all-goods label
        // takes every item; any other label takes the items whose title, set from the category
        // name in mergeMenuData, equals it. The same filter is repeated in the left-list click
        // handler in initEvents.
        if (categoryAdapter.getItem(categoryAdapter.getSelectedIndex()).equals("所有商品")) {
            for (int i = 0; i < menuGoods.getDataList().size(); i++) {
                //menugoods杂有 分类id和分类名字 用已生成的menugoods商品集合
                displayedGoods.add(menuGoods.getDataList().get(i));
            }
        } else {
            for (int i = 0; i < menuGoods.getDataList().size(); i++) {
                if (menuGoods.getDataList().get(i).getTitle().equals(categoryAdapter.getItem(categoryAdapter.getSelectedIndex()))) {
                    displayedGoods.add(menuGoods.getDataList().get(i));
                }

            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 点击下单
     */
    public void placeOrder() {
        // 得先判断是否停止营业
        if (!"1".equals(menuGoods.getEnable())) {
            // A shop whose enable flag is not "1" refuses the order before anything else is
            // checked.
            Toast.makeText(ShopNewActivity.this, "此刻不可下单", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Ordering needs at least one reserve day with a non-empty time list. With no reserve
            // days, or only empty ones, the shop is treated as closed.
            boolean bo = false;
            //循环商品预约时间
            for (DeliveryTimeEntity entity : menuGoods.getReserveDays()) {
                if (entity.getTime().size() != 0) {
                    bo = true;
                }
            }
            //根据是否有预约时间判断店铺是否已打烊
            if (!bo) {
                Toast.makeText(ShopNewActivity.this, "此刻不可下单", Toast.LENGTH_SHORT).show();
                return;
            }
            // 把购物车的商品的集合传下去，免得在下一页拿不到数据
            final List<GoodsItemEntity> cartGoods = AppApplication.goodsList;
            //得先判断用户选择商品不能为空
            if (cartGoods.size() == 0) {
                // cartGoods is the global cart list as it stands at click time. It is used without
                // a null check, which relies on initViews having created the list.
                Toast.makeText(ShopNewActivity.this, "请先选择菜单", Toast.LENGTH_SHORT).show();
            } else {
                //判断是否登录
                operateNeedLoginCheck(new Runnable() {
                    @Override
                    public void run() {      // 登录后跳转订单确认页
                        // Runs only through operateNeedLoginCheck. It opens the order page with
                        // request code 2385, the shop id, name and reserve days, and the captured
                        // cart list.
                        OrderCreateActivity.launch(ShopNewActivity.this,
                                2385,
                                menuGoods.getProvidersId(),
                                menuGoods.getProvidersName(),
                                menuGoods.getReserveDays(),
                                cartGoods);

                    }
                });
            }
        }
    }


    /**
     * 起送费变化
     * 购物车状态变化时的统一回调
     */
    @Override
    public void onGoodsChanged(BaseAdapter adapter, GoodsItemEntity item) {
        // 从 AppApplication.goodsList 清除 数量距0
        removeFromCartIfEmpty(item);

        //因为加载传递下来的数据 来自购物车 所以修改几件rl_menu_bottom后
        //右边的商品列表和popu购物车列表也要随之刷新,如果不是来自购物车
        //那么只是该页面底部购物车刷新
        //刷新右边所有数量menugoods.dataList右边数据
        if (adapter instanceof CartMenuAdapter) {
            // Counts changed in the popup's CartMenuAdapter already live in the global cart, so
            // they are copied back onto menuGoods and the popup is re-initialised. Counts changed
            // in the goods list go the other way, into the global cart via saveCartGoods.
            // removeFromCartIfEmpty runs first in both cases, and saveCartGoods skips zero counts,
            // so a zeroed item cannot come back.
            refreshDisplayedGoods();
            //修改popu区域
            bottomPopupWindow.initData(minimumAmount, menuGoods.getEnable());
            bottomPopupWindow.popuAdapterSetChange();
        } else {
            saveCartGoods();
        }
        // The bottom bar is recomputed last, after the cart has its final contents.
        updateCartSummary();
    }

    /**
     * 点击商品，进入商品详情
     * 跳转详情页
     */
    public void onGoodsClick(GoodsListAdapter adapter, int position) {
        // navigatingToDetail blocks repeat taps until onResume clears it, so a double tap opens a
        // single detail page. The detail page gets the whole menuGoods, the tapped goods id and
        // the shop name, and returns under request code 100.
        if(!navigatingToDetail){
            //防止受多次点击
            Intent goodDetail_intent = new Intent();
            goodDetail_intent.setClass(context, GoodDetailNewAcitvity.class);
            goodDetail_intent.putExtra("ShopMenuGoodsEntity",menuGoods);
            goodDetail_intent.putExtra("goodsId", adapter.getGoodsAt(position).getGoodsId());
            goodDetail_intent.putExtra("shopName", menuGoods.getProvidersName());
            startActivityForResult(goodDetail_intent, 100);
            navigatingToDetail = true;
        }
    }

    /**
     * source是服务器返回的所有数据
     * target安卓返回零时数据
     * 专用返回右边商品列表
     * 根据大类规定返回一个个GoodItemEntity
     * 右边列表适配数据
     */
    public void mergeMenuData(ShopMenuGoodsEntity2 source, ShopMenuGoodsEntity target, List<CategoryEntity> shoplistResultEntities) {

        // Holds every category's goods in category order.
        List<GoodsItemEntity> dataList = new ArrayList<>();

        // Each goods item gets type j, its 1-based category position, which equals the category's
        // index in categoryNames because index 0 is the all-goods label. Its title is set to the
        // category name that the left-pane filter compares against. Example: A with two goods and
        // B with one give three items, with types 1, 1, 2 and titles A, A, B. The goods objects
        // are changed in place.
        for (int j = 1; j <= shoplistResultEntities.size(); j++) {
            for (int k = 0; k < shoplistResultEntities.get(j - 1).getGoodsList().size(); k++) {
                // 遍历左边大类，给右边的商品数据type进行赋值
                shoplistResultEntities.get(j - 1).getGoodsList().get(k).setType(j);
                shoplistResultEntities.get(j - 1).getGoodsList().get(k).setTitle(shoplistResultEntities.get(j - 1).getCategoryName());
                dataList.add(shoplistResultEntities.get(j - 1).getGoodsList().get(k));
            }
        }


        // 如果之前有从详情页带回来的购物车商品集合,通过ID来找到列表中对应的商品，更新数量
        if (AppApplication.goodsList != null) {
            // Cart counts are laid over the fresh menu by goods id, so quantities chosen earlier
            // survive a reload. Menu items with no cart entry keep the count that came in the
            // response.
            for (int i = 0; i < AppApplication.goodsList.size(); i++) {
                for (int j = 0; j < dataList.size(); j++) {
                    if (AppApplication.goodsList.get(i).getGoodsId().equals(dataList.get(j).getGoodsId())) {
                        dataList.get(j).setCart_nums(AppApplication.goodsList.get(i).getCart_nums());
                    }
                }
            }
        }

        // Header fields are copied one by one onto target, and its data list is replaced last with
        // the flattened goods.
        target.setTitle(source.getTitle());
        target.setEnable(source.getEnable());
        target.setMinimumAmount(source.getMinimumAmount());
        target.setProvidersId(source.getProvidersId());
        target.setProvidersName(source.getProvidersName());
        target.setReserveDays(source.getReserveDays());
        target.setFunctionIntroduce(source.getFunctionIntroduce());
        target.setProvidersImgLogo(source.getProvidersImgLogo());
        target.setFunctionBackgroundImage(source.getFunctionBackgroundImage());
        target.setDataList(dataList);
    }


    /**
     * 保存用户购物车数据
     */
    public void saveCartGoods() {

        // For each positive count, the matching global entry's count is overwritten, or the item
        // is appended when no id matches. A null or empty cart is replaced by a new list holding
        // the item, so later items take the matching path. Zero counts are skipped here; removal
        // is left to removeFromCartIfEmpty. Example: global [a×1] and adapter [a×3, b×2, c×0] give
        // [a×3, b×2].
        List<GoodsItemEntity> cartGoods = goodsAdapter.getCartItems();

        for (int i = 0; i < cartGoods.size(); i++) {
            if (cartGoods.get(i).cart_nums > 0) {
                if (AppApplication.goodsList != null && AppApplication.goodsList.size() > 0) {
                    boolean is_the_goods = false;
                    for (int j = 0; j < AppApplication.goodsList.size(); j++) {
                        if (AppApplication.goodsList.get(j).getGoodsId().equals(cartGoods.get(i).getGoodsId())) {
                            AppApplication.goodsList.get(j).setCart_nums(cartGoods.get(i).getCart_nums());
                            is_the_goods = true;
                        }
                    }
                    if (!is_the_goods) {
                        AppApplication.goodsList.add(cartGoods.get(i));
                    }
                } else {
                    AppApplication.goodsList = new ArrayList<>();
                    AppApplication.goodsList.add(cartGoods.get(i));
                }
            }

        }
    }


    //**********************************************************public方法********************************************
    @Override
    public int bringContentViewId() {
        return R.layout.activity_shop_new_main;
    }

    @Override
    public void setupData() {
        // Starts the menu load; the retry button in onClick calls the same method.
        loadMenu();
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        // industry is dereferenced right below, so a launch without that extra fails here. start
        // puts both extras.
        providersId = intent.getStringExtra("providersId");
        industry = (IndustryListEntity) intent.getSerializableExtra("industry");
        setBack(true);
        // Falls back to a fixed title when the industry has no category name.
        if (StringUtils.isNotEmpty(industry.getCategoryName())) {
            setTitle(industry.getCategoryName());
        } else {
            setTitle("便利店");
        }
        setRightButton(R.mipmap.icon_shop_searchcurr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 会进入搜索页
                if (menuGoods != null) {
                    Intent intent = new Intent(ShopNewActivity.this, GoodsSearchNewActivity.class);
                    intent.putExtra("ShopMenuGoodsEntity", menuGoods);
                    // The search page gets the whole menu and is opened with request code 101. Its
                    // return is handled in onActivityResult.
                    startActivityForResult(intent, 101);
                }
            }
        });
        mTitleBar.setRightText("搜索");
    }

    @Override
    public void initEvents() {
        // The bottom bar, the order button and the retry button all route to onClick below.
        rl_menu_bottom.setOnClickListener(this);
        btn_next_step.setOnClickListener(this);
        bt_retry_button.setOnClickListener(this);

        //先注册类中的adapter的监听，监听后回调到这里方法实现

        // 注册商品适配器回调
        goodsAdapter.setListener(this);


        //左边条目的 点击事件
        lv_Left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long id) {
                // Positions at or beyond the adapter's count belong to the footer view added in
                // initViews, so taps there are ignored.
                if (position >= categoryAdapter.getCount()) {
                    return;
                }
                categoryAdapter.setSelectedIndex(position);//选择一个对象

                categoryAdapter.notifyDataSetChanged();//通知数据集发生改变

                // Same filter as in refreshDisplayedGoods: all goods for the all-goods label,
                // otherwise the goods whose title equals the label.
                displayedGoods.clear();//来自于左右列表的相同数据集合 但左右列表不能同时存在  清除数据重新渲染一个
                // 右边适配的数据集 取自menuGoods 拿到要展示的数据
                if (categoryAdapter.getItem(position).equals("所有商品")) {
                    // 显示所有商品
                    for (int i = 0; i < menuGoods.getDataList().size(); i++) {
                        //menugoods杂有 分类id和分类名字 用已生成的menugoods商品集合
                        displayedGoods.add(menuGoods.getDataList().get(i));
                    }
                } else {
                    for (int i = 0; i < menuGoods.getDataList().size(); i++) {
                        if (menuGoods.getDataList().get(i).getTitle().equals(categoryAdapter.getItem(position))) {
                            displayedGoods.add(menuGoods.getDataList().get(i));
                        }
                    }
                }
                goodsAdapter.notifyDataSetChanged();
            }
        });


        //单击listview
        lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long id) {
                // Same footer guard as on the left; any other row opens the goods detail through
                // onGoodsClick.
                if (position >= goodsAdapter.getCount()) {
                    return;
                }
                onGoodsClick(goodsAdapter, position);
            }
        });

        //触摸事件不拦截
        lv_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves each touch to the list's own scrolling and click
                // handling.
                return false;
            }
        });
        //设置不能获取焦点
        lv_right.setFocusable(false);

    }

    @Override
    public void initConstants() {

    }


    @Override
    public void initViews() {
        // The loading indicator stays visible until loadMenu hides it.
        loadView.setVisibility(View.VISIBLE);
        // 右边数据适配器及Adapter
        goodsAdapter = new GoodsListAdapter(this, displayedGoods);
        // 注解用于 避免 显示底部 下图三角遮挡住 借口
        View view = LayoutInflater.from(context).inflate(R.layout.shop_right_list_footer, null, false);
        // Footers are added before setAdapter, which ListView on older Android versions requires.
        lv_right.addFooterView(view);
        lv_right.setAdapter(goodsAdapter);

        // 左边数据适配器及Adapter
        categoryAdapter = new ShopLeftMenuAdapter(this, categoryNames);
        View view2 = LayoutInflater.from(context).inflate(R.layout.shop_left_list_footer, null, false);
        lv_Left.addFooterView(view2);
        lv_Left.setAdapter(categoryAdapter);

        // Guarantees a non-null global cart for placeOrder and the counting methods, while keeping
        // a cart left from an earlier visit.
        if (AppApplication.goodsList == null) {
            AppApplication.goodsList = new ArrayList<>();
        }

        //初始化弹窗
        bottomPopupWindow = new ShopBottomPopupWindow(this, ScreenUtil.getScreenWidth(this),
                ScreenUtil.getScreenHeight(this) * 3 / 5, iv_select_arrow, popu_id);
        // The popup is three fifths of the screen tall and is tied to the arrow and the popup
        // area. Its next-step button reuses onClick.
        bottomPopupWindow.addNextStepOnClickListener(this);
    }


    /**
     * 当结果返回，刷新界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 商品详情 回来后
        if (requestCode == 100 && needRefresh) {
            // needRefresh is set only by onEvent, so returning from the detail page refreshes only
            // when such an event arrived in between. Clearing the flag makes one event drive one
            // refresh.
            needRefresh = false;
            //刷新右边所有数量menugoods.dataList右边数据
            refreshDisplayedGoods();
            //刷新底部数量
            updateCartSummary();
        }

        // 搜索商品 回来后
        if (resultCode == 101 && needRefresh) {
            // Does the same refresh when the result code is 101.
            needRefresh = false;
            //刷新右边所有数量menugoods.dataList右边数据
            refreshDisplayedGoods();
            //刷新底部数量
            updateCartSummary();
        }

        // Result codes 404 and 9495 close the shop page.
        if (resultCode == 404) {
            finish();
        }

        if (resultCode == 9495) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_menu_bottom:
                // 底部popu
                popu_id.setVisibility(View.VISIBLE);
                // The list's max height is three fifths of the screen minus the bottom bar and
                // 25dp. The popup's offset is two fifths of the screen plus the bar height, minus
                // the virtual bar height. Example: a 2000px screen, a 150px bar and 25dp at 75px
                // give a 975px max height and an offset of 950px minus the virtual bar.
                bottomPopupWindow.setListMaxHeigh(ScreenUtil.getScreenHeight(this) * 3 / 5 - ScreenUtil.getViewHeight(rl_menu_bottom) - ScreenUtil.dip2px(this, 25f));
                bottomPopupWindow.showViewTopCenter(rl_menu_bottom, 0, ScreenUtil.getScreenHeight(this) * 2 / 5 + ScreenUtil.getViewHeight(rl_menu_bottom) - bottomPopupWindow.getVirtualBarHeigh());
                //修改弹窗的数据初始化
                bottomPopupWindow.initData(minimumAmount, menuGoods.getEnable());
                // The popup's minimum amount and enable flag are refreshed each time it opens.
                bottomPopupWindow.initAdapter(this);
                break;
            case R.id.btn_next_step:
                // 底部Button 下单
                if (menuGoods != null) {
                    // placeOrder runs the shop-status, slot, cart and login checks.
                    placeOrder();
                }
                break;
            case R.id.bt_retry_button:
                loadMenu();
                break;
        }
    }



    /**
     * 释放引用，避免内存泄漏
     */
    @Override
    protected void onDestroy() {

        // Views and lists are released before super.onDestroy. Afterwards menuGoods is null, which
        // onResume treats as a reason to finish.
        if (null != loadView) {
            loadView.setVisibility(View.GONE);
            loadView.clearForRecyle();
        }
        bottomPopupWindow = null;
        categoryAdapter = null;
        if (goodsAdapter != null) {
            goodsAdapter.releaseListView();
        }
        goodsAdapter = null;
        categoryNames = null;
        categories = null;
        displayedGoods = null;
        menuGoods = null;
        lv_right = null;
        super.onDestroy();
    }

    // 收到EventBus的消息，刷新列表数据和购物车数据
    public void onEvent(CommunityPlaceholder placeholder) {
        // Only marks the page stale; the refresh itself happens in onActivityResult.
        needRefresh = true;

    }

    // 从详情页回来
    @Override
    protected void onResume() {
        // Clears the double-tap guard on every return to the page. A null menuGoods closes the
        // page instead.
        navigatingToDetail = false;
        if (menuGoods == null) finish();
        super.onResume();
    }

    /**
     * Refreshable callback that goes straight to placeOrder, with the same checks as the order
     * button.
     */
    @Override
    public void refresh() {
        // 会进入确认下单页面
        placeOrder();
    }
}
