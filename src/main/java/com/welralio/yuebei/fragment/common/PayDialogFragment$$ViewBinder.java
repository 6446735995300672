/*
 * ButterKnife view binder for PayDialogFragment. bind finds the required container FrameLayout and
 * the cancel and OK buttons by id and stores them in the target. unbind nulls all three so the
 * dialog drops its view references after teardown.
 */
package com.welralio.yuebei.fragment.common;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class PayDialogFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.common.PayDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.<FrameLayout>castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.<Button>castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.<Button>castView(view, R.id.btn_ok, "field 'btnOk'");
  }

  @Override public void unbind(T target) {
    target.flContainer = null;
    target.btnCancel = null;
    target.btnOk = null;
  }
}
