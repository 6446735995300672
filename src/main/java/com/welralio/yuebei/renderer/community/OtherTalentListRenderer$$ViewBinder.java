/*
 * Attaches the talent item layout to an OtherTalentListRenderer: bind stores ct_view as a required
 * view and routes its clicks to onItemClick, then stores two optional views, and unbind clears all
 * three fields.
 */
package com.welralio.yuebei.renderer.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;
import com.welralio.yuebei.view.OtherTalentView;

public class OtherTalentListRenderer$$ViewBinder<T extends OtherTalentListRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ct_view, "method 'onItemClick'");
    target.ctView = finder.castView(view, R.id.ct_view, "field 'ctView'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onItemClick(view);
      }
    });
    // findOptionalView returns null instead of throwing when the id is absent, so masterIcan1 and
    // emptyCity may be null after bind.
    view = finder.findOptionalView(source, R.id.master_ican1, null);
    target.masterIcan1 = finder.castView(view, R.id.master_ican1, "field 'masterIcan1'");
    view = finder.findOptionalView(source, R.id.empty_city, null);
    target.emptyCity = finder.castView(view, R.id.empty_city, "field 'emptyCity'");
  }

  @Override public void unbind(T target) {
    target.ctView = null;
    target.masterIcan1 = null;
    target.emptyCity = null;
  }
}
