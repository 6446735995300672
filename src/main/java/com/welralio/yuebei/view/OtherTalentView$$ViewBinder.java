/*
 * Looks up each child view of an OtherTalentView by resource id and stores it in the matching
 * field, then clears those fields again on unbind. bind resolves each id in source with
 * findRequiredView and casts it to the field's type with castView. unbind nulls the same seven
 * fields, so the target no longer holds the views.
 */
package com.welralio.yuebei.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import com.welralio.yuebei.R;
import com.welralio.yuebei.util.emoji.MyEmojiTextView;

public class OtherTalentView$$ViewBinder<T extends OtherTalentView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument names the target field in the error that findRequiredView raises when
        // the id is missing from source.
        view = finder.findRequiredView(source, R.id.item_tv_name, "field 'itemTvName'");
        target.itemTvName = finder.castView(view, R.id.item_tv_name, "field 'itemTvName'");
        view = finder.findRequiredView(source, R.id.item_tv_cast, "field 'itemTvCast'");
        target.itemTvCast = finder.castView(view, R.id.item_tv_cast, "field 'itemTvCast'");
        view = finder.findRequiredView(source, R.id.item_tv_unit, "field 'item_tv_unit'");
        target.item_tv_unit = finder.castView(view, R.id.item_tv_unit, "field 'item_tv_unit'");
        view = finder.findRequiredView(source, R.id.item_photos_gv, "field 'itemPhotosGv'");
        target.itemPhotosGv = finder.castView(view, R.id.item_photos_gv, "field 'itemPhotosGv'");
        view = finder.findRequiredView(source, R.id.item_tv_content, "field 'itemTvContent'");
        target.itemTvContent = finder.castView(view, R.id.item_tv_content, "field 'itemTvContent'");
        view = finder.findRequiredView(source, R.id.fl_biaoqian, "field 'flowLayout'");
        target.flowLayout = finder.castView(view, R.id.fl_biaoqian, "field 'flowLayout'");
        view = finder.findRequiredView(source, R.id.tv_yuyue, "");
        target.tv_yuyue = finder.castView(view, R.id.tv_yuyue, "");
    }

    @Override
    public void unbind(T target) {
        // Must stay in step with bind: any field that bind assigns needs clearing here too.
        target.itemTvName = null;
        target.itemTvCast = null;
        target.item_tv_unit = null;
        target.itemPhotosGv = null;
        target.itemTvContent = null;
        target.flowLayout = null;
        target.tv_yuyue = null;
    }
}
