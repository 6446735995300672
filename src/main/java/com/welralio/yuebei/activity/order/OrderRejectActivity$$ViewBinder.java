/*
 * Binds the nine view fields of OrderRejectActivity from a layout source and clears them again.
 * bind looks up each id through the Finder, which fails on a missing view, then casts the view to
 * the field's declared type. unbind nulls the same nine fields so the activity no longer holds its
 * views.
 */
package com.welralio.yuebei.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class OrderRejectActivity$$ViewBinder<T extends com.welralio.yuebei.activity.order.OrderRejectActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each pair reuses the single view local. It finds the required view by id, passing a
        // description that goes into the error text, then casts the view and assigns it to the
        // matching target field.
        view = finder.findRequiredView(source, R.id.rb_check01, "field 'rbCheck01'");
        target.rbCheck01 = finder.castView(view, R.id.rb_check01, "field 'rbCheck01'");
        view = finder.findRequiredView(source, R.id.rb_check02, "field 'rbCheck02'");
        target.rbCheck02 = finder.castView(view, R.id.rb_check02, "field 'rbCheck02'");
        view = finder.findRequiredView(source, R.id.rb_check03, "field 'rbCheck03'");
        target.rbCheck03 = finder.castView(view, R.id.rb_check03, "field 'rbCheck03'");
        view = finder.findRequiredView(source, R.id.rb_check04, "field 'rbCheck04'");
        target.rbCheck04 = finder.castView(view, R.id.rb_check04, "field 'rbCheck04'");
        view = finder.findRequiredView(source, R.id.rb_check05, "field 'rbCheck05'");
        target.rbCheck05 = finder.castView(view, R.id.rb_check05, "field 'rbCheck05'");
        view = finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
        target.rgGroup = finder.castView(view, R.id.rg_group, "field 'rgGroup'");
        view = finder.findRequiredView(source, R.id.et_info, "field 'etInfo'");
        target.etInfo = finder.castView(view, R.id.et_info, "field 'etInfo'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view = finder.findRequiredView(source, R.id.message_layout, "field 'messageLayout'");
        target.messageLayout = finder.castView(view, R.id.message_layout, "field 'messageLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; a field added there must also be nulled here, or
        // its view stays referenced after unbind.
        target.rbCheck01 = null;
        target.rbCheck02 = null;
        target.rbCheck03 = null;
        target.rbCheck04 = null;
        target.rbCheck05 = null;
        target.rgGroup = null;
        target.etInfo = null;
        target.btnOk = null;
        target.messageLayout = null;
    }
}
