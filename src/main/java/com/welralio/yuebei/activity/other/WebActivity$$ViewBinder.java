/*
 * Binds the view with id web_view into the activity's webView field and clears the field on
 * unbind.
 */
package com.welralio.yuebei.activity.other;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class WebActivity$$ViewBinder<T extends com.welralio.yuebei.activity.other.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the layout lacks web_view.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling releases the WebView reference after unbinding.
    target.webView = null;
  }
}
