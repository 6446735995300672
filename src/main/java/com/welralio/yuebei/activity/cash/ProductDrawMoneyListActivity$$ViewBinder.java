/*
 * Connects the activity's view fields and tab click handlers to the inflated layout through
 * ButterKnife. bind looks up each id in source with findRequiredView, which fails with the quoted
 * description if the id is absent. It casts a view when the field has a narrower type than View,
 * then attaches debounced click listeners that forward to the activity's four tab methods. unbind
 * clears the ten view fields so the activity no longer holds those views.
 */
package com.welralio.yuebei.activity.cash;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class ProductDrawMoneyListActivity$$ViewBinder<T extends ProductDrawMoneyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    // The underline fields are declared as plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.line_all, "field 'lineAll'");
    target.lineAll = view;
    view = finder.findRequiredView(source, R.id.tv_dsh, "field 'tvDsh'");
    target.tvDsh = finder.castView(view, R.id.tv_dsh, "field 'tvDsh'");
    view = finder.findRequiredView(source, R.id.line_dsh, "field 'lineDsh'");
    target.lineDsh = view;
    view = finder.findRequiredView(source, R.id.tv_yzf, "field 'tvYzf'");
    target.tvYzf = finder.castView(view, R.id.tv_yzf, "field 'tvYzf'");
    view = finder.findRequiredView(source, R.id.line_yzf, "field 'lineYzf'");
    target.lineYzf = view;
    view = finder.findRequiredView(source, R.id.tv_jzf, "field 'tvJzf'");
    target.tvJzf = finder.castView(view, R.id.tv_jzf, "field 'tvJzf'");
    view = finder.findRequiredView(source, R.id.line_jzf, "field 'lineJzf'");
    target.lineJzf = view;
    view = finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
    target.rgGroup = finder.castView(view, R.id.rg_group, "field 'rgGroup'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    // Clicks are taken from the rl_ container ids rather than the text views, so the whole tab
    // area is tappable. DebouncingOnClickListener ignores further clicks until it re-enables
    // itself on the main thread, so a fast double tap calls the tab method once.
    view = finder.findRequiredView(source, R.id.rl_all, "method 'allTabSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.allTabSelect(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_dzf, "method 'dshTabSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.dshTabSelect(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_yzf, "method 'yzfTabSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.yzfTabSelect(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_jzf, "method 'jzfTabSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.jzfTabSelect(p0);
        }
      });
  }

  /**
   * Only fields are nulled here. The click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvAll = null;
    target.lineAll = null;
    target.tvDsh = null;
    target.lineDsh = null;
    target.tvYzf = null;
    target.lineYzf = null;
    target.tvJzf = null;
    target.lineJzf = null;
    target.rgGroup = null;
    target.pager = null;
  }
}
