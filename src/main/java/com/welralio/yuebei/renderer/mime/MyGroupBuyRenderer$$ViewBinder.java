/*
 * Connects the views of one group-buy list row to a MyGroupBuyRenderer and later releases them.
 * bind looks up each of eight views by id in source and casts it into the matching field of the
 * target. unbind sets the same eight fields back to null, so they must be bound again before
 * bindData touches them.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyGroupBuyRenderer$$ViewBinder<T extends MyGroupBuyRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from
    // source. castView fails the same way if the view is not of the field's type, so a layout
    // missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.img_good, "field 'img_good'");
    target.img_good = finder.castView(view, R.id.img_good, "field 'img_good'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_groupbuynum, "field 'tv_groupbuynum'");
    target.tv_groupbuynum = finder.castView(view, R.id.tv_groupbuynum, "field 'tv_groupbuynum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_orderinfo, "field 'tv_orderinfo'");
    target.tv_orderinfo = finder.castView(view, R.id.tv_orderinfo, "field 'tv_orderinfo'");
    view = finder.findRequiredView(source, R.id.tv_groupbuyinfo, "field 'tv_groupbuyinfo'");
    target.tv_groupbuyinfo = finder.castView(view, R.id.tv_groupbuyinfo, "field 'tv_groupbuyinfo'");
    view = finder.findRequiredView(source, R.id.circularImageView, "field 'circularImageView'");
    target.circularImageView = finder.castView(view, R.id.circularImageView, "field 'circularImageView'");
  }

  @Override public void unbind(T target) {
    target.img_good = null;
    target.tv_title = null;
    target.tv_groupbuynum = null;
    target.tv_price = null;
    target.tv_state = null;
    target.tv_orderinfo = null;
    target.tv_groupbuyinfo = null;
    target.circularImageView = null;
  }
}
