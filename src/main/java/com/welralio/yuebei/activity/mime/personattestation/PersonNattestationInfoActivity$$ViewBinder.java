/*
 * Connects the identity-verification screen's fifteen layout views to the matching fields of its
 * activity, and clears them again. In bind, each view is found by its resource id in source
 * through the ButterKnife finder. It is then cast to the declared type of the target field and
 * stored there. unbind sets the same fields back to null so the activity no longer holds the
 * views. bind must run before the activity reads any of these fields, and unbind must not run
 * before the activity is done with them.
 */
package com.welralio.yuebei.activity.mime.personattestation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Generic over the activity type so that a subclass of the activity can reuse the same binder.
 */
public class PersonNattestationInfoActivity$$ViewBinder<T extends PersonNattestationInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused as a scratch holder for each lookup before it is cast into the target field.
        View view;
        // A required lookup: if the layout has no view with this id, the finder fails with an
        // error that uses the quoted description to name the field.
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
        // castView converts the found view to the field's declared type, which is inferred from
        // the assignment; a view of the wrong class is reported with the same field description.
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        view = finder.findRequiredView(source, R.id.tx_state, "field 'tx_state'");
        target.tx_state = finder.castView(view, R.id.tx_state, "field 'tx_state'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
        target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
        // The three picture slots are bound in order: front, back, then handheld.
        view = finder.findRequiredView(source, R.id.img_addpic, "field 'img_addpic'");
        target.img_addpic = finder.castView(view, R.id.img_addpic, "field 'img_addpic'");
        view = finder.findRequiredView(source, R.id.img_addpic2, "field 'img_addpic2'");
        target.img_addpic2 = finder.castView(view, R.id.img_addpic2, "field 'img_addpic2'");
        view = finder.findRequiredView(source, R.id.img_addpic3, "field 'img_addpic3'");
        target.img_addpic3 = finder.castView(view, R.id.img_addpic3, "field 'img_addpic3'");
        view = finder.findRequiredView(source, R.id.ll_lookexample, "field 'll_lookexample'");
        target.ll_lookexample = finder.castView(view, R.id.ll_lookexample, "field 'll_lookexample'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
        target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
        view = finder.findRequiredView(source, R.id.ll_tag, "field 'll_tag'");
        target.ll_tag = finder.castView(view, R.id.ll_tag, "field 'll_tag'");
        view = finder.findRequiredView(source, R.id.fl_attestation_example, "field 'fl_attestation_example'");
        target.fl_attestation_example = finder.castView(view, R.id.fl_attestation_example, "field 'fl_attestation_example'");
        // The three delete icons pair one-to-one with the three picture slots above them.
        view = finder.findRequiredView(source, R.id.img_del, "field 'img_del'");
        target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
        view = finder.findRequiredView(source, R.id.img_del2, "field 'img_del2'");
        target.img_del2 = finder.castView(view, R.id.img_del2, "field 'img_del2'");
        view = finder.findRequiredView(source, R.id.img_del3, "field 'img_del3'");
        target.img_del3 = finder.castView(view, R.id.img_del3, "field 'img_del3'");
        view = finder.findRequiredView(source, R.id.iv_shiming_text, "field 'iv_shiming_text'");
        target.iv_shiming_text = finder.castView(view, R.id.iv_shiming_text, "field 'iv_shiming_text'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, in the same order.
        target.img_back = null;
        target.tx_state = null;
        target.et_name = null;
        target.et_num = null;
        target.img_addpic = null;
        target.img_addpic2 = null;
        target.img_addpic3 = null;
        target.ll_lookexample = null;
        target.btn_commit = null;
        target.ll_tag = null;
        target.fl_attestation_example = null;
        target.img_del = null;
        target.img_del2 = null;
        target.img_del3 = null;
        target.iv_shiming_text = null;
    }
}
