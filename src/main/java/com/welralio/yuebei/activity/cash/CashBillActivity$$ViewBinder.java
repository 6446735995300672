/*
 * Connects a CashBillActivity to its inflated layout through ButterKnife. bind looks up twelve
 * views by id and stores them in the activity's package-private fields, and attaches click
 * forwarding for the help and change-time buttons. unbind clears those same fields so the activity
 * no longer holds the views.
 */
package com.welralio.yuebei.activity.cash;

import android.view.View;

import com.welralio.yuebei.R;

public class CashBillActivity$$ViewBinder<T extends CashBillActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs findRequiredView with castView. findRequiredView fails with the quoted field
   * description if the id is absent from source, and castView converts the view to the field's
   * declared type. A layout missing any of these ids therefore cannot be bound.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layout_root'");
    target.layout_root = finder.castView(view, R.id.layout_root, "field 'layout_root'");
    view = finder.findRequiredView(source, R.id.layout_target, "field 'layout_target'");
    target.layout_target = finder.castView(view, R.id.layout_target, "field 'layout_target'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tv_earn, "field 'tvEarn'");
    target.tvEarn = finder.castView(view, R.id.tv_earn, "field 'tvEarn'");
    view = finder.findRequiredView(source, R.id.tv_cash, "field 'tvCash'");
    target.tvCash = finder.castView(view, R.id.tv_cash, "field 'tvCash'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    view = finder.findRequiredView(source, R.id.desc_earn, "field 'desc_earn'");
    target.desc_earn = finder.castView(view, R.id.desc_earn, "field 'desc_earn'");
    view = finder.findRequiredView(source, R.id.tv_cash_desc, "field 'tv_cash_desc'");
    target.tv_cash_desc = finder.castView(view, R.id.tv_cash_desc, "field 'tv_cash_desc'");
    view = finder.findRequiredView(source, R.id.ib_help, "field 'ibHelp' and method 'onHelpClick'");
    target.ibHelp = finder.castView(view, R.id.ib_help, "field 'ibHelp'");
    // Clicks on the help button go through ButterKnife's debouncing listener, which drops a click
    // that arrives right after another, and then call onHelpClick with the clicked view.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onHelpClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tips, "field 'layoutTips'");
    target.layoutTips = finder.castView(view, R.id.layout_tips, "field 'layoutTips'");
    view = finder.findRequiredView(source, R.id.bt_change_time, "field 'bt_change_time' and method 'onChangeTime'");
    // The field is declared as a plain View, so the found view is stored without a cast. Its click
    // listener, which forwards to onChangeTime, is attached afterwards.
    target.bt_change_time = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onChangeTime(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set; the click listeners on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.layout_root = null;
    target.layout_target = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvEarn = null;
    target.tvCash = null;
    target.tvRecharge = null;
    target.desc_earn = null;
    target.tv_cash_desc = null;
    target.ibHelp = null;
    target.layoutTips = null;
    target.bt_change_time = null;
  }
}
