/*
 * Copies each required child view of a list item into the matching widget field of a
 * MyMasterOrderListRenderer, and clears those fields again. bind runs fourteen lookups, one per
 * field, each as a find-then-cast pair. unbind nulls the same fields. bind must run before the
 * renderer's fields are read, because until then every field is null.
 */
package com.welralio.yuebei.renderer.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyMasterOrderListRenderer$$ViewBinder<T extends MyMasterOrderListRenderer> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes the source root and a view id, and the cast assigns the result to the
   * field's declared type. The text "field '...'" only names the field in the error the finder
   * raises when a required view is absent. A layout without any one of these ids therefore stops
   * the bind at that id, and later fields stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.image_protrait, "field 'imageProtrait'");
    target.imageProtrait = finder.castView(view, R.id.image_protrait, "field 'imageProtrait'");
    view = finder.findRequiredView(source, R.id.bt_one, "field 'bt_one'");
    target.bt_one = finder.castView(view, R.id.bt_one, "field 'bt_one'");
    view = finder.findRequiredView(source, R.id.bt_two, "field 'bt_two'");
    target.bt_two = finder.castView(view, R.id.bt_two, "field 'bt_two'");
    view = finder.findRequiredView(source, R.id.area_buttons, "field 'area_buttons'");
    target.area_buttons = finder.castView(view, R.id.area_buttons, "field 'area_buttons'");
    view = finder.findRequiredView(source, R.id.master_head, "field 'masterHead'");
    target.masterHead = finder.castView(view, R.id.master_head, "field 'masterHead'");
    view = finder.findRequiredView(source, R.id.master_name, "field 'masterName'");
    target.masterName = finder.castView(view, R.id.master_name, "field 'masterName'");
    view = finder.findRequiredView(source, R.id.tv_ican, "field 'tvIcan'");
    target.tvIcan = finder.castView(view, R.id.tv_ican, "field 'tvIcan'");
    view = finder.findRequiredView(source, R.id.tv_mail_type, "field 'tvMailType'");
    target.tvMailType = finder.castView(view, R.id.tv_mail_type, "field 'tvMailType'");
    view = finder.findRequiredView(source, R.id.master_unit, "field 'masterUnit'");
    target.masterUnit = finder.castView(view, R.id.master_unit, "field 'masterUnit'");
    view = finder.findRequiredView(source, R.id.tv_single_price, "field 'tvSinglePrice'");
    target.tvSinglePrice = finder.castView(view, R.id.tv_single_price, "field 'tvSinglePrice'");
    view = finder.findRequiredView(source, R.id.master_size, "field 'masterSize'");
    target.masterSize = finder.castView(view, R.id.master_size, "field 'masterSize'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
  }

  /**
   * Drops every reference that bind set, in the same order, so the target no longer holds the
   * item's views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.tvCreateTime = null;
    target.imageProtrait = null;
    target.bt_one = null;
    target.bt_two = null;
    target.area_buttons = null;
    target.masterHead = null;
    target.masterName = null;
    target.tvIcan = null;
    target.tvMailType = null;
    target.masterUnit = null;
    target.tvSinglePrice = null;
    target.masterSize = null;
    target.tvTotalPrice = null;
  }
}
