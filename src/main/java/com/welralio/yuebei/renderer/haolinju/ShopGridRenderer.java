/*
 * Renders one goods tile in a two-column grid and keeps a per-item cart count. render sizes the
 * image, fills name, price, unit and sales, and wires three clicks: the tile itself reports onAdd,
 * while plus and minus go through updateCartCount. updateCartCount reads the count shown on
 * screen, clamps it to between zero and the item's stock, writes it to entity.cart_nums and
 * notifies the GoodsItemCallback. refreshCartView then redraws the count from cart_nums.
 */
package com.welralio.yuebei.renderer.haolinju;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.startup.App;
import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.DisplayUtils;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.haolinju.GoodsItemCallback;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.view.haolinju.MyListViewButton;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopGridRenderer extends ListItemRenderer {
    @Bind(R.id.iv_min)
    MyListViewButton mIvMin;
    @Bind(R.id.iv_add)
    MyListViewButton mIvAdd;
    @Bind(R.id.ll_item)
    LinearLayout mLlItem;
    @Bind(R.id.item_img)
    SimpleDraweeView mItemImg;
    @Bind(R.id.tv_item)
    TextView mTvItem;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_unit)
    TextView mTvUnit;
    @Bind(R.id.tv_sales)
    TextView mTvSales;
    @Bind(R.id.tv_buy_nums)
    TextView mTvBuyNums;
    GoodsItemCallback listener;
    /**
     * 渲染到界面上
     */
    @Override
    public void render() {
        final GoodsItemEntity entity = (GoodsItemEntity)getContent();
        //设置自定义宫格大小，保持显示样式
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mItemImg.getLayoutParams(); //取图片控件当前的布局参数
        // The height is derived from half of (screen width minus 8dp) at a 130:100 ratio. For
        // example, a 1080px screen with 24px for 8dp gives 1056/2 = 528, and 528*100/130 = 406 in
        // integer division. The width must be used before it is replaced with MATCH_PARENT below,
        // so only the computed height survives.
        linearParams.width = DisplayUtils.getScreenWidth(App.context);
        linearParams.width = linearParams.width - ScreenUtil.dp2px(8.0F);
        linearParams.width = linearParams.width/2;
        linearParams.height = linearParams.width*100/130;
        //宽度铺满父布局
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mItemImg.setLayoutParams(linearParams); //使设置好的布局参数应用到图片控件上

        if (StringUtils.isNotEmpty(entity.getImager())) {
            ImageLoader.load(entity.getImager(), mItemImg);
        }
        mTvItem.setText(entity.getName());
        mTvPrice.setText(NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.valueOf(ParseUtils.toDoubleOrZero(entity.getPrice()))), 2));
        mTvUnit.setText(entity.getUnit());
        mTvSales.setText("已售"+entity.getSales());
        mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null)
                    listener.onAdd(entity);
            }
        });
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count comes from mTvBuyNums' text, not from entity.cart_nums.
                updateCartCount(1,mTvBuyNums.getText().toString(),entity);
            }
        });

        mIvMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCartCount(0,mTvBuyNums.getText().toString(),entity);
            }
        });

        // This sets the count display from cart_nums and re-enables both buttons at the end of
        // each render.
        refreshCartView(entity);
    }


    /**
     * index 1 adds one and index 0 subtracts one. Any other index leaves the count unchanged but
     * still clamps and notifies. Both buttons are disabled here and re-enabled by refreshCartView
     * at the end of this method.
     */
    private void updateCartCount(int index, String str,GoodsItemEntity entity) {
        mIvMin.setEnabled(false);
        mIvAdd.setEnabled(false);
        // Empty text counts as 0. For example, "3" with minus gives 2, and "0" with minus gives
        // -1, which the check below raises to 0.
        int count = Integer.parseInt(TextUtils.isEmpty(str)?"0":str);
        switch (index) {
            case 0: //确定是点击减号
                count = count - 1;
                //更新数据并更新ui
                break;
            case 1://确定是点击加号
                count = count + 1;
                break;
        }
        if (count < 0) {
            count = 0;
        }

        // The stock cap is applied after the zero floor. With stock 5 and a count of 6, the count
        // becomes 5 and onRefresh2 is called.
        if (count > entity.getStock()){
            count = entity.getStock();
            if (listener!=null)listener.onRefresh2();
        }
        // The new count is stored on the shared entity, so the host sees it through the same
        // object.
        entity.cart_nums = count;

        // onRemove is called after every change, whether plus or minus.
        if (listener!=null)listener.onRemove(entity);

        refreshCartView(entity);
    }

    private void refreshCartView(GoodsItemEntity entity){
        // A non-zero count shows the number and the minus button. At zero, the count is GONE and
        // its text is reset to "0", so the next plus parses 0 and gives 1. The minus button is
        // INVISIBLE, so it keeps its space.
        if (entity.cart_nums != 0){
            mTvBuyNums.setVisibility(View.VISIBLE);
            mIvMin.setVisibility(View.VISIBLE);
            mTvBuyNums.setText(entity.cart_nums+"");
        }else {
            mTvBuyNums.setVisibility(View.GONE);
            mTvBuyNums.setText("0");
            mIvMin.setVisibility(View.INVISIBLE);
        }

        mIvMin.setEnabled(true);
        mIvAdd.setEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_grid_list_item;
    }

    public void setListener(GoodsItemCallback listener) {
        this.listener = listener;
    }
}
