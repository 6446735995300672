/*
 * Binds fourteen views of the activity's HeaderView to its fields by resource id, and nulls them
 * on unbind. Each view is looked up in source, cast to the field's declared type and assigned. A
 * missing id or a view of the wrong type makes bind fail with the quoted field name in the
 * message, so the header layout must contain every listed id. unbind clears the same fields,
 * leaving the target holding no view references until bind runs again.
 */
package com.welralio.yuebei.activity.linli;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.welralio.yuebei.util.emoji.MyEmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.w4lle.library.NineGridlayout;

public class NeighboursDetailActivity$HeaderView$$ViewBinder<T extends com.welralio.yuebei.activity.linli.NeighboursDetailActivity.HeaderView> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup, and each pair of lines passes the same id to
   * both calls, so a cast error reports the id that was actually found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_image_protrait, "field 'itemImageProtrait'");
    target.itemImageProtrait = finder.castView(view, R.id.item_image_protrait, "field 'itemImageProtrait'");
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'itemTvName'");
    target.itemTvName = finder.castView(view, R.id.item_tv_name, "field 'itemTvName'");
    view = finder.findRequiredView(source, R.id.item_image_sex, "field 'itemImageSex'");
    target.itemImageSex = finder.castView(view, R.id.item_image_sex, "field 'itemImageSex'");
    view = finder.findRequiredView(source, R.id.item_tv_flag, "field 'itemTvFlag'");
    target.itemTvFlag = finder.castView(view, R.id.item_tv_flag, "field 'itemTvFlag'");
    view = finder.findRequiredView(source, R.id.item_tv_help, "field 'itemTvHelp'");
    target.itemTvHelp = finder.castView(view, R.id.item_tv_help, "field 'itemTvHelp'");
    view = finder.findRequiredView(source, R.id.item_tv_time, "field 'itemTvTime'");
    target.itemTvTime = finder.castView(view, R.id.item_tv_time, "field 'itemTvTime'");
    view = finder.findRequiredView(source, R.id.item_tv_content, "field 'itemTvContent'");
    target.itemTvContent = finder.castView(view, R.id.item_tv_content, "field 'itemTvContent'");
    // itemPhotosGv takes whatever type HeaderView declares for it, so the view under
    // item_photos_gv in the layout must be that type or a subclass of it.
    view = finder.findRequiredView(source, R.id.item_photos_gv, "field 'itemPhotosGv'");
    target.itemPhotosGv = finder.castView(view, R.id.item_photos_gv, "field 'itemPhotosGv'");
    view = finder.findRequiredView(source, R.id.item_tv_like, "field 'itemTvLike'");
    target.itemTvLike = finder.castView(view, R.id.item_tv_like, "field 'itemTvLike'");
    view = finder.findRequiredView(source, R.id.item_tv_delete, "field 'itemTvDelete'");
    target.itemTvDelete = finder.castView(view, R.id.item_tv_delete, "field 'itemTvDelete'");
    view = finder.findRequiredView(source, R.id.item_tv_forward, "field 'itemTvForward'");
    target.itemTvForward = finder.castView(view, R.id.item_tv_forward, "field 'itemTvForward'");
    view = finder.findRequiredView(source, R.id.item_tv_comment, "field 'itemTvComment'");
    target.itemTvComment = finder.castView(view, R.id.item_tv_comment, "field 'itemTvComment'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    // Fields are assigned one after another, so if this last required lookup fails, the earlier
    // fields are already set while bind still throws.
    view = finder.findRequiredView(source, R.id.item_tv_from, "field 'itemTvFrom'");
    target.itemTvFrom = finder.castView(view, R.id.item_tv_from, "field 'itemTvFrom'");
  }

  /**
   * After this runs, every listed field reads as null, so any code that outlives the header view
   * must check for null before touching them.
   */
  @Override public void unbind(T target) {
    target.itemImageProtrait = null;
    target.itemTvName = null;
    target.itemImageSex = null;
    target.itemTvFlag = null;
    target.itemTvHelp = null;
    target.itemTvTime = null;
    target.itemTvContent = null;
    target.itemPhotosGv = null;
    target.itemTvLike = null;
    target.itemTvDelete = null;
    target.itemTvForward = null;
    target.itemTvComment = null;
    target.linearlayout = null;
    target.itemTvFrom = null;
  }
}
