/*
 * Wires the fragment's view fields and click handlers to views found in a layout source, and
 * clears those fields again. bind looks up each required view by id, casts it to the declared
 * field type and stores it on the target. Two views also get click listeners that forward to the
 * target's handler methods. unbind nulls every field that bind assigned, so field access between
 * the two calls sees live views and after unbind sees null.
 */
package com.welralio.yuebei.fragment.master;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class PublishSecondStepFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.master.PublishSecondStepFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with its description string if the id is not in source, so every
   * id here must exist in the inflated layout; the string names the field or method that needed
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textTitleLimit, "field 'textTitleLimit'");
    // castView converts the found view to the type of the target field, so a layout whose view
    // type differs from the declared field fails here rather than at first use.
    target.textTitleLimit = finder.castView(view, R.id.textTitleLimit, "field 'textTitleLimit'");
    view = finder.findRequiredView(source, R.id.textdescLimit, "field 'textdescLimit'");
    target.textdescLimit = finder.castView(view, R.id.textdescLimit, "field 'textdescLimit'");
    view = finder.findRequiredView(source, R.id.categoryName, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.categoryName, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.skillName, "field 'skillName'");
    target.skillName = finder.castView(view, R.id.skillName, "field 'skillName'");
    view = finder.findRequiredView(source, R.id.tv_unitlimit, "field 'tv_unitlimit'");
    target.tv_unitlimit = finder.castView(view, R.id.tv_unitlimit, "field 'tv_unitlimit'");
    view = finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'");
    target.etUnit = finder.castView(view, R.id.et_unit, "field 'etUnit'");
    view = finder.findRequiredView(source, R.id.et_sale, "field 'etSale'");
    target.etSale = finder.castView(view, R.id.et_sale, "field 'etSale'");
    view = finder.findRequiredView(source, R.id.et_stock, "field 'etStock'");
    target.etStock = finder.castView(view, R.id.et_stock, "field 'etStock'");
    view = finder.findRequiredView(source, R.id.ll_stock, "field 'll_stock'");
    target.ll_stock = finder.castView(view, R.id.ll_stock, "field 'll_stock'");
    view = finder.findRequiredView(source, R.id.iv_image_info_status_arrow_down, "field 'ivImageInfoStatusArrowDown'");
    target.ivImageInfoStatusArrowDown = finder.castView(view, R.id.iv_image_info_status_arrow_down, "field 'ivImageInfoStatusArrowDown'");
    view = finder.findRequiredView(source, R.id.tv_image_info_status, "field 'tvImageInfoStatus'");
    target.tvImageInfoStatus = finder.castView(view, R.id.tv_image_info_status, "field 'tvImageInfoStatus'");
    view = finder.findRequiredView(source, R.id.rl_image_info, "field 'rlImageInfo'");
    target.rlImageInfo = finder.castView(view, R.id.rl_image_info, "field 'rlImageInfo'");
    // The same view backs both the llImageInfo field and the onImageInfoClick handler, which is
    // why the description names both.
    view = finder.findRequiredView(source, R.id.ll_image_info, "field 'llImageInfo' and method 'onImageInfoClick'");
    target.llImageInfo = finder.castView(view, R.id.ll_image_info, "field 'llImageInfo'");
    // DebouncingOnClickListener suppresses rapid repeat taps before calling doClick, so
    // onImageInfoClick is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onImageInfoClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.textServiceTitle, "field 'textServiceTitle'");
    target.textServiceTitle = finder.castView(view, R.id.textServiceTitle, "field 'textServiceTitle'");
    view = finder.findRequiredView(source, R.id.et_service_desc, "field 'etServiceDesc'");
    target.etServiceDesc = finder.castView(view, R.id.et_service_desc, "field 'etServiceDesc'");
    view = finder.findRequiredView(source, R.id.pic_grid, "field 'mIconGridView'");
    target.mIconGridView = finder.castView(view, R.id.pic_grid, "field 'mIconGridView'");
    // categoryLayout is looked up only to attach the onSkillClick handler; no field keeps it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.categoryLayout, "method 'onSkillClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSkillClick(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the sixteen fields assigned in bind; listeners set on the views are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.textTitleLimit = null;
    target.textdescLimit = null;
    target.categoryName = null;
    target.skillName = null;
    target.tv_unitlimit = null;
    target.etUnit = null;
    target.etSale = null;
    target.etStock = null;
    target.ll_stock = null;
    target.ivImageInfoStatusArrowDown = null;
    target.tvImageInfoStatus = null;
    target.rlImageInfo = null;
    target.llImageInfo = null;
    target.textServiceTitle = null;
    target.etServiceDesc = null;
    target.mIconGridView = null;
  }
}
