/*
 * Renders one skill tile in a home category list and opens the goods-selection screen when it is
 * tapped. render reads the item's content as a MasterSkillEntity, shows its name and loads its
 * cover image into the icon. On a tap, SkillJobLookup turns the skill id into a job name, a job id
 * and an outer/inner type id pair. These go to MasterGoodSelectActivity together with the job list
 * held since construction.
 */
package com.welralio.yuebei.renderer.main;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.master.MasterGoodSelectActivity;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.MasterSkillEntity;
import com.welralio.yuebei.entity.other.TypeID;
import com.welralio.yuebei.session.SkillJobLookup;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeTypeRenderer extends ListItemRenderer {
    @Bind(R.id.type_name)
    TextView typeName;
    @Bind(R.id.type_icon)
    SimpleDraweeView typeIcon;

    /**
     * These are fixed at construction and never change. The tap handler reads jobs.get(position)
     * for its log line before anything else, so position must be a valid index into jobs whenever
     * the tile is tapped.
     */
    private Context context;
    private List<MasterJobEntity> jobs;
    private int position;

    public HomeTypeRenderer(Context context, List<MasterJobEntity> jobs, int position) {
        this.context = context;
        this.jobs = jobs;
        this.position = position;
    }

    @Override
    public void render() {
        MasterSkillEntity obj = (MasterSkillEntity) getContent();
        typeName.setText(obj.getName());
        ImageLoader.load(obj.getSkillCover(), typeIcon);

    }


    @OnClick(R.id.root_view)
    public void onItemClick(View view) {
        Log.i("HomeTypeRenderer", "do this  - - - - " + position + "  " + jobs.get(position).getName());
        // The skill type must be found for this id, because its out and in ids are read right away
        // for the launch below.
        TypeID skillType = SkillJobLookup.getSkillType(((MasterSkillEntity) getContent()).getId());
        MasterGoodSelectActivity.start(context, SkillJobLookup.getJobNameBySkill(((MasterSkillEntity) getContent()).getId()), SkillJobLookup.getJobIdBySkill(((MasterSkillEntity) getContent()).getId()), jobs, skillType.getOutId(), skillType.getInId());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_classify_type;
    }

}
