/*
 * Binds nine required views of the pay-success screen to fields on the target and wires three of
 * them to the target's onClick through debouncing listeners. Each view is looked up, cast and
 * stored. For the clickable ones, the same view reference then gets a listener that forwards the
 * clicked view, so onClick can switch on its id. unbind nulls all nine fields.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class MasterPaySuccessActivity$$ViewBinder<T extends MasterPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup so that the listener is attached to the same instance
    // that was cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    // The description mentions both the field and method 'onClick' because this id backs a field
    // binding and a click binding.
    view = finder.findRequiredView(source, R.id.tv_attestation, "field 'tvAttestation' and method 'onClick'");
    target.tvAttestation = finder.castView(view, R.id.tv_attestation, "field 'tvAttestation'");
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = finder.castView(view, R.id.tv_publish, "field 'tvPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Field names such as tv_share are used exactly as they are declared on the target.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tv_service_name'");
    target.tv_service_name = finder.castView(view, R.id.tv_service_name, "field 'tv_service_name'");
    view = finder.findRequiredView(source, R.id.tv_service_type, "field 'tv_service_type'");
    target.tv_service_type = finder.castView(view, R.id.tv_service_type, "field 'tv_service_type'");
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tv_service_price'");
    target.tv_service_price = finder.castView(view, R.id.tv_service_price, "field 'tv_service_price'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.tvHint = null;
    target.tvTag = null;
    target.tvAttestation = null;
    target.tvPublish = null;
    target.tv_share = null;
    target.tv_price = null;
    target.tv_service_name = null;
    target.tv_service_type = null;
    target.tv_service_price = null;
  }
}
