/*
 * Connects the seven views of an ImageInfoAdapter row to its holder: the image, the caption field,
 * the close icon, the two sort arrows, and the normal and add containers. bind finds each required
 * view by id in source and casts it into the holder field, and unbind sets every field back to
 * null. Every row inflates one layout that holds both the image row and the add tile, so all seven
 * ids must be present even in an add-tile row. A missing id makes findRequiredView fail, with the
 * field named in the error message.
 */
package com.welralio.yuebei.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welralio.core.view.common.SquaredSimpleDraweeView;
import com.welralio.yuebei.R;

public class ImageInfoAdapter$ImageViewHolder$$ViewBinder<T extends ImageInfoAdapter.ImageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.siv_img, "field 'sivImg'");
    target.sivImg = finder.castView(view, R.id.siv_img, "field 'sivImg'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ic_close, "field 'icClose'");
    target.icClose = finder.castView(view, R.id.ic_close, "field 'icClose'");
    view = finder.findRequiredView(source, R.id.iv_sort_up, "field 'ivSortUp'");
    target.ivSortUp = finder.castView(view, R.id.iv_sort_up, "field 'ivSortUp'");
    view = finder.findRequiredView(source, R.id.iv_sort_down, "field 'ivSortDown'");
    target.ivSortDown = finder.castView(view, R.id.iv_sort_down, "field 'ivSortDown'");
    // Both containers are bound here because the adapter shows one and hides the other depending
    // on the row type.
    view = finder.findRequiredView(source, R.id.rl_normal_container, "field 'rlNormalContainer'");
    target.rlNormalContainer = finder.castView(view, R.id.rl_normal_container, "field 'rlNormalContainer'");
    view = finder.findRequiredView(source, R.id.rl_add_container, "field 'rlAddContainer'");
    target.rlAddContainer = finder.castView(view, R.id.rl_add_container, "field 'rlAddContainer'");
  }

  /**
   * Clears all seven fields so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.sivImg = null;
    target.tvContent = null;
    target.icClose = null;
    target.ivSortUp = null;
    target.ivSortDown = null;
    target.rlNormalContainer = null;
    target.rlAddContainer = null;
  }
}
