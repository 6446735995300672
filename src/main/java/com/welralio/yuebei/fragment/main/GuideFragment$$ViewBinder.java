/*
 * Binds the three views that GuideFragment marks with @Bind to the views with the same ids in the
 * source, and sets those fields back to null on unbind.
 */
package com.welralio.yuebei.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

// Generated code from Butter Knife. Do not modify!
public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so the inflated guide layout must
   * contain all three ids; castView gives each view the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mImgBg, "field 'mImgBg'");
    target.mImgBg = finder.castView(view, R.id.mImgBg, "field 'mImgBg'");
    view = finder.findRequiredView(source, R.id.tv_text1, "field 'tv_text1'");
    target.tv_text1 = finder.castView(view, R.id.tv_text1, "field 'tv_text1'");
    view = finder.findRequiredView(source, R.id.tv_text2, "field 'tv_text2'");
    target.tv_text2 = finder.castView(view, R.id.tv_text2, "field 'tv_text2'");
  }

  @Override public void unbind(T target) {
    target.mImgBg = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
  }
}
