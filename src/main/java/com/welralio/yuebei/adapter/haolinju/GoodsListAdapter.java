/*
 * Backs a sectioned goods list in which each row shows one GoodsItemEntity with its price, sales,
 * cart count and plus/minus buttons. A section title appears on the first row of each run of equal
 * type values. Button clicks go to adjustCartNum in GoodsStepperAdapter, which finds the entity
 * through the count TextView's tag. As a PinnedHeaderAdapter and scroll listener, it gives
 * PinnedHeaderListView a header state for each position. When it configures the header, it
 * recolors the rows of the ListView bound through bindListView to mark the current section. The
 * goods list is the caller's own List object, and its entities are changed in place.
 */
package com.welralio.yuebei.adapter.haolinju;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welralio.core.startup.App;
import com.welralio.core.util.DisplayUtils;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.haolinju.Validatable;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.view.haolinju.MyListViewButton;
import com.welralio.yuebei.view.haolinju.PinnedHeaderListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListAdapter extends GoodsStepperAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {
    private static final String TAG = GoodsListAdapter.class.getSimpleName();


    /**
     * Same List object that was passed to the constructor; setGoodsList clears and refills it, so
     * the caller's list changes too.
     */
    private List<GoodsItemEntity> goodsList;

    /**
     * Supplied by bindListView; only its values are read, through containsValue in
     * configurePinnedHeader, to decide whether a type has a row to highlight.
     */
    private HashMap<Integer, Integer> headerTypePositions;
    /**
     * The listview the adapter is bound to.
     */
    private ListView listView;
    private LayoutInflater inflater;

    /**
     * When false, configurePinnedHeader still sets the header text but skips highlightSection.
     */
    public boolean headersEnabled = true;

    /**
     * Backs isCartAvailable; while null, highlightSection resets every visited row and marks none.
     */
    Validatable host;


    public GoodsListAdapter(Context context, List<GoodsItemEntity> goods) {
        this.goodsList = goods;
        inflater = LayoutInflater.from(context);

    }


    /**
     * Marks the bound list's child at index type as the current section (indicator visible, accent
     * text, white background) and resets the other rows (indicator gone, title text color, app
     * background). Only children 1 through childCount-2 are visited, so 5 children visit indexes
     * 1, 2 and 3. Each visited child must be a ViewGroup whose child 1 is a TextView.
     */
    private void highlightSection(int type) {
        // Nothing happens before bindListView or after releaseListView.
        if (listView != null) {
            int itemCount = listView.getChildCount() - 1;
            for (int i = 1; i < itemCount; i++) {
                ViewGroup viewGroup = (ViewGroup) listView.getChildAt(i);
                if (i == type && isCartAvailable()) {
                    viewGroup.getChildAt(0).setVisibility(View.VISIBLE);
                    ((TextView) viewGroup.getChildAt(1)).setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorAccent));
                    viewGroup.setBackgroundColor(Color.WHITE);
                } else {
                    viewGroup.getChildAt(0).setVisibility(View.GONE);
                    ((TextView) viewGroup.getChildAt(1)).setTextColor(DisplayUtils.getColorCompat(App.context, R.color.title_bar_title_text_color));
                    viewGroup.setBackgroundColor(DisplayUtils.getColorCompat(App.context, R.color.app_bg));
                }

            }
        }
    }

    /**
     * Decides whether a row shows its section title. Position 0 always does. Any other row needs a
     * previous row, both types nonzero, and the two types different; types 2,2,4 give true only at
     * indexes 0 and 2.
     */
    private boolean isFirstInSection(int position) {

        if (position == 0) {
            return true;
        }

        if (position < 0) {
            return false;
        }

        GoodsItemEntity goodsItemEntity = getGoodsAt(position);
        GoodsItemEntity previous = getGoodsAt(position - 1);


        if (goodsItemEntity == null || previous == null) {
            return false;
        }

        int type = goodsItemEntity.getType();
        int previousType = previous.getType();

        // A type of 0 on either side never starts a section.
        if (previousType == 0 || type == 0) {
            return false;
        }

        return type != previousType;
    }

    /**
     * True when a next row exists, both types are nonzero and they differ; types 3,3,5 give true
     * at index 1, and the final row gives false because it has no next row.
     */
    private boolean isLastInSection(int position) {
        boolean last = false;
        GoodsItemEntity goodsItemEntity = getGoodsAt(position);
        GoodsItemEntity next = getGoodsAt(position + 1);


        if (goodsItemEntity == null || next == null) {
            return false;
        }

        int type = goodsItemEntity.getType();
        int nextType = next.getType();

        if (type == 0 || nextType == 0) {
            return false;
        }

        if (type != nextType) {
            last = true;
        }

        return last;
    }

    /**
     * Returns null when no list is set or the index is at or past the end.
     */
    public GoodsItemEntity getGoodsAt(int position) {
        if (goodsList == null || position >= getCount()) {
            return null;
        }
        return goodsList.get(position);
    }

    /**
     * Must be called before configurePinnedHeader can highlight anything; the view and map are
     * held until releaseListView.
     */
    public void bindListView(ListView listView, HashMap<Integer, Integer> headerTypePositions) {
        this.listView = listView;
        this.headerTypePositions = headerTypePositions;
    }

    public void setHost(Validatable host) {
        this.host = host;
    }

    /**
     * Copies only cart_nums onto every entry whose goodsId equals the given one; the view is not
     * refreshed here.
     */
    public void updateEntity(GoodsItemEntity goodsItemEntity) {
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getGoodsId().equals(goodsItemEntity.getGoodsId())) {
                goodsList.get(i).setCart_nums(goodsItemEntity.getCart_nums());
            }
        }

    }

    /**
     * Replaces the contents of the existing list object and redraws.
     */
    public void setGoodsList(List<GoodsItemEntity> list) {
        goodsList.clear();
        goodsList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return goodsList != null ? goodsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getGoodsAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A fresh row is inflated and its subviews are cached in an ItemViewHolder stored as the
        // view's tag. A recycled row reuses that holder, so every field below is set again for the
        // new position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shop_right_list_item, null);

            holder = new ItemViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.img_menu);
            holder.goodsName = (TextView) convertView.findViewById(R.id.goodsName);
            holder.minButton = (MyListViewButton) convertView.findViewById(R.id.iv_min);
            holder.addButton = (MyListViewButton) convertView.findViewById(R.id.iv_add);
            holder.buyNums = (TextView) convertView.findViewById(R.id.tv_buy_nums);
            holder.unitPrice = (TextView) convertView.findViewById(R.id.tv_unit_price);
            holder.monthSales = (TextView) convertView.findViewById(R.id.tv_month_sales);
            holder.unit = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.limitImage = (ImageView) convertView.findViewById(R.id.img_limit);

            // The cart action container takes neither touches nor clicks as a whole; the plus and
            // minus buttons carry their own listeners.
            convertView.findViewById(R.id.ll_cart_action).setOnTouchListener(null);
            convertView.findViewById(R.id.ll_cart_action).setClickable(false);
            convertView.setTag(holder);

        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }


        final GoodsItemEntity goodsItem = goodsList.get(position);

        // Only the first row of each section shows its title.
        if (isFirstInSection(position)) {
            holder.title.setText(goodsItem.getTitle());
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }

        holder.goodsName.setText(goodsItem.getName() + "");
        // The price string is parsed to a double, passed through metersToKilometers, and rounded
        // to 2 places.
        holder.unitPrice.setText(NumberUtils.roundToScale(NumberUtils.metersToKilometers(ParseUtils.toDoubleOrZero(goodsItem.getPrice())), 2));
        holder.monthSales.setText("已售" + goodsItem.getSales());
        holder.unit.setText("元/" + goodsItem.getUnit());

        // A nonzero count shows the count and the minus button. Zero hides the count but keeps its
        // text at "0" for the click handlers to read, and makes minus INVISIBLE so it keeps its
        // layout space.
        if (goodsItem.cart_nums != 0) {
            holder.buyNums.setVisibility(View.VISIBLE);
            holder.minButton.setVisibility(View.VISIBLE);
            holder.buyNums.setText("" + goodsItem.cart_nums);
        } else {
            holder.buyNums.setVisibility(View.GONE);
            holder.buyNums.setText("0");
            holder.minButton.setVisibility(View.INVISIBLE);
        }


        // The image is loaded only when its URL is non-empty.
        if (StringUtils.isNotEmpty(goodsItem.getImager())) {
            ImageLoader.load(goodsItem.getImager(), holder.image);
        }

        // The limit badge appears whenever a purchase limit is set.
        if (goodsItem.getBuyLimitNum() != 0) {
            holder.limitImage.setVisibility(View.VISIBLE);
        } else {
            holder.limitImage.setVisibility(View.GONE);
        }

        // adjustCartNum reads this tag to find which entity to update, so it is set again on each
        // bind.
        holder.buyNums.setTag(goodsItem);
        holder.buyNums.setClickable(false);


        // Both buttons carry the holder as their tag, and a click reads the current count from the
        // buyNums text rather than from the entity; action 1 adds one.
        holder.addButton.setTag(holder);
        holder.addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ItemViewHolder holder = (ItemViewHolder) v.getTag();
                adjustCartNum(1, holder.buyNums.getText().toString(), holder.buyNums);
            }
        });
        // Action 0 subtracts one; adjustCartNum keeps the result at zero or above.
        holder.minButton.setTag(holder);
        holder.minButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemViewHolder holder = (ItemViewHolder) v.getTag();
                adjustCartNum(0, holder.buyNums.getText().toString(), holder.buyNums);
            }
        });

        // At or above stock, the add button only changes its look. It still takes clicks, and
        // adjustCartNum clamps the count to stock.
        if (goodsItem.getCart_nums() >= goodsItem.getStock()) {
            holder.addButton.setBackgroundResource(R.mipmap.icon_shop_add_false);
        } else {
            holder.addButton.setBackgroundResource(R.mipmap.icon_shop_add_new);
        }

        return convertView;
    }

    /**
     * Returns a new list holding the same entity objects, so edits to those entities show up in
     * the adapter.
     */
    public List<GoodsItemEntity> getAllItems() {
        List<GoodsItemEntity> all = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            all.add(goodsList.get(i));
        }
        return all;
    }

    /**
     * False when no host is set; otherwise the result of host.validate(), checked on each call.
     */
    public boolean isCartAvailable() {
        return host != null ? host.validate() : false;
    }

    /**
     * Collects entities with a positive cart count, in list order.
     */
    public List<GoodsItemEntity> getCartItems() {
        List<GoodsItemEntity> list = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).cart_nums > 0) {
                list.add(goodsList.get(i));
            }
        }
        return list;
    }

    /**
     * Collects entities whose itemType is not -1.
     */
    public List<GoodsItemEntity> getNonHeaderItems() {
        List<GoodsItemEntity> list = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getItemType()!=-1) {
                list.add(goodsList.get(i));
            }
        }
        return list;
    }

    /**
     * Collects entities whose isCollect is the string "1" and whose itemType is not -1.
     */
    public List<GoodsItemEntity> getCollectedItems() {
        List<GoodsItemEntity> list = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            if ("1".equals(goodsList.get(i).getIsCollect())&&goodsList.get(i).getItemType()!=-1) {
                list.add(goodsList.get(i));
            }
        }
        return list;
    }

    /**
     * After this, highlightSection does nothing until bindListView is called again.
     */
    public void releaseListView() {
        listView = null;
    }

    // 0: 无头部, 2: 分组最后一项, 1: 其他
    @Override
    public int getPinnedHeaderState(int position) {
        // An empty list or a negative position yields 0. The very last row yields 1, because
        // isLastInSection needs a following row.
        if (getCount() == 0 || position < 0) {
            return 0;
        } else if (isLastInSection(position)) {
            return 2;
        }
        return 1;
    }

    /**
     * Sets the pinned header's text to the title of the entity at position; an empty title leaves
     * the header text unchanged. If headers are enabled, a map is bound and the map's values
     * include the entity's type, highlightSection marks that section in the bound list.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alerpha) {

        GoodsItemEntity goodsItemEntity = getGoodsAt(position);

        String title = goodsItemEntity.getTitle();
        int type = goodsItemEntity.getType();

        if (!TextUtils.isEmpty(title)) {
            ((TextView) header.findViewById(R.id.header)).setText(title);
            if (headerTypePositions != null && headersEnabled && headerTypePositions.containsValue(type)) {
                highlightSection(type);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Only a PinnedHeaderListView gets the first visible position, which it uses to place its
        // header.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }


    /**
     * Caches the row's subviews so that getView avoids repeated findViewById lookups on recycled
     * rows.
     */
    private class ItemViewHolder {
        TextView title;
        private SimpleDraweeView image;
        private ImageView limitImage;
        private TextView buyNums;
        private TextView unitPrice;
        public TextView goodsName;
        private TextView monthSales;
        private TextView unit;
        private MyListViewButton minButton;
        private MyListViewButton addButton;
    }

}
