/*
 * Looks up the fragment's skill flow layout and list container in the inflated view and stores
 * them in its fields, then clears both fields on unbind so the fragment keeps no view references.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import com.welralio.yuebei.R;

public class MasterSkillShowFragment$$ViewBinder<T extends MasterSkillShowFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the layout lacks the id.
        target.flow_skill = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flow_skill, "field 'flow_skill'"), R.id.flow_skill, "field 'flow_skill'");
        target.ll_contair = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_contair, "field 'll_contair'"), R.id.ll_contair, "field 'll_contair'");
    }

    @Override public void unbind(T target) {
        target.flow_skill = null;
        target.ll_contair = null;
    }
}
