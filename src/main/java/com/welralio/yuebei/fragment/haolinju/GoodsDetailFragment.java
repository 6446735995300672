/*
 * Shows one goods item inside a GoodsDetailActivity and lets the user change its cart quantity and
 * toggle whether it is collected. onCreateView drives setup in a fixed order: initData restores
 * the item from the arguments Bundle, findViews caches the views, bindData fills them, and
 * bindListeners wires the clicks. The plus and minus buttons go through changeCartCount, which
 * writes the new count into the shared goodsItem, hands it to the host activity and sends an
 * Update_Menu_Cart broadcast. The like button requires login, disables itself while requestCollect
 * runs, and is re-enabled in both the error and success callbacks.
 */
package com.welralio.yuebei.fragment.haolinju;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.haolinju.GoodsDetailActivity;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.view.haolinju.MyListViewButton;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailFragment extends Fragment implements View.OnClickListener {
    private Runnable pendingAction;
    private boolean viewCreated;
    private GoodsItemEntity goodsItem;
    private Context context;
    /**
     * Re-enables the like view on any message it receives.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            likeView.setClickable(true);
            super.handleMessage(msg);
        };
    };

    MyListViewButton minButton;
    MyListViewButton addButton;
    TextView buyNumsView;
    TextView menuNameView;
    TextView unitPriceView;
    TextView unitView;
    TextView monthSalesView;
    ImageButton closeButton;
    /**
     * Shows the collect state through its background icon; it is made unclickable while a collect
     * request is in flight.
     */
    TextView likeView;
    TextView detailView;
    SimpleDraweeView itemImage;
    LinearLayout emptyLayout;
    LinearLayout recyclerLayout;
    View rootView;

    /**
     * A public no-argument constructor lets Android recreate the fragment; the item then comes
     * back through the arguments Bundle.
     */
    public GoodsDetailFragment() {
    }

    /**
     * The Bundle copy lets initData restore goodsItem even when the fragment was built by the
     * no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public GoodsDetailFragment(GoodsItemEntity goodsItem, Context mContext) {
        this.goodsItem = goodsItem;
        this.context = mContext;
        Bundle args = new Bundle();
        args.putParcelable("goodsItem", goodsItem);
        setArguments(args);
    }

    // 更新购物车列表
    private void changeCartCount(int optType, String value) {
        // The count is read back from the on-screen text, with empty text treated as 0;
        // refreshCartView always writes a number there.
        int temp = Integer
                .parseInt((TextUtils.isEmpty(value)) ? "0" : value);
        // 0 decrements and 1 increments; any other type leaves the count unchanged but still
        // stores it and broadcasts.
        switch (optType) {
            case 0:
                temp--;
                break;
            case 1:
                temp++;
                break;
        }

        // Clamps the result to the range 0 to stock, e.g. stock 3 with text "3" and add gives 4,
        // which is clamped to 3, and minus at "0" gives -1, which is clamped to 0.
        if (temp < 0) {
            temp = 0;
        }

        if (temp > goodsItem.getStock()) {
            temp = goodsItem.getStock();
        }
        goodsItem.cart_nums = temp;

        ((GoodsDetailActivity) context).replaceGoodsItem(goodsItem);
        Intent intent = new Intent("com.welralio.yuebei.Update_Menu_Cart");
        intent.putExtra("orderId", goodsItem.getGoodsId());
        intent.putExtra("updateType",1);
        context.sendBroadcast(intent);


        refreshCartView();
    }

    private void refreshCartView() {
        // A zero count hides the number entirely but only makes minus invisible, so minus keeps
        // its place in the layout; the text is reset to "0" so the next add parses as 0.
        if (goodsItem.cart_nums != 0) {
            buyNumsView.setVisibility(View.VISIBLE);
            minButton.setVisibility(View.VISIBLE);
            buyNumsView.setText("" + (goodsItem.cart_nums));
        } else {
            buyNumsView.setVisibility(View.GONE);
            buyNumsView.setText("0");
            minButton.setVisibility(View.INVISIBLE);
        }
    }

    public void initData() {
        // Overwrites the fields set by the two-argument constructor, so the item and context
        // always come from the arguments and the current activity.
        goodsItem = getArguments().getParcelable("goodsItem");
        context = getActivity();
    }

    /**
     * 已登录时立即执行，否则跳转到登录页
     */
    public void runAfterLogin(Runnable run) {
        // A null action does nothing; otherwise it is stored in pendingAction, and it is run and
        // cleared at once if logged in, or kept while the login screen is opened.
        if (run != null) {
            pendingAction = run;
            if (LoginManager.getInstance().isLogin()) {
                if (pendingAction != null) {
                    pendingAction.run();
                    pendingAction = null;
                }
            } else {
                LoginActivity.start(context);
            }
        }
    }

    public void requestCollect(String shopId, String menuId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("providersId", shopId);
        map.put("goodsId", menuId);
        map.put("status", type);// 收藏状态(1收藏商品2取消收藏)

        ApiClient.request(ApiRequestCode.requestCollectionOrCancelProvidersMenu,
                map, new MapHttpResponse(), new HttpCallback() {
                    // On a network error the server message is shown and the like view is made
                    // clickable again, while the collect state stays unchanged.
                    @Override
                    public void onHttpError(ErrorCode errorCode, String msg) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT)
                                .show();
                        likeView.setClickable(true);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        Map<String, String> body = (Map<String, String>) response
                                .getTarget();
                        String success = body.get("success");
                        // The server reports "1" on success; the local collect flag and icon are
                        // then flipped from whatever state was current when the reply arrived.
                        if ("1".equals(success)) {
                            if ("1".equals(goodsItem.getIsCollect())) {
                                Toast.makeText(context, "取消收藏成功",
                                        Toast.LENGTH_SHORT).show();
                                goodsItem.setIsCollect("0");
                                likeView.setBackgroundResource(R.mipmap.icon_shop_coll);
                            } else {
                                Toast.makeText(context, "收藏成功",
                                        Toast.LENGTH_SHORT).show();
                                goodsItem.setIsCollect("1");
                                likeView.setBackgroundResource(R.mipmap.icon_shop_collpress);
                            }
                        } else {
                            // On failure the flag is left as it was, and it is only used to pick
                            // which failure message to show.
                            if ("1".equals(goodsItem.getIsCollect())) {
                                Toast.makeText(context, "取消收藏失败",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "收藏失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                        likeView.setClickable(true);
                        // The broadcast is sent whether or not the request succeeded.
                        Intent intent = new Intent("com.welralio.yuebei.Update_Menu_Cart");
                        intent.putExtra("orderId", goodsItem.getGoodsId());
                        intent.putExtra("updateType",1);
                        context.sendBroadcast(intent);
                    }
                });
    }

    public void findViews() {
        minButton = (MyListViewButton) rootView.findViewById(R.id.iv_min);
        addButton = (MyListViewButton) rootView.findViewById(R.id.iv_add);
        buyNumsView = (TextView) rootView.findViewById(R.id.tv_buy_nums);
        menuNameView = (TextView) rootView.findViewById(R.id.tv_menu_name);
        unitPriceView = (TextView) rootView.findViewById(R.id.tv_unit_price);
        unitView = (TextView) rootView.findViewById(R.id.tv_unit);
        monthSalesView = (TextView) rootView.findViewById(R.id.tv_month_sales);
        closeButton = (ImageButton) rootView.findViewById(R.id.ib_close);
        likeView = (TextView) rootView.findViewById(R.id.iv_menu_like);
        detailView = (TextView) rootView.findViewById(R.id.tv_good_detail);
        itemImage = (SimpleDraweeView) rootView.findViewById(R.id.item_img);
        recyclerLayout = (LinearLayout) rootView.findViewById(R.id.menu_item_recycler);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.menu_item_null);
    }

    public void bindData() {
        // Only "1" shows the pressed icon; null, empty or any other value shows the normal one.
        if(StringUtils.isNotEmpty(goodsItem.getIsCollect())){
            if (goodsItem.getIsCollect().equals("1")) {
                likeView.setBackgroundResource(R.mipmap.icon_shop_collpress);
            } else {
                likeView.setBackgroundResource(R.mipmap.icon_shop_coll);
            }
        }else {
            likeView.setBackgroundResource(R.mipmap.icon_shop_coll);
        }

        // The image loads only when a URL is present, so the view keeps its default otherwise.
        if (StringUtils.isNotEmpty(goodsItem.getImager())) {
            ImageLoader.load(goodsItem.getImager(),itemImage);
        }
        menuNameView.setText(goodsItem.getName());
        // The price string is parsed as a double, passed through metersToKilometers and rounded to
        // two places; Double.parseDouble throws on null or non-numeric text.
        unitPriceView.setText("¥"+NumberUtils.roundToScale(
                NumberUtils.metersToKilometers
                        (Double.parseDouble(goodsItem.getPrice()))
                ,2
        ));
        unitView.setText("/" + goodsItem.getUnit());
        monthSalesView.setText("库存" + goodsItem.getStock()+ "" + goodsItem.getUnit());
        detailView.setText(goodsItem.getDescript());
        // Lets long description text scroll inside its own TextView.
        detailView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Runs last so the quantity views match the restored cart_nums.
        refreshCartView();
    }

    public void bindListeners() {
        closeButton.setOnClickListener(this);
        likeView.setOnClickListener(this);
        minButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        recyclerLayout.setOnClickListener(this);
        // In Android, setOnClickListener marks the view clickable even when given a null listener,
        // so this view takes taps on itself without acting on them.
        emptyLayout.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu_like:
                runAfterLogin(new Runnable() {
                    @Override
                    public void run() {
                        likeView.setClickable(false);
                        // Status "2" cancels an existing collect and "1" adds one, matching the
                        // status codes in requestCollect.
                        if ("1".equals(goodsItem.getIsCollect())) {
                            requestCollect(GoodsDetailActivity.shopName,
                                    goodsItem.getGoodsId(), "2");
                        } else {
                            requestCollect(GoodsDetailActivity.shopName,
                                    goodsItem.getGoodsId(), "1");
                        }
                    }
                });
                break;
            case R.id.iv_min:
                changeCartCount(0, buyNumsView.getText().toString());
                break;
            case R.id.iv_add:
                changeCartCount(1, buyNumsView.getText().toString());
                break;
            case R.id.ib_close:
                ((Activity) context).finish();
                break;
            // Tapping this layout closes the host activity, the same as the close button.
            case R.id.menu_item_recycler:
                ((Activity) context).finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout params are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.shop_goods_detail, null);
        viewCreated = true;
        // The order matters: findViews must precede bindData and bindListeners, which use the
        // cached views, and initData must precede bindData, which reads goodsItem.
        initData();
        findViews();
        bindData();
        bindListeners();
        return rootView;
    }
}
