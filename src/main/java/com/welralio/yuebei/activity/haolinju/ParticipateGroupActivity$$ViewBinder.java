/*
 * Attaches twenty-three views of a ParticipateGroupActivity layout to its fields and detaches them
 * again. bind finds each view by id in the source and casts it to the field's declared type, and
 * unbind nulls every field that bind sets. Both lists have to name the same fields, or a view is
 * either never assigned or kept after unbinding.
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class ParticipateGroupActivity$$ViewBinder<T extends ParticipateGroupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order listed and stop at the first failure. A missing id therefore leaves
   * every field after it unassigned, while the fields before it already hold views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines is a required lookup followed by a cast. The quoted text is what appears
    // in the error when the id is absent or the view has the wrong class.
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.tv_p_price, "field 'tvPPrice'");
    target.tvPPrice = finder.castView(view, R.id.tv_p_price, "field 'tvPPrice'");
    // Ids and field names are spelled differently here: R.id.tv_p_num goes to tvPnum and
    // R.id.tv_p_price goes to tvPPrice. The quoted text follows the field name, so search by the
    // field name when tracing an error.
    view = finder.findRequiredView(source, R.id.tv_p_num, "field 'tvPnum'");
    target.tvPnum = finder.castView(view, R.id.tv_p_num, "field 'tvPnum'");
    // The day, hour, minute and second views are bound as four separate fields, and each one must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'");
    target.tvMin = finder.castView(view, R.id.tv_min, "field 'tvMin'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tv_lacknum, "field 'tvLacknum'");
    target.tvLacknum = finder.castView(view, R.id.tv_lacknum, "field 'tvLacknum'");
    view = finder.findRequiredView(source, R.id.tag_img, "field 'tagImg'");
    target.tagImg = finder.castView(view, R.id.tag_img, "field 'tagImg'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    // Round and step views come in three numbered pairs. Renaming one id means changing both its
    // lookup line and its cast line.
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
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
  }

  /**
   * Nulling the fields drops the activity's references to the views, so the activity must not read
   * them after this call.
   */
  @Override public void unbind(T target) {
    target.itemImg = null;
    target.layoutRoot = null;
    target.tvName = null;
    target.tvTop = null;
    target.tvPPrice = null;
    target.tvPnum = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSecond = null;
    target.tvLacknum = null;
    target.tagImg = null;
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
    target.llTime = null;
  }
}
