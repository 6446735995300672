/*
 * Connects the widgets of an EditServiceActivity layout to the activity's fields, and later clears
 * them. bind looks each id up in source through ButterKnife's Finder, casts the view it finds to
 * the declared type of the matching field, and stores it on target. unbind sets the same
 * twenty-eight fields back to null. The two methods must stay in step: a field that bind sets but
 * unbind never clears keeps its view referenced after unbinding.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class EditServiceActivity$$ViewBinder<T extends com.welralio.yuebei.activity.master.EditServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches, such as the activity itself or a root view, so bind
   * has to run after the layout is inflated. findRequiredView fails with an exception that names
   * the quoted field when an id is absent. bind then stops at the first missing view, and the
   * fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is only scratch space reused by every lookup. Only the typed assignment to the target
    // field lasts past this method.
    View view;
    // The quoted description is used only in the error text, so it must name the field that the
    // next line assigns. Otherwise a failure points a maintainer at the wrong widget.
    view = finder.findRequiredView(source, R.id.et_can, "field 'et_can'");
    // castView converts the view to the type of target.et_can. If the layout puts a widget of
    // another class under this id, the call fails with an exception instead of storing a mistyped
    // reference.
    target.et_can = finder.castView(view, R.id.et_can, "field 'et_can'");
    view = finder.findRequiredView(source, R.id.et_sale, "field 'et_sale'");
    target.et_sale = finder.castView(view, R.id.et_sale, "field 'et_sale'");
    view = finder.findRequiredView(source, R.id.ll_unit, "field 'll_unit'");
    target.ll_unit = finder.castView(view, R.id.ll_unit, "field 'll_unit'");
    view = finder.findRequiredView(source, R.id.select_unit, "field 'select_unit'");
    target.select_unit = finder.castView(view, R.id.select_unit, "field 'select_unit'");
    view = finder.findRequiredView(source, R.id.ll_skill, "field 'll_skill'");
    target.ll_skill = finder.castView(view, R.id.ll_skill, "field 'll_skill'");
    view = finder.findRequiredView(source, R.id.select_skill, "field 'select_skill'");
    target.select_skill = finder.castView(view, R.id.select_skill, "field 'select_skill'");
    view = finder.findRequiredView(source, R.id.et_input_content, "field 'et_input_content'");
    target.et_input_content = finder.castView(view, R.id.et_input_content, "field 'et_input_content'");
    view = finder.findRequiredView(source, R.id.select_go, "field 'select_go'");
    target.select_go = finder.castView(view, R.id.select_go, "field 'select_go'");
    view = finder.findRequiredView(source, R.id.select_come, "field 'select_come'");
    target.select_come = finder.castView(view, R.id.select_come, "field 'select_come'");
    view = finder.findRequiredView(source, R.id.select_online, "field 'select_online'");
    target.select_online = finder.castView(view, R.id.select_online, "field 'select_online'");
    view = finder.findRequiredView(source, R.id.ll_service_time, "field 'll_service_time'");
    target.ll_service_time = finder.castView(view, R.id.ll_service_time, "field 'll_service_time'");
    view = finder.findRequiredView(source, R.id.select_service_time, "field 'select_service_time'");
    target.select_service_time = finder.castView(view, R.id.select_service_time, "field 'select_service_time'");
    view = finder.findRequiredView(source, R.id.ll_service_address, "field 'll_service_address'");
    target.ll_service_address = finder.castView(view, R.id.ll_service_address, "field 'll_service_address'");
    view = finder.findRequiredView(source, R.id.ll_et_distance, "field 'll_et_distance'");
    target.ll_et_distance = finder.castView(view, R.id.ll_et_distance, "field 'll_et_distance'");
    view = finder.findRequiredView(source, R.id.select_service_address, "field 'select_service_address'");
    target.select_service_address = finder.castView(view, R.id.select_service_address, "field 'select_service_address'");
    view = finder.findRequiredView(source, R.id.ll_service_detail, "field 'll_service_detail'");
    target.ll_service_detail = finder.castView(view, R.id.ll_service_detail, "field 'll_service_detail'");
    view = finder.findRequiredView(source, R.id.et_service_sale, "field 'et_service_sale'");
    target.et_service_sale = finder.castView(view, R.id.et_service_sale, "field 'et_service_sale'");
    // select_1, select_2, select_5 and select_10 are each bound in their own lookup, in the same
    // way as the other widgets. A new option added to the layout needs both a lookup here and a
    // matching null line in unbind.
    view = finder.findRequiredView(source, R.id.select_1, "field 'select_1'");
    target.select_1 = finder.castView(view, R.id.select_1, "field 'select_1'");
    view = finder.findRequiredView(source, R.id.select_2, "field 'select_2'");
    target.select_2 = finder.castView(view, R.id.select_2, "field 'select_2'");
    view = finder.findRequiredView(source, R.id.select_5, "field 'select_5'");
    target.select_5 = finder.castView(view, R.id.select_5, "field 'select_5'");
    view = finder.findRequiredView(source, R.id.select_10, "field 'select_10'");
    target.select_10 = finder.castView(view, R.id.select_10, "field 'select_10'");
    view = finder.findRequiredView(source, R.id.select_city, "field 'select_city'");
    target.select_city = finder.castView(view, R.id.select_city, "field 'select_city'");
    view = finder.findRequiredView(source, R.id.select_other, "field 'select_other'");
    target.select_other = finder.castView(view, R.id.select_other, "field 'select_other'");
    view = finder.findRequiredView(source, R.id.et_distance, "field 'et_distance'");
    target.et_distance = finder.castView(view, R.id.et_distance, "field 'et_distance'");
    // btn_send, the image widgets and add_images_count follow the same required-view rule, so
    // removing one from the layout breaks bind for the whole screen.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view = finder.findRequiredView(source, R.id.add_image_cover, "field 'add_image_cover'");
    target.add_image_cover = finder.castView(view, R.id.add_image_cover, "field 'add_image_cover'");
    view = finder.findRequiredView(source, R.id.ll_add_image, "field 'll_add_image'");
    target.ll_add_image = finder.castView(view, R.id.ll_add_image, "field 'll_add_image'");
    view = finder.findRequiredView(source, R.id.add_images_count, "field 'add_images_count'");
    target.add_images_count = finder.castView(view, R.id.add_images_count, "field 'add_images_count'");
  }

  /**
   * unbind performs no lookups, so it also works after a bind that stopped early: setting a field
   * that is already null back to null changes nothing. Afterwards the target holds none of these
   * views, and any access to them before another bind finds null.
   */
  @Override public void unbind(T target) {
    target.et_can = null;
    target.et_sale = null;
    target.ll_unit = null;
    target.select_unit = null;
    target.ll_skill = null;
    target.select_skill = null;
    target.et_input_content = null;
    target.select_go = null;
    target.select_come = null;
    target.select_online = null;
    target.ll_service_time = null;
    target.select_service_time = null;
    target.ll_service_address = null;
    target.ll_et_distance = null;
    target.select_service_address = null;
    target.ll_service_detail = null;
    target.et_service_sale = null;
    target.select_1 = null;
    target.select_2 = null;
    target.select_5 = null;
    target.select_10 = null;
    target.select_city = null;
    target.select_other = null;
    target.et_distance = null;
    target.btn_send = null;
    target.add_image_cover = null;
    target.ll_add_image = null;
    target.add_images_count = null;
  }
}
