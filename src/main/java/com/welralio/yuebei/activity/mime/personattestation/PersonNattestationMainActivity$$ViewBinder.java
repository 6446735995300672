/*
 * Connects the certification screen's layout views to the activity's four bound fields, and later
 * releases them. bind looks up each view by resource id through the Finder, which fails with the
 * quoted field description if the layout lacks that id. castView then converts the view to the
 * field's declared type. unbind sets the same four fields back to null.
 */
package com.welralio.yuebei.activity.mime.personattestation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonNattestationMainActivity$$ViewBinder<T extends PersonNattestationMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.personpre_img, "field 'personpre_img'");
        target.personpre_img = finder.castView(view, R.id.personpre_img, "field 'personpre_img'");
        view = finder.findRequiredView(source, R.id.ll_attestation, "field 'll_attestation'");
        target.ll_attestation = finder.castView(view, R.id.ll_attestation, "field 'll_attestation'");
        view = finder.findRequiredView(source, R.id.attestationstate_img, "field 'attestationstate_img'");
        target.attestationstate_img = finder.castView(view, R.id.attestationstate_img, "field 'attestationstate_img'");
        view = finder.findRequiredView(source, R.id.attestationstate_tx, "field 'attestationstate_tx'");
        target.attestationstate_tx = finder.castView(view, R.id.attestationstate_tx, "field 'attestationstate_tx'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned, so a field added to bind must also be
        // nulled here.
        target.personpre_img = null;
        target.ll_attestation = null;
        target.attestationstate_img = null;
        target.attestationstate_tx = null;
    }
}
