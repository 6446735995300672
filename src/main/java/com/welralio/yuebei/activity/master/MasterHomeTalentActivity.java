/*
 * Hosts one of two list fragments, chosen by the PageType passed to start. start puts the type and
 * the neighbourhood id and name into the intent. initIntent reads them back, initViews sets the
 * title for the chosen type, and setupData puts the matching fragment into R.id.fragment. Any
 * other type value leaves the title unset and adds no fragment.
 */
package com.welralio.yuebei.activity.master;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.fragment.community.TalentListFragmentActivity;
import com.welralio.yuebei.fragment.linli.NeighbourListFragmentActivity;

public class MasterHomeTalentActivity extends BaseActivity {
    private Enum type;
    private String neighbourhoodsId;
    private String neighbourhoodsName;

    public enum PageType {
        Type_Talent,
        Type_Neighbour
    }

    /**
     * The context must be an Activity, because it is cast to one to apply the slide-in transition
     * after startActivity.
     */
    public static void start(Context context, Enum type, String neighbourhoodsId, String neighbourhoodsName) {
        Intent intent = new Intent(context, MasterHomeTalentActivity.class);
        // The enum is stored as a Serializable extra. Enum deserialization returns the same
        // constant, so the equals checks below still match.
        intent.putExtra("type", type);
        intent.putExtra("neighbourhoodsId", neighbourhoodsId);
        intent.putExtra("neighbourhoodsName", neighbourhoodsName);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.master_talent_neigh_activity;
    }

    @Override
    public void initIntent() {
        // type must be present, because initViews and setupData call equals on it without a null
        // check.
        type = (Enum) getIntent().getExtras().get("type");
        neighbourhoodsId = getIntent().getStringExtra("neighbourhoodsId");
        neighbourhoodsName = getIntent().getStringExtra("neighbourhoodsName");
    }

    @Override
    public void initViews() {
        setBack(true);
        if (type.equals(PageType.Type_Talent)) {
            setTitle("小区达人");
            // For the talent page, a non-empty neighbourhood name replaces the default title.
            if (StringUtils.isNotEmpty(neighbourhoodsName)) {
                setTitle(neighbourhoodsName);
            }
        } else if (type.equals(PageType.Type_Neighbour)) {
            setTitle("邻里圈");
        }

    }

    @Override
    public void setupData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (type.equals(PageType.Type_Talent)) {
            // Only the talent fragment receives neighbourhoodsId. Its first argument is passed as
            // null.
            transaction.replace(R.id.fragment, TalentListFragmentActivity.newInstance(null,neighbourhoodsId));
            transaction.commit();
        } else if (type.equals(PageType.Type_Neighbour)) {
            transaction.replace(R.id.fragment, NeighbourListFragmentActivity.newInstance());
            transaction.commit();
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initConstants() {
    }

}
