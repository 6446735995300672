/*
 * Wires a GroupBuysRenderer to its group-buy item layout: bind finds eighteen views by id in the
 * source, casts each into the matching renderer field, and attaches a click listener on ll_item
 * that forwards to the renderer's onItemClick. unbind nulls the same eighteen fields. Every lookup
 * is required, so the layout must contain each id before the renderer's refresh can use these
 * fields.
 */
package com.welralio.yuebei.renderer.haolinju;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GroupBuysRenderer$$ViewBinder<T extends GroupBuysRenderer> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_sold_number, "field 'tvSoldNumber'");
        target.tvSoldNumber = finder.castView(view, R.id.tv_sold_number, "field 'tvSoldNumber'");
        view = finder.findRequiredView(source, R.id.fl_layout, "field 'flLayout'");
        target.flLayout = finder.castView(view, R.id.fl_layout, "field 'flLayout'");
        // The description names both the field and the click method because this one view serves
        // both: it is looked up once, cast into llItem, and the same View then receives the
        // listener.
        view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onItemClick'");
        target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        // imgXian, img_disabled and the timing rows are required even though refresh may hide
        // them; hidden views must still exist in the layout.
        view = finder.findRequiredView(source, R.id.img_xian, "field 'imgXian'");
        target.imgXian = finder.castView(view, R.id.img_xian, "field 'imgXian'");
        view = finder.findRequiredView(source, R.id.img_shop, "field 'img_shop'");
        target.img_shop = finder.castView(view, R.id.img_shop, "field 'img_shop'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.img_disabled, "field 'img_disabled'");
        target.img_disabled = finder.castView(view, R.id.img_disabled, "field 'img_disabled'");
        view = finder.findRequiredView(source, R.id.rl_timeimg, "field 'rl_timeimg'");
        target.rl_timeimg = finder.castView(view, R.id.rl_timeimg, "field 'rl_timeimg'");
        view = finder.findRequiredView(source, R.id.rl_time, "field 'rl_time'");
        target.rl_time = finder.castView(view, R.id.rl_time, "field 'rl_time'");
        view = finder.findRequiredView(source, R.id.tv_condition, "field 'tv_condition'");
        target.tv_condition = finder.castView(view, R.id.tv_condition, "field 'tv_condition'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_jkq, "field 'tv_jkq'");
        target.tv_jkq = finder.castView(view, R.id.tv_jkq, "field 'tv_jkq'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'");
        target.tv_tag = finder.castView(view, R.id.tv_tag, "field 'tv_tag'");
        view = finder.findRequiredView(source, R.id.tv_goodsnum, "field 'tv_goodsnum'");
        target.tv_goodsnum = finder.castView(view, R.id.tv_goodsnum, "field 'tv_goodsnum'");
        view = finder.findRequiredView(source, R.id.tv_marketprice, "field 'tv_marketprice'");
        target.tv_marketprice = finder.castView(view, R.id.tv_marketprice, "field 'tv_marketprice'");
        view = finder.findRequiredView(source, R.id.marketnum, "field 'marketnum'");
        target.marketnum = finder.castView(view, R.id.marketnum, "field 'marketnum'");
        view = finder.findRequiredView(source, R.id.tv_join_groupbuy, "field 'tv_join_groupbuy'");
        target.tv_join_groupbuy = finder.castView(view, R.id.tv_join_groupbuy, "field 'tv_join_groupbuy'");
        // ll_view is bound last; refresh replaces its layout parameters after every update.
        view = finder.findRequiredView(source, R.id.ll_view, "field 'll_view'");
        target.ll_view = finder.castView(view, R.id.ll_view, "field 'll_view'");
    }

    @Override
    public void unbind(T target) {
        target.tvSoldNumber = null;
        target.flLayout = null;
        target.llItem = null;
        target.imgXian = null;
        target.img_shop = null;
        target.tv_title = null;
        target.img_disabled = null;
        target.rl_timeimg = null;
        target.rl_time = null;
        target.tv_condition = null;
        target.tv_time = null;
        target.tv_jkq = null;
        target.tv_tag = null;
        target.tv_goodsnum = null;
        target.tv_marketprice = null;
        target.marketnum = null;
        target.tv_join_groupbuy = null;
        target.ll_view = null;
    }
}
