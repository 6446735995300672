/*
 * Renders one entry of a community talent list, which is either a real talent shown in a
 * CTalentItemView or a placeholder stub for a city with no talents. render hands the current
 * content to bindEntity, which switches between the two views. onItemClick opens the service
 * detail only for real entries.
 */
package com.welralio.yuebei.renderer.community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.master.MasterServiceDetailActivity;
import com.welralio.yuebei.entity.master.RequestTalentList;
import com.welralio.yuebei.view.CTalentItemView;

public class CommunityTalentListRenderer extends ListItemRenderer {
    @Bind(R.id.ct_view)
    CTalentItemView ctView;
    @Bind(R.id.master_ican1)
    TextView masterIcan1;
    @Bind(R.id.empty_city)
    LinearLayout emptyCity;

    public void bindEntity(RequestTalentList.TalentListEntity t) {
        // The stub test reads getContent() instead of t; render passes that same object, so both
        // refer to one entity.
        RequestTalentList.TalentListEntity entity = (RequestTalentList.TalentListEntity) getContent();
        if (entity.isEmptyStub) {
            // Placeholder item shown when the city has no talents
            emptyCity.setVisibility(View.VISIBLE);
            ctView.setVisibility(View.GONE);
            // The cast needs emptyCity to sit in a FrameLayout; its height is set to entity.height
            // so the placeholder takes the space the entity asks for.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emptyCity.getLayoutParams();
            layoutParams.height = entity.height;
            emptyCity.setLayoutParams(layoutParams);
            masterIcan1.setText(R.string.master_empty_text_for_city);
        } else {
            emptyCity.setVisibility(View.GONE);
            ctView.setVisibility(View.VISIBLE);
            ctView.bindData(t);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_list_community_talent;
    }

    @Override
    public void render() {
        bindEntity((RequestTalentList.TalentListEntity) getContent());
    }

    @OnClick(R.id.ct_view)
    public void onItemClick(View view) {
        RequestTalentList.TalentListEntity entity = (RequestTalentList.TalentListEntity) getContent();
        if (!entity.isEmptyStub) {
            MasterServiceDetailActivity.start(getContext(), 1, entity.getTalentServiceId());
        }
    }

}
