/*
 * Attaches the about screen's four view fields to their layout views and detaches them. bind
 * resolves each id in the source with findRequiredView, then castView checks it against the
 * field's type. A missing id or a mismatched view type makes binding fail with the quoted field
 * label. unbind resets all four to null.
 */
package com.welralio.yuebei.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.<TextView>castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.iv_help_right_arrow, "field 'ivHelpRightArrow'");
    target.ivHelpRightArrow = finder.<ImageView>castView(view, R.id.iv_help_right_arrow, "field 'ivHelpRightArrow'");
    view = finder.findRequiredView(source, R.id.rl_help_area, "field 'rlHelpArea'");
    // The help area is cast to RelativeLayout, so the layout must declare this id as one.
    target.rlHelpArea = finder.<RelativeLayout>castView(view, R.id.rl_help_area, "field 'rlHelpArea'");
    view = finder.findRequiredView(source, R.id.tv_use_agreement, "field 'tvUseAgreement'");
    target.tvUseAgreement = finder.<TextView>castView(view, R.id.tv_use_agreement, "field 'tvUseAgreement'");
  }

  @Override public void unbind(T target) {
    target.tvVersion = null;
    target.ivHelpRightArrow = null;
    target.rlHelpArea = null;
    target.tvUseAgreement = null;
  }
}
