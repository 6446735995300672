/*
 * Binds the empty-state holder: bind finds the required master_ican1 view inside the holder's root
 * view and casts it into the target's master_ican1 TextView, and unbind sets that field back to
 * null.
 */
package com.welralio.yuebei.fragment.master;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class OfflineManagementFragment$EmptyViewHolder$$ViewBinder<T extends com.welralio.yuebei.fragment.master.OfflineManagementFragment.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_ican1, "field 'master_ican1'");
    target.master_ican1 = finder.castView(view, R.id.master_ican1, "field 'master_ican1'");
  }

  @Override
  public void unbind(T target) {
    target.master_ican1 = null;
  }
}
