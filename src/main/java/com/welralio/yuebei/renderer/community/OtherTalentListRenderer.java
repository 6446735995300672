/*
 * Renders one talent list row in one of two forms chosen by the entity's isEmptyStub flag: a
 * placeholder with an empty-city message and a fixed height, or an OtherTalentView filled from the
 * entity. refresh feeds the current entity into bindTalent, and clicks open the service detail
 * screen only for real rows.
 */
package com.welralio.yuebei.renderer.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.master.MasterServiceDetailActivity;
import com.welralio.yuebei.entity.master.RequestTalentList;
import com.welralio.yuebei.view.OtherTalentView;

public class OtherTalentListRenderer extends ListItemRenderer {
    @Bind(R.id.ct_view)
    OtherTalentView ctView;
    @Bind(R.id.master_ican1)
    TextView masterIcan1;
    @Bind(R.id.empty_city)
    LinearLayout emptyCity;

    /**
     * The stub check reads getEntity() while bindData uses the parameter; refresh passes
     * getEntity(), so on that path both are the same object.
     */
    public void bindTalent(RequestTalentList.TalentListEntity entity) {
        RequestTalentList.TalentListEntity data = (RequestTalentList.TalentListEntity) getEntity();
        if (data.isEmptyStub) {
            emptyCity.setVisibility(View.VISIBLE);
            ctView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = emptyCity.getLayoutParams();
            // The cast requires emptyCity's layout parameters to be FrameLayout ones; a stub with
            // height 300 makes the placeholder 300 pixels tall.
            FrameLayout.LayoutParams content = (FrameLayout.LayoutParams) layoutParams;
            content.height = data.height;
            emptyCity.setLayoutParams(content);
            masterIcan1.setText(R.string.master_empty_text_for_city);
        } else {
            emptyCity.setVisibility(View.GONE);
            ctView.setVisibility(View.VISIBLE);
            ctView.bindData(entity);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.other_layout_telent;
    }

    @Override
    public void refresh() {
        bindTalent((RequestTalentList.TalentListEntity) getEntity());
    }

    @OnClick(R.id.ct_view)
    public void onItemClick(View view) {
        // Stub rows ignore clicks; real rows pass a fixed 1 and the talent service id to
        // MasterServiceDetailActivity.start.
        RequestTalentList.TalentListEntity entity = (RequestTalentList.TalentListEntity) getEntity();
        if(!entity.isEmptyStub){
            MasterServiceDetailActivity.start(getContext(), 1, entity.getTalentServiceId());
        }
    }
}
