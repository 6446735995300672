/*
 * ButterKnife view binder for UserInfoTagJobSignatureFragment. bind looks up the three required
 * TextViews by id in the given source and stores them in the target's fields, and unbind nulls
 * those fields so the fragment drops its view references.
 */
package com.welralio.yuebei.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class UserInfoTagJobSignatureFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.UserInfoTagJobSignatureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is not found in the source.
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tvSignature'");
    target.tvSignature = finder.castView(view, R.id.tv_signature, "field 'tvSignature'");
  }

  @Override public void unbind(T target) {
    target.tvTag = null;
    target.tvJob = null;
    target.tvSignature = null;
  }
}
