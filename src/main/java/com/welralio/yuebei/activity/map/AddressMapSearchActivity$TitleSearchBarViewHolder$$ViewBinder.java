/*
 * Fills the search bar holder's clear icon and text input from a view, casting each required view
 * to its field's type and naming the field in the error when an id is missing. unbind nulls both
 * fields so the holder releases the views.
 */
package com.welralio.yuebei.activity.map;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class AddressMapSearchActivity$TitleSearchBarViewHolder$$ViewBinder<T extends com.welralio.yuebei.activity.map.AddressMapSearchActivity.TitleSearchBarViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
  }

  @Override public void unbind(T target) {
    target.ivClean = null;
    target.etInput = null;
  }
}
