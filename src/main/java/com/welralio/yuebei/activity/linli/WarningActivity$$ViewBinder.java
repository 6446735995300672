/*
 * Connects the seven TextView fields of WarningActivity to views in the inflated layout, and
 * disconnects them again. bind looks up each id with findRequiredView, so every view is treated as
 * required, and then casts it into the matching field. unbind sets every field back to null so the
 * activity no longer holds the views.
 */
package com.welralio.yuebei.activity.linli;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class WarningActivity$$ViewBinder<T extends com.welralio.yuebei.activity.linli.WarningActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the target field for the Finder's error text. bind must
   * run after the layout is inflated so that every id can be found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.warning_item1, "field 'warningItem1'");
    target.warningItem1 = finder.castView(view, R.id.warning_item1, "field 'warningItem1'");
    view = finder.findRequiredView(source, R.id.warning_item2, "field 'warningItem2'");
    target.warningItem2 = finder.castView(view, R.id.warning_item2, "field 'warningItem2'");
    view = finder.findRequiredView(source, R.id.warning_item3, "field 'warningItem3'");
    target.warningItem3 = finder.castView(view, R.id.warning_item3, "field 'warningItem3'");
    view = finder.findRequiredView(source, R.id.warning_item4, "field 'warningItem4'");
    target.warningItem4 = finder.castView(view, R.id.warning_item4, "field 'warningItem4'");
    view = finder.findRequiredView(source, R.id.warning_item5, "field 'warningItem5'");
    target.warningItem5 = finder.castView(view, R.id.warning_item5, "field 'warningItem5'");
    view = finder.findRequiredView(source, R.id.warning_item6, "field 'warningItem6'");
    target.warningItem6 = finder.castView(view, R.id.warning_item6, "field 'warningItem6'");
    view = finder.findRequiredView(source, R.id.warning_item7, "field 'warningItem7'");
    target.warningItem7 = finder.castView(view, R.id.warning_item7, "field 'warningItem7'");
  }

  /**
   * Clears the same seven fields that bind filled, releasing the view references. The fields stay
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.warningItem1 = null;
    target.warningItem2 = null;
    target.warningItem3 = null;
    target.warningItem4 = null;
    target.warningItem5 = null;
    target.warningItem6 = null;
    target.warningItem7 = null;
  }
}
