/*
 * Fills the eight @Bind view fields of UserInfoBaseTopFragment from a layout through ButterKnife
 * and clears them again. bind finds each required view by id in source, casts it to the field's
 * declared type, which is SimpleDraweeView, TextView or ImageView, and assigns it; a missing id
 * fails at that lookup with the quoted field name in the message. unbind sets all eight fields
 * back to null so the fragment no longer holds its views.
 */
package com.welralio.yuebei.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class UserInfoBaseTopFragment$$ViewBinder<T extends UserInfoBaseTopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find-and-cast pair handles one field on its own, so the order of the pairs does not
   * matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bg, "field 'ivTopBg'");
    target.ivTopBg = finder.castView(view, R.id.iv_top_bg, "field 'ivTopBg'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.iv_flag_role_type_service_station, "field 'ivFlagRoleTypeServiceStation'");
    target.ivFlagRoleTypeServiceStation = finder.castView(view, R.id.iv_flag_role_type_service_station, "field 'ivFlagRoleTypeServiceStation'");
    view = finder.findRequiredView(source, R.id.iv_flag_role_type_owner, "field 'ivFlagRoleTypeOwner'");
    target.ivFlagRoleTypeOwner = finder.castView(view, R.id.iv_flag_role_type_owner, "field 'ivFlagRoleTypeOwner'");
    view = finder.findRequiredView(source, R.id.iv_flag_role_type_talent, "field 'ivFlagRoleTypeTalent'");
    target.ivFlagRoleTypeTalent = finder.castView(view, R.id.iv_flag_role_type_talent, "field 'ivFlagRoleTypeTalent'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.iv_gender, "field 'ivGender'");
  }

  /**
   * Must list the same fields as bind; the three role flags and the gender icon are cleared here
   * along with the images and text views.
   */
  @Override public void unbind(T target) {
    target.ivTopBg = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvRank = null;
    target.ivFlagRoleTypeServiceStation = null;
    target.ivFlagRoleTypeOwner = null;
    target.ivFlagRoleTypeTalent = null;
    target.ivGender = null;
  }
}
