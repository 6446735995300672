/*
 * Fills and clears the single GridView field of a MoreProvidersMenuCategoryActivity.
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MoreProvidersMenuCategoryActivity$$ViewBinder<T extends MoreProvidersMenuCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id gv_moreclassify maps to the field gvMoreclassify, so a binding error names the field
    // rather than the id.
    view = finder.findRequiredView(source, R.id.gv_moreclassify, "field 'gvMoreclassify'");
    target.gvMoreclassify = finder.castView(view, R.id.gv_moreclassify, "field 'gvMoreclassify'");
  }

  @Override public void unbind(T target) {
    target.gvMoreclassify = null;
  }
}
