/*
 * Binds the five view fields of ReturnDoucumentsActivity and routes clicks on three of them to the
 * activity's onClick. bind finds each required view by id and casts it into the target field. For
 * rl_select, img_shao and tv_fahuo it also installs a DebouncingOnClickListener that forwards to
 * target.onClick, and unbind nulls all five fields.
 */
package com.welralio.yuebei.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class ReturnDoucumentsActivity$$ViewBinder<T extends com.welralio.yuebei.activity.order.ReturnDoucumentsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'onClick'");
        target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
        // The listener forwards the view to target.onClick, which switches on its id; unbind only
        // nulls fields, so the listener stays on the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
        target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
        view = finder.findRequiredView(source, R.id.img_shao, "field 'imgShao' and method 'onClick'");
        target.imgShao = finder.castView(view, R.id.img_shao, "field 'imgShao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_fahuo, "field 'tvFahuo' and method 'onClick'");
        target.tvFahuo = finder.castView(view, R.id.tv_fahuo, "field 'tvFahuo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_deliver gets no click listener; its text is set from the delivery selection result
        // and read when submitting.
        view = finder.findRequiredView(source, R.id.tv_deliver, "field 'tv_deliver'");
        target.tv_deliver = finder.castView(view, R.id.tv_deliver, "field 'tv_deliver'");
    }

    @Override
    public void unbind(T target) {
        target.rlSelect = null;
        target.etNum = null;
        target.imgShao = null;
        target.tvFahuo = null;
        target.tv_deliver = null;
    }
}
