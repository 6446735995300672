/*
 * Binds the ten views used by SelectCommunityActivity through ButterKnife. bind looks up each view
 * by its resource id in the given source, casts it to the field's declared type and assigns it to
 * the target. unbind nulls the same ten fields, so the target keeps no views after unbinding.
 */
package com.welralio.yuebei.activity.other;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class SelectCommunityActivity$$ViewBinder<T extends SelectCommunityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The single local is reused for each lookup, and each result is cast straight into its field.
    View view;
    // findRequiredView fails when the layout lacks the id, so every one of these ids must exist in
    // the screen's layout.
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.ll_list, "field 'll_list'");
    target.ll_list = finder.castView(view, R.id.ll_list, "field 'll_list'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rl_nodata'");
    target.rl_nodata = finder.castView(view, R.id.rl_nodata, "field 'rl_nodata'");
    view = finder.findRequiredView(source, R.id.rl_data, "field 'rl_data'");
    target.rl_data = finder.castView(view, R.id.rl_data, "field 'rl_data'");
    view = finder.findRequiredView(source, R.id.btn_applyservice, "field 'btn_applyservice'");
    target.btn_applyservice = finder.castView(view, R.id.btn_applyservice, "field 'btn_applyservice'");
    view = finder.findRequiredView(source, R.id.btn_applyservice2, "field 'btn_applyservice2'");
    target.btn_applyservice2 = finder.castView(view, R.id.btn_applyservice2, "field 'btn_applyservice2'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.tv_servicessites, "field 'tv_servicessites'");
    target.tv_servicessites = finder.castView(view, R.id.tv_servicessites, "field 'tv_servicessites'");
    view = finder.findRequiredView(source, R.id.ll_mycommunity, "field 'll_mycommunity'");
    target.ll_mycommunity = finder.castView(view, R.id.ll_mycommunity, "field 'll_mycommunity'");
    view = finder.findRequiredView(source, R.id.tv_bind_community, "field 'tv_bind_community'");
    target.tv_bind_community = finder.castView(view, R.id.tv_bind_community, "field 'tv_bind_community'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here; a field added to bind needs a matching null here
    // too.
    target.rl_search = null;
    target.ll_list = null;
    target.rl_nodata = null;
    target.rl_data = null;
    target.btn_applyservice = null;
    target.btn_applyservice2 = null;
    target.tv_location = null;
    target.tv_servicessites = null;
    target.ll_mycommunity = null;
    target.tv_bind_community = null;
  }
}
