/*
 * Attaches the goods detail screen's bound view fields to their layout views, and later detaches
 * them. bind resolves each resource ID inside source through the ButterKnife finder, casts the
 * view to the field's declared type and assigns it to the target. unbind sets the same
 * twenty-seven fields to null. Every lookup is required, so the layout must contain all
 * twenty-seven IDs.
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class GoodspDetailActivity$$ViewBinder<T extends com.welralio.yuebei.activity.haolinju.GoodspDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted text carries the Java field name, not the ID, so a missing view is reported as,
    // for example, field 'tvPPrice', while the lookup used tv_p_price.
    View view;
    // The first lookup that fails stops bind with an exception, so the fields after it stay
    // unassigned.
    view = finder.findRequiredView(source, R.id.homePage_autoView, "field 'homePageAutoView'");
    target.homePageAutoView = finder.castView(view, R.id.homePage_autoView, "field 'homePageAutoView'");
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.tv_name1, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.tv_p_price, "field 'tvPPrice'");
    target.tvPPrice = finder.castView(view, R.id.tv_p_price, "field 'tvPPrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tvSales'");
    target.tvSales = finder.castView(view, R.id.tv_sales, "field 'tvSales'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.time_bg, "field 'timeBg'");
    target.timeBg = finder.castView(view, R.id.time_bg, "field 'timeBg'");
    view = finder.findRequiredView(source, R.id.time_img, "field 'timeImg'");
    target.timeImg = finder.castView(view, R.id.time_img, "field 'timeImg'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tag_img, "field 'tagImg'");
    target.tagImg = finder.castView(view, R.id.tag_img, "field 'tagImg'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    // The three round and step pairs follow the ID suffixes 1 to 3 in turn; each field must match
    // the view class its declaration expects, or castView fails.
    view = finder.findRequiredView(source, R.id.tv_round1, "field 'tvRound1'");
    target.tvRound1 = finder.castView(view, R.id.tv_round1, "field 'tvRound1'");
    view = finder.findRequiredView(source, R.id.tv_step1, "field 'tvStep1'");
    target.tvStep1 = finder.castView(view, R.id.tv_step1, "field 'tvStep1'");
    view = finder.findRequiredView(source, R.id.tv_round2, "field 'tvRound2'");
    target.tvRound2 = finder.castView(view, R.id.tv_round2, "field 'tvRound2'");
    view = finder.findRequiredView(source, R.id.tv_step2, "field 'tvStep2'");
    target.tvStep2 = finder.castView(view, R.id.tv_step2, "field 'tvStep2'");
    view = finder.findRequiredView(source, R.id.tv_round3, "field 'tvRound3'");
    target.tvRound3 = finder.castView(view, R.id.tv_round3, "field 'tvRound3'");
    view = finder.findRequiredView(source, R.id.tv_step3, "field 'tvStep3'");
    target.tvStep3 = finder.castView(view, R.id.tv_step3, "field 'tvStep3'");
    view = finder.findRequiredView(source, R.id.lv_img, "field 'lvImg'");
    target.lvImg = finder.castView(view, R.id.lv_img, "field 'lvImg'");
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gvImg'");
    target.gvImg = finder.castView(view, R.id.gv_img, "field 'gvImg'");
    view = finder.findRequiredView(source, R.id.gv_img_footer, "field 'gvImgFooter'");
    target.gvImgFooter = finder.castView(view, R.id.gv_img_footer, "field 'gvImgFooter'");
    view = finder.findRequiredView(source, R.id.ll_gridview, "field 'llGridview'");
    target.llGridview = finder.castView(view, R.id.ll_gridview, "field 'llGridview'");
    // tvJkq is the last required view; adding a field means adding its lookup here and its reset
    // in unbind.
    view = finder.findRequiredView(source, R.id.tv_jkq, "field 'tvJkq'");
    target.tvJkq = finder.castView(view, R.id.tv_jkq, "field 'tvJkq'");
  }

  @Override
  public void unbind(T target) {
    // This clears the same twenty-seven fields bind assigned, in the same order, so the activity
    // stops referencing the released view hierarchy; any field read after this is null.
    target.homePageAutoView = null;
    target.layoutRoot = null;
    target.tvName = null;
    target.tvTime1 = null;
    target.tvName1 = null;
    target.tvPPrice = null;
    target.tvPrice = null;
    target.tvSales = null;
    target.tvUnit = null;
    target.timeBg = null;
    target.timeImg = null;
    target.tvTime = null;
    target.tvTag = null;
    target.tagImg = null;
    target.tvStatus = null;
    target.tvRule = null;
    target.tvRound1 = null;
    target.tvStep1 = null;
    target.tvRound2 = null;
    target.tvStep2 = null;
    target.tvRound3 = null;
    target.tvStep3 = null;
    target.lvImg = null;
    target.gvImg = null;
    target.gvImgFooter = null;
    target.llGridview = null;
    target.tvJkq = null;
  }
}
