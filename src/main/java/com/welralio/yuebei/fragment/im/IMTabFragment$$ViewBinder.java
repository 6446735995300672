/*
 * Connects IMTabFragment's fields and click handling to the views in its layout. bind looks up
 * each id in source, casts it to the field's type and assigns it to target. The message, inform
 * and common-icon views get listeners that filter rapid repeated clicks and forward to
 * target.onClick. unbind nulls the view fields.
 */
package com.welralio.yuebei.fragment.im;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.core.view.common.PagerSlidingTabStrip;
import com.welralio.yuebei.R;

public class IMTabFragment$$ViewBinder<T extends IMTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source; the description string names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // line1 and line2 are plain View fields, so they need no cast.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onClick'");
    target.rlMsg = finder.castView(view, R.id.rl_msg, "field 'rlMsg'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_inform, "field 'tvInform'");
    target.tvInform = finder.castView(view, R.id.tv_inform, "field 'tvInform'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.rl_inform, "field 'rlInform' and method 'onClick'");
    target.rlInform = finder.castView(view, R.id.rl_inform, "field 'rlInform'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager_msg, "field 'viewpager_msg'");
    target.viewpager_msg = finder.castView(view, R.id.viewpager_msg, "field 'viewpager_msg'");
    view = finder.findRequiredView(source, R.id.tv_msgnum, "field 'tvMsgnum'");
    target.tvMsgnum = finder.castView(view, R.id.tv_msgnum, "field 'tvMsgnum'");
    // This view is only given a click listener and is not kept in any field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.icon_common, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvMsg = null;
    target.line1 = null;
    target.rlMsg = null;
    target.tvInform = null;
    target.line2 = null;
    target.rlInform = null;
    target.tabs = null;
    target.viewpager_msg = null;
    target.tvMsgnum = null;
  }
}
