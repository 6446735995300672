/*
 * Looks up 28 views by id in the source on bind, checks each against its field type and stores it
 * in the matching SendServiceActivity field; unbind sets all 28 fields back to null. The fields
 * are EditText inputs, ViewGroup containers, TextView labels and buttons, and one SimpleDraweeView
 * image.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SendServiceActivity$$ViewBinder<T extends SendServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local view holds each lookup only until it has been cast and stored.
    View view;
    // findRequiredView throws, naming the field, when the id is missing, so binding stops there
    // and the later fields stay unassigned.
    view = finder.findRequiredView(source, R.id.et_can, "field 'et_can'");
    // castView throws with the same field description if the found view is not an EditText.
    target.et_can = (EditText) finder.castView(view, R.id.et_can, "field 'et_can'");
    view = finder.findRequiredView(source, R.id.et_sale, "field 'et_sale'");
    target.et_sale = (EditText) finder.castView(view, R.id.et_sale, "field 'et_sale'");
    view = finder.findRequiredView(source, R.id.ll_unit, "field 'll_unit'");
    // Container fields are typed as ViewGroup, so the layout may use any layout class for them.
    target.ll_unit = (ViewGroup) finder.castView(view, R.id.ll_unit, "field 'll_unit'");
    view = finder.findRequiredView(source, R.id.select_unit, "field 'select_unit'");
    target.select_unit = (TextView) finder.castView(view, R.id.select_unit, "field 'select_unit'");
    view = finder.findRequiredView(source, R.id.ll_skill, "field 'll_skill'");
    target.ll_skill = (ViewGroup) finder.castView(view, R.id.ll_skill, "field 'll_skill'");
    view = finder.findRequiredView(source, R.id.select_skill, "field 'select_skill'");
    target.select_skill = (TextView) finder.castView(view, R.id.select_skill, "field 'select_skill'");
    view = finder.findRequiredView(source, R.id.et_input_content, "field 'et_input_content'");
    target.et_input_content = (EditText) finder.castView(view, R.id.et_input_content, "field 'et_input_content'");
    // select_go, select_come and select_online are bound as three separate TextViews, each looked
    // up by its own id.
    view = finder.findRequiredView(source, R.id.select_go, "field 'select_go'");
    target.select_go = (TextView) finder.castView(view, R.id.select_go, "field 'select_go'");
    view = finder.findRequiredView(source, R.id.select_come, "field 'select_come'");
    target.select_come = (TextView) finder.castView(view, R.id.select_come, "field 'select_come'");
    view = finder.findRequiredView(source, R.id.select_online, "field 'select_online'");
    target.select_online = (TextView) finder.castView(view, R.id.select_online, "field 'select_online'");
    view = finder.findRequiredView(source, R.id.ll_service_time, "field 'll_service_time'");
    target.ll_service_time = (ViewGroup) finder.castView(view, R.id.ll_service_time, "field 'll_service_time'");
    view = finder.findRequiredView(source, R.id.select_service_time, "field 'select_service_time'");
    target.select_service_time = (TextView) finder.castView(view, R.id.select_service_time, "field 'select_service_time'");
    view = finder.findRequiredView(source, R.id.ll_service_address, "field 'll_service_address'");
    target.ll_service_address = (ViewGroup) finder.castView(view, R.id.ll_service_address, "field 'll_service_address'");
    // ll_et_distance is bound here, but its et_distance EditText is bound further down, so a
    // missing et_distance fails only after the fields before it are set.
    view = finder.findRequiredView(source, R.id.ll_et_distance, "field 'll_et_distance'");
    target.ll_et_distance = (ViewGroup) finder.castView(view, R.id.ll_et_distance, "field 'll_et_distance'");
    view = finder.findRequiredView(source, R.id.select_service_address, "field 'select_service_address'");
    target.select_service_address = (TextView) finder.castView(view, R.id.select_service_address, "field 'select_service_address'");
    view = finder.findRequiredView(source, R.id.ll_service_detail, "field 'll_service_detail'");
    target.ll_service_detail = (ViewGroup) finder.castView(view, R.id.ll_service_detail, "field 'll_service_detail'");
    view = finder.findRequiredView(source, R.id.et_service_sale, "field 'et_service_sale'");
    target.et_service_sale = (EditText) finder.castView(view, R.id.et_service_sale, "field 'et_service_sale'");
    // select_1, select_2, select_5 and select_10 are four separate TextViews, each with its own
    // id.
    view = finder.findRequiredView(source, R.id.select_1, "field 'select_1'");
    target.select_1 = (TextView) finder.castView(view, R.id.select_1, "field 'select_1'");
    view = finder.findRequiredView(source, R.id.select_2, "field 'select_2'");
    target.select_2 = (TextView) finder.castView(view, R.id.select_2, "field 'select_2'");
    view = finder.findRequiredView(source, R.id.select_5, "field 'select_5'");
    target.select_5 = (TextView) finder.castView(view, R.id.select_5, "field 'select_5'");
    view = finder.findRequiredView(source, R.id.select_10, "field 'select_10'");
    target.select_10 = (TextView) finder.castView(view, R.id.select_10, "field 'select_10'");
    view = finder.findRequiredView(source, R.id.select_city, "field 'select_city'");
    target.select_city = (TextView) finder.castView(view, R.id.select_city, "field 'select_city'");
    view = finder.findRequiredView(source, R.id.select_other, "field 'select_other'");
    target.select_other = (TextView) finder.castView(view, R.id.select_other, "field 'select_other'");
    view = finder.findRequiredView(source, R.id.et_distance, "field 'et_distance'");
    target.et_distance = (EditText) finder.castView(view, R.id.et_distance, "field 'et_distance'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    // btn_send is typed as TextView, so a Button, which extends TextView, also passes the cast.
    target.btn_send = (TextView) finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view = finder.findRequiredView(source, R.id.add_image_cover, "field 'add_image_cover'");
    // add_image_cover must be a Fresco SimpleDraweeView, the only field of that type here.
    target.add_image_cover = (SimpleDraweeView) finder.castView(view, R.id.add_image_cover, "field 'add_image_cover'");
    view = finder.findRequiredView(source, R.id.ll_add_image, "field 'll_add_image'");
    target.ll_add_image = (ViewGroup) finder.castView(view, R.id.ll_add_image, "field 'll_add_image'");
    view = finder.findRequiredView(source, R.id.add_images_count, "field 'add_images_count'");
    target.add_images_count = (TextView) finder.castView(view, R.id.add_images_count, "field 'add_images_count'");
  }

  @Override
  public void unbind(T target) {
    // Unbind clears every field in bind order, so the activity keeps no view references; the
    // fields must not be used afterwards.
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
    // add_images_count is the last of the 28 fields cleared, matching the last one bound.
    target.add_images_count = null;
  }
}
