/*
 * Connects each annotated view field of UserInfoActivity to its layout view, and clears those
 * fields again. bind runs one find-then-cast pair per field against the source, looking the view
 * up by resource id and assigning the cast result straight into the activity's package-visible
 * field. unbind nulls the same fields in the same order. The fields stay null until bind has run
 * and are null again after unbind. A new bound field in the activity needs a matching pair here
 * and a matching null in unbind.
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

/**
 * Typed on T, so the same binder serves UserInfoActivity and any subclass, writing the fields
 * directly by name.
 */
public class UserInfoActivity$$ViewBinder<T extends com.welralio.yuebei.activity.haolinju.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if its id is absent, so a layout lacking any of these ids fails
   * here at the first missing one rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; it holds the untyped view only until
    // castView assigns it.
    View view;
    // The quoted description only appears in the error message when the view is missing or of the
    // wrong type, and it names the field that failed.
    view = finder.findRequiredView(source, R.id.iv_top_bg, "field 'ivTopBg'");
    // castView's result type is inferred from the target field, here SimpleDraweeView, so a layout
    // element of another type throws on this line.
    target.ivTopBg = finder.castView(view, R.id.iv_top_bg, "field 'ivTopBg'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The field name img_sex is kept exactly as the activity declares it, and the description
    // string mirrors it so error messages match.
    view = finder.findRequiredView(source, R.id.img_sex, "field 'img_sex'");
    target.img_sex = finder.castView(view, R.id.img_sex, "field 'img_sex'");
    view = finder.findRequiredView(source, R.id.tv_master, "field 'tvMaster'");
    target.tvMaster = finder.castView(view, R.id.tv_master, "field 'tvMaster'");
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'tvProfession'");
    target.tvProfession = finder.castView(view, R.id.tv_profession, "field 'tvProfession'");
    view = finder.findRequiredView(source, R.id.rl_profession, "field 'rlProfession'");
    target.rlProfession = finder.castView(view, R.id.rl_profession, "field 'rlProfession'");
    view = finder.findRequiredView(source, R.id.hobby, "field 'hobby'");
    target.hobby = finder.castView(view, R.id.hobby, "field 'hobby'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tv_attestation, "field 'tvAttestation'");
    target.tvAttestation = finder.castView(view, R.id.tv_attestation, "field 'tvAttestation'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.tv_goattestation, "field 'tvGoattestation'");
    target.tvGoattestation = finder.castView(view, R.id.tv_goattestation, "field 'tvGoattestation'");
    view = finder.findRequiredView(source, R.id.rl_attestation, "field 'rlAttestation'");
    target.rlAttestation = finder.castView(view, R.id.rl_attestation, "field 'rlAttestation'");
    view = finder.findRequiredView(source, R.id.tv_addservice, "field 'tvAddservice'");
    target.tvAddservice = finder.castView(view, R.id.tv_addservice, "field 'tvAddservice'");
    view = finder.findRequiredView(source, R.id.rl_publishservice, "field 'rlPublishservice'");
    target.rlPublishservice = finder.castView(view, R.id.rl_publishservice, "field 'rlPublishservice'");
    view = finder.findRequiredView(source, R.id.dv_service, "field 'dvService'");
    target.dvService = finder.castView(view, R.id.dv_service, "field 'dvService'");
    view = finder.findRequiredView(source, R.id.tv_servicename, "field 'tvServicename'");
    target.tvServicename = finder.castView(view, R.id.tv_servicename, "field 'tvServicename'");
    view = finder.findRequiredView(source, R.id.tv_servicprice, "field 'tvServicprice'");
    target.tvServicprice = finder.castView(view, R.id.tv_servicprice, "field 'tvServicprice'");
    view = finder.findRequiredView(source, R.id.tv_mangerservice, "field 'tvMangerservice'");
    target.tvMangerservice = finder.castView(view, R.id.tv_mangerservice, "field 'tvMangerservice'");
    view = finder.findRequiredView(source, R.id.ll_mangerservice, "field 'llMangerservice'");
    target.llMangerservice = finder.castView(view, R.id.ll_mangerservice, "field 'llMangerservice'");
    view = finder.findRequiredView(source, R.id.rl_service, "field 'rlService'");
    target.rlService = finder.castView(view, R.id.rl_service, "field 'rlService'");
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic'");
    target.tvDynamic = finder.castView(view, R.id.tv_dynamic, "field 'tvDynamic'");
    view = finder.findRequiredView(source, R.id.ll_dynamic, "field 'llDynamic'");
    target.llDynamic = finder.castView(view, R.id.ll_dynamic, "field 'llDynamic'");
    view = finder.findRequiredView(source, R.id.ll_bottom_im, "field 'llBottomIm'");
    target.llBottomIm = finder.castView(view, R.id.ll_bottom_im, "field 'llBottomIm'");
    view = finder.findRequiredView(source, R.id.ll_publish_service, "field 'llPublishService'");
    target.llPublishService = finder.castView(view, R.id.ll_publish_service, "field 'llPublishService'");
    view = finder.findRequiredView(source, R.id.ll_publish_dynamic, "field 'llPublishDynamic'");
    target.llPublishDynamic = finder.castView(view, R.id.ll_publish_dynamic, "field 'llPublishDynamic'");
    view = finder.findRequiredView(source, R.id.ll_bottom_publish, "field 'llBottomPublish'");
    target.llBottomPublish = finder.castView(view, R.id.ll_bottom_publish, "field 'llBottomPublish'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    // The activity's initViews calls setOnLoadMoreListener, setEmptyView and setAdapter on this
    // field, so it has to be assigned before that runs.
    view = finder.findRequiredView(source, R.id.morelistview, "field 'morelistview'");
    target.morelistview = finder.castView(view, R.id.morelistview, "field 'morelistview'");
    // The same ll_empty view is fetched again with findViewById in the activity and used as the
    // list's empty view.
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_tag, "field 'tvDynamictag'");
    target.tvDynamictag = finder.castView(view, R.id.tv_dynamic_tag, "field 'tvDynamictag'");
    // rlAll is the container the activity hands to attachLoadState for its loading and result
    // states.
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, R.id.rl_all, "field 'rlAll'");
  }

  /**
   * Clears every bound field so the activity no longer holds its views; this list must stay in
   * step with the assignments in bind.
   */
  @Override public void unbind(T target) {
    target.ivTopBg = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.img_sex = null;
    target.tvMaster = null;
    target.tvProfession = null;
    target.rlProfession = null;
    target.hobby = null;
    target.tvSign = null;
    target.tvAttestation = null;
    target.img1 = null;
    target.tvGoattestation = null;
    target.rlAttestation = null;
    target.tvAddservice = null;
    target.rlPublishservice = null;
    target.dvService = null;
    target.tvServicename = null;
    target.tvServicprice = null;
    target.tvMangerservice = null;
    target.llMangerservice = null;
    target.rlService = null;
    target.tvDynamic = null;
    target.llDynamic = null;
    target.llBottomIm = null;
    target.llPublishService = null;
    target.llPublishDynamic = null;
    target.llBottomPublish = null;
    target.llBottom = null;
    target.morelistview = null;
    target.llEmpty = null;
    target.tvDynamictag = null;
    target.rlAll = null;
  }
}
