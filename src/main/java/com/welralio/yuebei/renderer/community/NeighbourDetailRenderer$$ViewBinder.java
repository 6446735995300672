/*
 * Binds the eight views of a neighbour comment row to NeighbourDetailRenderer's fields: the
 * avatar, the name, the sex and role icons, the time, the emoji-capable content text and two
 * container layouts. No click handlers are attached here, because the renderer sets the avatar's
 * listener itself during render. bind must finish before render, since render writes into these
 * fields.
 */
package com.welralio.yuebei.renderer.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.welralio.yuebei.util.emoji.MyEmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class NeighbourDetailRenderer$$ViewBinder<T extends NeighbourDetailRenderer> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so inflating a layout that lacks any of these ids makes bind
        // fail with the quoted field description instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.item_image_protrait, "field 'itemImageProtrait'");
        target.itemImageProtrait = finder.castView(view, R.id.item_image_protrait, "field 'itemImageProtrait'");
        view = finder.findRequiredView(source, R.id.item_tv_name, "field 'itemTvName'");
        target.itemTvName = finder.castView(view, R.id.item_tv_name, "field 'itemTvName'");
        view = finder.findRequiredView(source, R.id.item_image_sex, "field 'itemImageSex'");
        target.itemImageSex = finder.castView(view, R.id.item_image_sex, "field 'itemImageSex'");
        view = finder.findRequiredView(source, R.id.item_tv_flag, "field 'itemTvFlag'");
        target.itemTvFlag = finder.castView(view, R.id.item_tv_flag, "field 'itemTvFlag'");
        view = finder.findRequiredView(source, R.id.item_tv_time, "field 'itemTvTime'");
        target.itemTvTime = finder.castView(view, R.id.item_tv_time, "field 'itemTvTime'");
        view = finder.findRequiredView(source, R.id.item_tv_content, "field 'itemTvContent'");
        target.itemTvContent = finder.castView(view, R.id.item_tv_content, "field 'itemTvContent'");
        view = finder.findRequiredView(source, R.id.forward_image_gv_layout, "field 'forwardImageGvLayout'");
        target.forwardImageGvLayout = finder.castView(view, R.id.forward_image_gv_layout, "field 'forwardImageGvLayout'");
        view = finder.findRequiredView(source, R.id.neighbours_list_item, "field 'neighboursListItem'");
        target.neighboursListItem = finder.castView(view, R.id.neighbours_list_item, "field 'neighboursListItem'");
    }

    /**
     * Clears all eight references so the renderer no longer holds the row's views; the avatar
     * listener attached by render is not removed here.
     */
    @Override public void unbind(T target) {
        target.itemImageProtrait = null;
        target.itemTvName = null;
        target.itemImageSex = null;
        target.itemTvFlag = null;
        target.itemTvTime = null;
        target.itemTvContent = null;
        target.forwardImageGvLayout = null;
        target.neighboursListItem = null;
    }
}
