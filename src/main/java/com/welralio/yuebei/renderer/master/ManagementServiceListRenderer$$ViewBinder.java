/*
 * Wires ManagementServiceListRenderer to its inflated row. Each id is looked up in the source
 * view, cast to the type of the matching field and stored on the target. Seven action views get
 * debouncing click listeners that all call the same onClick, which tells them apart by view id.
 * Four of those action views are also kept as fields, while item_tv_stock, item_tv_off_edit and
 * item_tv_off_stock only get listeners. unbind nulls every field that bind set but leaves all
 * listeners attached to the views.
 */
package com.welralio.yuebei.renderer.master;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class ManagementServiceListRenderer$$ViewBinder<T extends ManagementServiceListRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each lookup and the cast after it must
    // name the same id; the quoted text only labels the error if a lookup or cast fails.
    View view;
    // findRequiredView throws when the id is missing from the layout returned by getLayoutId, and
    // castView throws when the view is not of the field's declared type, so the layout must match
    // every pair below.
    view = finder.findRequiredView(source, R.id.item_tv_time, "field 'itemTvTime'");
    target.itemTvTime = finder.castView(view, R.id.item_tv_time, "field 'itemTvTime'");
    view = finder.findRequiredView(source, R.id.item_tv_category, "field 'itemTvCategory'");
    target.itemTvCategory = finder.castView(view, R.id.item_tv_category, "field 'itemTvCategory'");
    view = finder.findRequiredView(source, R.id.item_image_protrait, "field 'itemImageProtrait'");
    target.itemImageProtrait = finder.castView(view, R.id.item_image_protrait, "field 'itemImageProtrait'");
    view = finder.findRequiredView(source, R.id.item_tv_name, "field 'itemTvName'");
    target.itemTvName = finder.castView(view, R.id.item_tv_name, "field 'itemTvName'");
    view = finder.findRequiredView(source, R.id.item_tv_cast, "field 'itemTvCast'");
    target.itemTvCast = finder.castView(view, R.id.item_tv_cast, "field 'itemTvCast'");
    view = finder.findRequiredView(source, R.id.item_tv_postage, "field 'itemTvPostage'");
    target.itemTvPostage = finder.castView(view, R.id.item_tv_postage, "field 'itemTvPostage'");
    view = finder.findRequiredView(source, R.id.item_tv_salecount, "field 'itemTvSalecount'");
    target.itemTvSalecount = finder.castView(view, R.id.item_tv_salecount, "field 'itemTvSalecount'");
    view = finder.findRequiredView(source, R.id.item_tv_scancount, "field 'itemTvScancount'");
    target.itemTvScancount = finder.castView(view, R.id.item_tv_scancount, "field 'itemTvScancount'");
    view = finder.findRequiredView(source, R.id.item_tv_stockcount, "field 'itemTvStockcount'");
    target.itemTvStockcount = finder.castView(view, R.id.item_tv_stockcount, "field 'itemTvStockcount'");
    // The edit button is both stored and made clickable, and the listener is set on the view just
    // cast, so the field and the handler refer to the same view.
    view = finder.findRequiredView(source, R.id.item_tv_on_edit, "field 'itemTvOnEdit' and method 'onClick'");
    target.itemTvOnEdit = finder.castView(view, R.id.item_tv_on_edit, "field 'itemTvOnEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The offline, online and delete buttons repeat this pattern, each with its own listener
    // instance; ButterKnife's debouncing drops a tap that follows a handled tap too closely.
    view = finder.findRequiredView(source, R.id.item_tv_offline, "field 'itemTvOffline' and method 'onClick'");
    target.itemTvOffline = finder.castView(view, R.id.item_tv_offline, "field 'itemTvOffline'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.item_tv_online, "field 'itemTvOnline' and method 'onClick'");
    target.itemTvOnline = finder.castView(view, R.id.item_tv_online, "field 'itemTvOnline'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.item_tv_off_del, "field 'itemTvOffDel' and method 'onClick'");
    target.itemTvOffDel = finder.castView(view, R.id.item_tv_off_del, "field 'itemTvOffDel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The expandable-text parts are required like every other id, so the row fails to bind if any
    // of the three is absent.
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'expandableText'");
    target.expandableText = finder.castView(view, R.id.expandable_text, "field 'expandableText'");
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'expandCollapse'");
    target.expandCollapse = finder.castView(view, R.id.expand_collapse, "field 'expandCollapse'");
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'expandTextView'");
    target.expandTextView = finder.castView(view, R.id.expand_text_view, "field 'expandTextView'");
    view = finder.findRequiredView(source, R.id.item_tv_service_type, "field 'itemTvServiceType'");
    target.itemTvServiceType = finder.castView(view, R.id.item_tv_service_type, "field 'itemTvServiceType'");
    // These two groups are the on-shelf and off-shelf button sets that render swaps by status, so
    // both must exist even though only one is shown at a time.
    view = finder.findRequiredView(source, R.id.item_ll_on, "field 'itemLlOn'");
    target.itemLlOn = finder.castView(view, R.id.item_ll_on, "field 'itemLlOn'");
    view = finder.findRequiredView(source, R.id.item_ll_off, "field 'itemLlOff'");
    target.itemLlOff = finder.castView(view, R.id.item_ll_off, "field 'itemLlOff'");
    view = finder.findRequiredView(source, R.id.item_tv_service_shield, "field 'itemTvServiceShield'");
    target.itemTvServiceShield = finder.castView(view, R.id.item_tv_service_shield, "field 'itemTvServiceShield'");
    // These three ids are required and clickable but not stored, so unbind has nothing to clear
    // for them; the two stock ids lead to the same stock dialog in onClick.
    view = finder.findRequiredView(source, R.id.item_tv_stock, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.item_tv_off_edit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.item_tv_off_stock, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Only references are cleared here. The views keep their listeners, and those listeners still
   * hold target.
   */
  @Override public void unbind(T target) {
    target.itemTvTime = null;
    target.itemTvCategory = null;
    target.itemImageProtrait = null;
    target.itemTvName = null;
    target.itemTvCast = null;
    target.itemTvPostage = null;
    target.itemTvSalecount = null;
    target.itemTvScancount = null;
    target.itemTvStockcount = null;
    target.itemTvOnEdit = null;
    target.itemTvOffline = null;
    target.itemTvOnline = null;
    target.itemTvOffDel = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.expandTextView = null;
    target.itemTvServiceType = null;
    target.itemLlOn = null;
    target.itemLlOff = null;
    target.itemTvServiceShield = null;
  }
}
