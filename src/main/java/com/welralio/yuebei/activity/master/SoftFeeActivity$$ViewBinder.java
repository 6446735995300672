/*
 * Butter Knife binding for the fee screen: bind looks up the two required text views by id and
 * assigns them to the activity's fields, and unbind sets both fields back to null.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class SoftFeeActivity$$ViewBinder<T extends SoftFeeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.tv_bili, "field 'tvBili'");
        target.tvBili = finder.castView(view, R.id.tv_bili, "field 'tvBili'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvBili = null;
        target.tvContent = null;
    }
}
