/*
 * Renders one job row in a multi-select list and keeps the set of chosen jobs shared by the rows.
 * bindData fills the text from the row's MasterJobEntity, and sets the row's selected flag and
 * icon according to whether the set holds that job. A click toggles the job's membership, capped
 * at maxSelectCount, and posts a JobSelectionChangedEvent. The click itself changes neither the
 * selected flag nor the icon; they only follow the set when bindData runs again.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.EventBus;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.event.job.JobSelectionChangedEvent;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedHashSet;
import java.util.List;

public class MasterJobSelectRenderer extends ListItemRenderer {

    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_job_name)
    TextView tvJobName;
    @Bind(R.id.tv_job_child_name)
    TextView tvJobChildName;

    private int maxSelectCount = 3;//最多可选择的职业数量
    /**
     * LinkedHashSet keeps insertion order and drops duplicates; contains and remove rely on
     * MasterJobEntity's equals and hashCode.
     */
    private final LinkedHashSet<MasterJobEntity> selectedJobs;

    public MasterJobSelectRenderer() {
        selectedJobs = new LinkedHashSet<>();
    }

    /**
     * Replaces the whole selection, and duplicates in the list collapse to one entry. A null list
     * makes addAll throw after the set has already been cleared.
     */
    public void setSelectedJobs(List<MasterJobEntity> selectJobs) {
        this.selectedJobs.clear();
        this.selectedJobs.addAll(selectJobs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_master_job;
    }

    @Override
    public void bindData() {
        final MasterJobEntity job = (MasterJobEntity) getItem();
        tvJobName.setText(job.getName());
        tvJobChildName.setText(job.getSkillNames());
        boolean selected = selectedJobs.contains(job);
        getItemView().setSelected(selected);
        if (selected) {
            ImageLoader.load(job.getIconSelected(), ivCover);
        } else {
            ImageLoader.load(job.getIcon(), ivCover);
        }
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItemView().isSelected()) {
                    // 已经选中，则反选
                    selectedJobs.remove(job);
                } else {
                    // With the default cap of 3, a click on a fourth job shows a toast and returns
                    // before any event is posted.
                    if (selectedJobs.size() >= maxSelectCount) {
                        ToastUtil.show2("最多只能选择3个职业");
                        return;
                    } else {
                        selectedJobs.add(job);
                    }
                }
                EventBus.getInstance().post(new JobSelectionChangedEvent());
            }
        });
    }

    /**
     * Returns the live set, not a copy, so callers share the same selection that the click handler
     * edits.
     */
    public LinkedHashSet<MasterJobEntity> getSelectedJobs() {
        return selectedJobs;
    }
}
