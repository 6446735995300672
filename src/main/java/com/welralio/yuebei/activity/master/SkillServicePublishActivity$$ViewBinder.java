/*
 * Butter Knife binding for the publish wizard screen. bind looks up four required views by id,
 * casts them into the activity's package-visible fields and routes clicks on the help view to
 * onHelpPublish. unbind clears those fields again.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.core.view.common.StepsView;
import com.welralio.yuebei.R;

public class SkillServicePublishActivity$$ViewBinder<T extends SkillServicePublishActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.publish_step, "field 'publishStep'");
        target.publishStep = finder.castView(view, R.id.publish_step, "field 'publishStep'");
        view = finder.findRequiredView(source, R.id.label_step, "field 'labelStep'");
        target.labelStep = finder.castView(view, R.id.label_step, "field 'labelStep'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
        target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
        view = finder.findRequiredView(source, R.id.tv_readme, "field 'tv_readme'");
        target.tv_readme = finder.castView(view, R.id.tv_readme, "field 'tv_readme'");
        view = finder.findRequiredView(source, R.id.help_publish, "method 'onHelpPublish'");
        // The debouncing listener drops a click that follows too soon after the previous one, so a
        // double tap opens the help screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpPublish(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays on the help view.
        target.publishStep = null;
        target.labelStep = null;
        target.layout_content = null;
        target.tv_readme = null;
    }
}
