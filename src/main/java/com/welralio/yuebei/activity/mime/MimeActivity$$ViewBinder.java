/*
 * Wires the profile fragment's views for ButterKnife. bind finds each required view in the source
 * by resource id, casts it into the matching field of the target, and attaches debounced click
 * listeners that forward to four handler methods on the target. unbind clears only the stored
 * fields, so bind must run before any field is read.
 */
package com.welralio.yuebei.activity.mime;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class MimeActivity$$ViewBinder<T extends com.welralio.yuebei.activity.mime.MimeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source and puts the quoted description in
   * its message, so a layout missing any of these ids fails at bind time instead of leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_protrait, "field 'image_protrait'");
    target.image_protrait = finder.castView(view, R.id.image_protrait, "field 'image_protrait'");
    view = finder.findRequiredView(source, R.id.rl_mimeinfo, "field 'rlMimeinfo'");
    target.rlMimeinfo = finder.castView(view, R.id.rl_mimeinfo, "field 'rlMimeinfo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect'");
    target.ll_collect = finder.castView(view, R.id.ll_collect, "field 'll_collect'");
    // The message icon id is stored in the field tv_message, and the settings icon id below is
    // stored in tv_set; the id and field names differ.
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.iv_msg, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.iv_settings, "field 'tv_set'");
    target.tv_set = finder.castView(view, R.id.iv_settings, "field 'tv_set'");
    view = finder.findRequiredView(source, R.id.rl_advice, "field 'rl_advice'");
    target.rl_advice = finder.castView(view, R.id.rl_advice, "field 'rl_advice'");
    view = finder.findRequiredView(source, R.id.layout_black_list, "field 'layout_black_list'");
    target.layout_black_list = finder.castView(view, R.id.layout_black_list, "field 'layout_black_list'");
    view = finder.findRequiredView(source, R.id.img_hint, "field 'imgHint'");
    target.imgHint = finder.castView(view, R.id.img_hint, "field 'imgHint'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view = finder.findRequiredView(source, R.id.num_money, "field 'num_money'");
    target.num_money = finder.castView(view, R.id.num_money, "field 'num_money'");
    // The four clickable layouts below are not kept in fields; each only gets a listener that
    // calls the named target method. The debouncing listener drops further clicks until the main
    // thread has run the re-enable it posts after a click.
    view = finder.findRequiredView(source, R.id.layout_money, "method 'onMoneyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onMoneyClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sell_order, "method 'onSellOrderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSellOrderClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_manage_service, "method 'onManageServiceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onManageServiceClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_person_auth, "method 'onPersionAuthClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onPersionAuthClick(v);
      }
    });
  }

  /**
   * Nulls the eleven fields set in bind; the listeners stay attached to their views and still
   * reference the target.
   */
  @Override public void unbind(T target) {
    target.image_protrait = null;
    target.rlMimeinfo = null;
    target.tv_name = null;
    target.ll_collect = null;
    target.tv_message = null;
    target.tv_set = null;
    target.rl_advice = null;
    target.layout_black_list = null;
    target.imgHint = null;
    target.rlPhone = null;
    target.num_money = null;
  }
}
