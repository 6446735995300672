/*
 * Binds three views of the activity's layout to its fields by resource id and clears them again.
 * bind must run after the layout exists in source, and unbind later drops the references. Each
 * lookup is required, so a missing id or wrong view type stops bind with an error naming the
 * field.
 */
package com.welralio.yuebei.activity.linli;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class NeighboursDetailActivity$$ViewBinder<T extends com.welralio.yuebei.activity.linli.NeighboursDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    // The emojilayout field is found under R.id.root rather than an id matching its name, so the
    // layout's root id must stay in step with this lookup.
    view = finder.findRequiredView(source, R.id.root, "field 'emojilayout'");
    target.emojilayout = finder.castView(view, R.id.root, "field 'emojilayout'");
    view = finder.findRequiredView(source, R.id.list_comments_tv, "field 'commentTv'");
    target.commentTv = finder.castView(view, R.id.list_comments_tv, "field 'commentTv'");
  }

  @Override public void unbind(T target) {
    target.layoutRoot = null;
    target.emojilayout = null;
    target.commentTv = null;
  }
}
