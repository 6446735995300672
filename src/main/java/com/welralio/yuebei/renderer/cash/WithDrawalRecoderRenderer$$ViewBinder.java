/*
 * Connects a withdrawal record row's views to WithDrawalRecoderRenderer. bind looks up five text
 * views by id and stores each in the matching renderer field, then attaches a click handler to the
 * row root that forwards to onItemClick; unbind clears the fields again. bind must run before
 * render, which writes into these fields.
 */
package com.welralio.yuebei.renderer.cash;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class WithDrawalRecoderRenderer$$ViewBinder<T extends WithDrawalRecoderRenderer> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout has no view with this
        // id, so every id bound here must exist in the row layout.
        view = finder.findRequiredView(source, R.id.tv_account_group, "field 'tv_account_group'");
        target.tv_account_group = finder.castView(view, R.id.tv_account_group, "field 'tv_account_group'");
        view = finder.findRequiredView(source, R.id.tv_draw_money, "field 'tv_draw_money'");
        target.tv_draw_money = finder.castView(view, R.id.tv_draw_money, "field 'tv_draw_money'");
        view = finder.findRequiredView(source, R.id.tv_account_time, "field 'tv_account_time'");
        target.tv_account_time = finder.castView(view, R.id.tv_account_time, "field 'tv_account_time'");
        view = finder.findRequiredView(source, R.id.tv_draw_status, "field 'tv_draw_status'");
        target.tv_draw_status = finder.castView(view, R.id.tv_draw_status, "field 'tv_draw_status'");
        view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tv_account_name'");
        target.tv_account_name = finder.castView(view, R.id.tv_account_name, "field 'tv_account_name'");
        // The root view only gets a listener and is not kept in a field; the debouncing listener
        // drops clicks that come too soon after an accepted one.
        view = finder.findRequiredView(source, R.id.item_root, "method 'onItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView) {
                target.onItemClick(clickedView);
            }
        });
    }

    /**
     * Only the five fields are cleared; the listener set in bind stays on the root view.
     */
    @Override public void unbind(T target) {
        target.tv_account_group = null;
        target.tv_draw_money = null;
        target.tv_account_time = null;
        target.tv_draw_status = null;
        target.tv_account_name = null;
    }
}
