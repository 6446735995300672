/*
 * Finds the job-skill RecyclerView in the inflated view, stores it in the activity's lvJobSkills
 * field and clears the field on unbind; a missing id makes findRequiredView fail with the quoted
 * field description.
 */
package com.welralio.yuebei.activity.master;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MoreInSameCityActivity$$ViewBinder<T extends MoreInSameCityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.lvJobSkills = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_job_skills, "field 'lvJobSkills'"), R.id.lv_job_skills, "field 'lvJobSkills'");
    }

    @Override public void unbind(T target) {
        target.lvJobSkills = null;
    }
}
