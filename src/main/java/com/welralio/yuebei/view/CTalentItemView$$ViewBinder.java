/*
 * Connects each annotated field of a CTalentItemView to the child view with the matching resource
 * id inside the given source, and clears those fields again on unbind. bind finds each required
 * view through the finder and casts it to the field's declared type. unbind sets the same twelve
 * fields to null, so the target no longer holds references to those views after unbinding.
 */
package com.welralio.yuebei.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import com.welralio.yuebei.R;
import com.welralio.yuebei.util.emoji.MyEmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class CTalentItemView$$ViewBinder<T extends com.welralio.yuebei.view.CTalentItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what the finder puts into its error message when the required
        // view cannot be found.
        view = finder.findRequiredView(source, R.id.item_image_protrait, "field 'itemImageProtrait'");
        // castView converts the found view to the type of the field it is assigned to. For
        // example, it becomes a NineGridlayout for itemPhotosGv and a FlowLayout for fl_biaoqian.
        target.itemImageProtrait = finder.castView(view, R.id.item_image_protrait, "field 'itemImageProtrait'");
        view = finder.findRequiredView(source, R.id.item_tv_name, "field 'itemTvName'");
        target.itemTvName = finder.castView(view, R.id.item_tv_name, "field 'itemTvName'");
        view = finder.findRequiredView(source, R.id.item_image_sex, "field 'itemImageSex'");
        target.itemImageSex = finder.castView(view, R.id.item_image_sex, "field 'itemImageSex'");
        view = finder.findRequiredView(source, R.id.item_tv_cast, "field 'itemTvCast'");
        target.itemTvCast = finder.castView(view, R.id.item_tv_cast, "field 'itemTvCast'");
        view = finder.findRequiredView(source, R.id.item_tv_distance, "field 'itemTvDistance'");
        target.itemTvDistance = finder.castView(view, R.id.item_tv_distance, "field 'itemTvDistance'");
        view = finder.findRequiredView(source, R.id.item_photos_gv, "field 'itemPhotosGv'");
        target.itemPhotosGv = finder.castView(view, R.id.item_photos_gv, "field 'itemPhotosGv'");
        view = finder.findRequiredView(source, R.id.item_tv_content, "field 'itemTvContent'");
        target.itemTvContent = finder.castView(view, R.id.item_tv_content, "field 'itemTvContent'");
        view = finder.findRequiredView(source, R.id.fl_biaoqian, "");
        target.fl_biaoqian = finder.castView(view, R.id.fl_biaoqian, "");
        // Here the id and field names differ: the view with id item_fabuzhe_name is stored in
        // itemMemberName.
        view = finder.findRequiredView(source, R.id.item_fabuzhe_name, "field 'itemMemberName'");
        target.itemMemberName = finder.castView(view, R.id.item_fabuzhe_name, "field 'itemMemberName'");
        view = finder.findRequiredView(source, R.id.item_tv_unit, "field 'item_tv_unit'");
        target.item_tv_unit = finder.castView(view, R.id.item_tv_unit, "field 'item_tv_unit'");
        view = finder.findRequiredView(source, R.id.tv_yuyue, "");
        target.tv_yuyue = finder.castView(view, R.id.tv_yuyue, "");
        // The view with id fl_other_biaoqian is stored in the field fl_mymember.
        view = finder.findRequiredView(source, R.id.fl_other_biaoqian, "field 'fl_mymember'");
        target.fl_mymember = finder.castView(view, R.id.fl_other_biaoqian, "field 'fl_mymember'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here. A field added to bind needs a matching
        // line in this method.
        target.itemImageProtrait = null;
        target.itemTvName = null;
        target.itemImageSex = null;
        target.itemTvCast = null;
        target.itemTvDistance = null;
        target.itemPhotosGv = null;
        target.itemTvContent = null;
        target.fl_biaoqian = null;
        target.itemMemberName = null;
        target.item_tv_unit = null;
        target.tv_yuyue = null;
        target.fl_mymember = null;
    }
}
