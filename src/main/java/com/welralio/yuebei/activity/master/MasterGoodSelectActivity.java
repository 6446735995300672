/*
 * Hosts a screen with one tab per profession, each showing a skill fragment, and loads a talent
 * list from the server whenever a job, skill or sort event arrives. loadTalentList builds the
 * query and stores the chosen filters in filterFragment. The HTTP callback sets flags that
 * onDataLoaded and handleError read to choose between showing the list and reporting an error.
 * These three methods are synchronized on the activity, and a cached reply can reach the screen
 * before the network reply. The list shown is capped at the first 20 entries, with a screen-tall
 * placeholder when it is empty.
 */
package com.welralio.yuebei.activity.master;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.Bind;

import com.welralio.core.activity.base.BaseFragmentActivity;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.adapter.master.MasterSkillPagerAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.RequestTalentList;
import com.welralio.yuebei.event.JobHolder;
import com.welralio.yuebei.event.JobSkillSelection;
import com.welralio.yuebei.event.ServiceTextEvent;
import com.welralio.yuebei.fragment.main.MasterListFilterFragment;
import com.welralio.yuebei.prefs.CommunityPrefs;

import org.ydh.baidumaplib.location.client.LocationManager2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterGoodSelectActivity extends BaseFragmentActivity implements TabLayout.OnTabSelectedListener {
    @Bind(R.id.ll_root)
    ViewGroup layout_root;

    /**
     * Set only by a non-cached success and reset at the start of each request, so a fresh network
     * reply is shown even when it has no services.
     */
    private boolean hasNetworkData = false;
    /**
     * Set by the error callback and cleared by handleError once the error has been passed to
     * refreshError, so each failure is reported once.
     */
    private boolean hasError = false;
    private boolean pending = false;
    /**
     * True after a network reply or an error for the current request; handleError reports an error
     * only when this is set.
     */
    private boolean responded = false;
    private ErrorCode lastError;
    private String errorMessage;

    private String professionId;
    private String professionSkillName;


    @Bind(R.id.tab_container)
    TabLayout tab_container;

    @Bind(R.id.vp_showcontent)
    ViewPager vp_showcontent;
    MasterListFilterFragment filterFragment = MasterListFilterFragment.newInstance();
    RequestTalentList talentList;

    /**
     * Pixel height given to the empty-list placeholder; computed once in initConstants.
     */
    private int itemHeight;

    private int mainPosition = 0;
    private int itemPosition = 0;

    /**
     * The context is cast to Activity for the slide transition, so callers must pass an Activity.
     * The jobs list must be Serializable at runtime. position picks the starting tab, and item is
     * handed unchanged to every tab's fragment.
     */
    public static void start(Context context, String professionSkillName, String professionId, List<MasterJobEntity> jobs, int position, int item) {
        Intent intent = new Intent(context, MasterGoodSelectActivity.class);
        intent.putExtra("professionSkillName", professionSkillName);
        intent.putExtra("professionId", professionId);
        intent.putExtra("professionlist", (Serializable) jobs);
        intent.putExtra("mainPosition", position);
        intent.putExtra("itemPosition", item);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private List<MasterJobEntity> jobs = new ArrayList<>();
    private List<MasterSkillShowFragment> fragments = new ArrayList<>();
    private MasterSkillPagerAdapter pagerAdapter;

    @Override
    public int bringContentViewId() {
        return R.layout.master_good_list;
    }

    @Override
    public void initIntent() {
        professionId = getIntent().getStringExtra("professionId");
        professionSkillName = getIntent().getStringExtra("professionSkillName");
        // Unchecked cast that replaces the empty default list; initViews calls jobs.size(), so
        // this extra must be present.
        jobs = (List<MasterJobEntity>) getIntent().getSerializableExtra("professionlist");
        mainPosition = getIntent().getIntExtra("mainPosition", 0);
        itemPosition = getIntent().getIntExtra("itemPosition", 0);
    }

    @Override
    public void initConstants() {
        // Example: a 1920 px tall screen at density 3 gives 70 dp ≈ 210 px, so itemHeight ≈ 1710
        // px.
        int screenSize = org.kymjs.kjframe.utils.DensityUtils.getScreenH(activity);
        itemHeight = screenSize - org.kymjs.kjframe.utils.DensityUtils.dip2px(context, 70f);
    }

    @Override
    public void initViews() {
        setBack(R.mipmap.icon_common_back);
        setTitle(professionSkillName);

        // Fragments are created in job order, so fragment index, tab position and job index stay
        // aligned; onTabSelected relies on this.
        for (int i = 0; i < jobs.size(); i++) {
            MasterSkillShowFragment fragment = new MasterSkillShowFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_list", (Serializable) jobs.get(i).getSkillEntityList());
            bundle.putString("key_name", professionSkillName);
            bundle.putString("key_id", professionId);
            bundle.putInt("key_item_position", itemPosition);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        pagerAdapter = new MasterSkillPagerAdapter(getSupportFragmentManager(), jobs, fragments);

        vp_showcontent.setAdapter(pagerAdapter);
        tab_container.setupWithViewPager(vp_showcontent);

        // Registered after setupWithViewPager; onTabSelected moves the pager itself as well as
        // updating the title and fragment.
        tab_container.setOnTabSelectedListener(this);

        vp_showcontent.setOffscreenPageLimit(1);

        // mainPosition must be a valid job index, because getTabAt returns null for a position
        // with no tab.
        vp_showcontent.setCurrentItem(mainPosition);
        tab_container.getTabAt(mainPosition).select();

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    /**
     * A job pick filters by its id. The skill name is cleared, so the title goes blank and the id
     * takes the precedence branch in loadTalentList.
     */
    public void onEvent(JobHolder event) {
        setLoadingState();
        professionId = event.job.getId();
        professionSkillName = "";
        setTitle(professionSkillName);
        loadTalentList(professionId, professionSkillName, filterFragment.sortId);
    }

    /**
     * A skill pick clears the stored id, so loadTalentList's id check fails and the skill name is
     * sent instead.
     */
    public void onEvent(JobSkillSelection event) {
        setLoadingState();
        professionSkillName = event.skill.getName();
        professionId = "";
        setTitle(professionSkillName);
        loadTalentList(professionId, professionSkillName, filterFragment.sortId);
    }

    /**
     * A sort change keeps the job and skill last saved in filterFragment and only swaps the
     * condition; the title is reset to the current name.
     */
    public void onEvent(ServiceTextEvent event) {
        setLoadingState();
        String sortId = event.text;
        setTitle(professionSkillName);
        loadTalentList(filterFragment.jobId, filterFragment.skillId, sortId);
    }

    /**
     * Example: a cached reply with 5 services shows the list at once. A cached reply with 0
     * services is skipped until the network reply sets hasNetworkData. A pending error goes to
     * handleError instead.
     */
    private synchronized void onDataLoaded(BaseHttpResponse response) {
        if (hasError) {
            handleError(lastError, errorMessage, true);
        } else {
            if ((response.isFromCache()
                    && !hasNoServices()
                    && talentList != null)
                    || hasNetworkData) {
                showServiceList();
            }
        }
    }

    /**
     * Always records the error. refreshError is called only when a reply has arrived and the error
     * has not yet been reported.
     */
    private synchronized void handleError(ErrorCode error, String err, boolean isInvisiblePage) {
        lastError = error;
        errorMessage = err;
        if (hasReceivedData() && hasError) {
            refreshError(error, err);
            hasError = false;
        }
    }

    /**
     * Each call resets the reply flags before the request, so results from the previous request no
     * longer count. The filters are copied into filterFragment so the next sort event can reuse
     * them.
     */
    private synchronized void loadTalentList(String professionId, String professionSkillName, String sortId) {

        filterFragment.jobId = professionId;
        filterFragment.skillId = this.professionSkillName;
        filterFragment.sortId = sortId;
        hasNetworkData = false;
        responded = false;

        Map<String, String> params = new HashMap<>();
        // A null sort id falls back to condition "3".
        if (sortId != null) {
            params.put("conditionType", sortId);
        } else {
            params.put("conditionType", "3");
        }

        // The stored profession id takes precedence over the skill name
        if (this.professionId != null && !TextUtils.isEmpty(this.professionId)) {
            params.put("professionId", this.professionId);
        } else if (professionSkillName != null && !TextUtils.isEmpty(professionSkillName) && !TextUtils.equals("全部", professionSkillName)) {
            // Sent only when no profession id is stored and the name is neither empty nor the 全部
            // label; otherwise neither filter is added.
            params.put("professionSkillName", professionSkillName);
        }

        String cityId = CommunityPrefs.getInstance().loadCommunity().getCityId();
        // Uses the saved community's city, or the fixed id "53" when it is empty.
        params.put("cityId", TextUtils.isEmpty(cityId) ? "53" : cityId);
        // Only sort ids "4" and "7" add the current longitude and latitude from LocationManager2.
        if (TextUtils.equals("4", sortId)) {
            params.put("lng", String.valueOf(LocationManager2.getLongitude()));
            params.put("lat", String.valueOf(LocationManager2.getLatitude()));
        } else if (TextUtils.equals("7", sortId)) {
            params.put("lng", String.valueOf(LocationManager2.getLongitude()));
            params.put("lat", String.valueOf(LocationManager2.getLatitude()));
        }

        // Adds paging parameters from the base class's page entity to the same map.
        mPageEntity.putPagingParams(params);
        ApiClient.request(ApiRequestCode.requestTalentList, params,
                new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return RequestTalentList.class;
                    }
                }, true, false, new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode error, String message) {
                        // responded is set before handleError so its hasReceivedData check passes
                        // and the error is shown.
                        responded = true;
                        hasError = true;
                        handleError(error, message, false);
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse bhrs) {
                        // Replies that arrive while isBinded() is false are dropped.
                        if (isBinded()) {
                            // Cached replies update talentList but leave both flags false, so
                            // onDataLoaded applies its stricter cache rule to them.
                            if (!bhrs.isFromCache()) {
                                hasNetworkData = true;
                                responded = true;
                            }
                            talentList = (RequestTalentList) bhrs.getTarget();

                            onDataLoaded(bhrs);
                        }
                    }
                });
    }

    private boolean hasReceivedData() {
        return responded;
    }

    /**
     * The placeholder row is marked isEmptyStub and sized to itemHeight, so an empty result still
     * fills the screen.
     */
    private void showServiceList() {
        setSuccessState();
        List<RequestTalentList.TalentListEntity> serviceList = getFirstPage();
        if (serviceList.isEmpty()) {
            RequestTalentList.TalentListEntity rtle = new RequestTalentList.TalentListEntity();
            rtle.isEmptyStub = true;
            rtle.height = itemHeight;
            serviceList.add(rtle);
        }
        refreshPageSuccess(serviceList, false);
    }

    /**
     * Copies at most 20 services: 35 available gives 20, 7 gives 7, and a null list gives an empty
     * result.
     */
    private List<RequestTalentList.TalentListEntity> getFirstPage() {
        List<RequestTalentList.TalentListEntity> rets = new ArrayList<>();
        if (talentList != null && talentList.getServiceList() != null) {
            int size = 20;
            if (talentList.getServiceList().size() < 20) {
                size = talentList.getServiceList().size();
            }
            rets = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                rets.add(talentList.getServiceList().get(i));
            }
        }
        return rets;
    }

    /**
     * True when there is no response, no list, or an empty list.
     */
    private boolean hasNoServices() {
        return ((talentList == null)
                || (talentList.getServiceList() == null)
                || (talentList.getServiceList().size() == 0));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position indexes jobs and fragments alike. The chosen job's id and name are
        // pushed into its fragment, which then resets to its first skill tab.
        vp_showcontent.setCurrentItem(tab.getPosition());
        setTitle(jobs.get(tab.getPosition()).getName());
        fragments.get(tab.getPosition()).setSkillFilter(jobs.get(tab.getPosition()).getId(), jobs.get(tab.getPosition()).getName());
        fragments.get(tab.getPosition()).selectSkillTab(0);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
