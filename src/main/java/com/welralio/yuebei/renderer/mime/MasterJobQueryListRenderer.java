/*
 * Shows one master job in search results as two text lines, its name and its skill names, using
 * the list_item_master_job_query layout.
 */
package com.welralio.yuebei.renderer.mime;

import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.master.MasterJobEntity;

/**
 * 搜索界面
 */
public class MasterJobQueryListRenderer extends ListItemRenderer {

    @Bind(R.id.tv_job_name)
    TextView tvJobName;
    @Bind(R.id.tv_job_child_name)
    TextView tvJobChildName;

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_master_job_query;
    }

    @Override
    public void bindData() {
        // Only text is set here, with no cover image or selected state as in
        // MasterJobListRenderer.
        MasterJobEntity entity = (MasterJobEntity) getData();
        tvJobName.setText(entity.getName());
        tvJobChildName.setText(entity.getSkillNames());
    }
}
