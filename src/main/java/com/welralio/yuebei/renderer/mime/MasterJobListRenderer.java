/*
 * Shows one master job as a row with its selected-state icon, name and skill names. Every row is
 * drawn as selected, with the check-status icon hidden.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.facebook.drawee.view.SimpleDraweeView;

public class MasterJobListRenderer extends ListItemRenderer {

    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_job_name)
    TextView tvJobName;
    @Bind(R.id.tv_job_child_name)
    TextView tvJobChildName;
    @Bind(R.id.iv_checkstatus)
    ImageView ivCheckstatus;

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_master_job;
    }

    @Override
    public void bindData() {
        MasterJobEntity entity = (MasterJobEntity) getData();
        // The cover uses the selected-state icon URL, which matches the row being forced into the
        // selected state below.
        ImageLoader.display(entity.getIconSelected(),ivCover);
        tvJobName.setText(entity.getName());
        tvJobChildName.setText(entity.getSkillNames());
        ivCheckstatus.setVisibility(View.GONE);
        // Marking the whole item view as selected lets selector-based backgrounds and text colours
        // in the layout show their selected state on every row.
        getItemView().setSelected(true);
    }
}
