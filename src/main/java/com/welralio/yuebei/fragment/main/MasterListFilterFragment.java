/*
 * Builds a two-tab filter menu. The category tab's popup shows jobs in one list and the chosen
 * job's skills in a second list; the other tab is for sorting. setupData requests the job list. On
 * success the list is replaced in place, the drop-down menu is assembled from the two popup views,
 * and the first job is selected. List clicks call selectJob, selectSkill and selectSort, which
 * move adapter highlights and post EmptyTextEvent, JobSkillSelection and SortChangedEvent on the
 * EventBus. updateCommunity resets both selections when the community's city changes.
 */
package com.welralio.yuebei.fragment.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.entity.base.PagingHelper;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.EventBus;
import com.welralio.yuebei.R;
import com.welralio.yuebei.adapter.CategoryDropDownAdapter;
import com.welralio.yuebei.adapter.CategorySecondDropDownAdapter;
import com.welralio.yuebei.adapter.SortDropDownAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.JobListData;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.MasterSkillEntity;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;
import com.welralio.yuebei.event.master.EmptyTextEvent;
import com.welralio.yuebei.event.JobSkillSelection;
import com.welralio.yuebei.event.master.SortChangedEvent;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.fragment.master.MasterHomeFragment;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** 分类筛选*/
public class MasterListFilterFragment extends BaseFragment {


    @Bind(R.id.dropDownMenuCategory)
    DropDownMenu dropDownMenuCategory;
    /**
     * These are the popup contents for the two tabs. initDropDownMenu adds them to popupViews in
     * the same order as tabTitles.
     */
    View categoryView,sortView;
    ListView categoryListView,secondListView,sortListView;
    CategoryDropDownAdapter categoryAdapter;
    CategorySecondDropDownAdapter secondAdapter;
    SortDropDownAdapter sortAdapter;
    /**
     * Loaded from prefs in initConstants. updateCommunity compares city ids against it.
     */
    CommunitysItemEntity currentCommunity;

    List<String> tabTitles = new ArrayList<>();

    /**
     * These lists are final because categoryAdapter and secondAdapter are built on these exact
     * instances. They are cleared and refilled, never reassigned.
     */
    final List<MasterJobEntity> jobList = new ArrayList<>();
    final List<MasterSkillEntity> skillList = new ArrayList<>();
    private MasterJobEntity selectedJob;
    /**
     * sortTitles and sortValues are parallel arrays: the title at index i is shown in the tab, and
     * the value at the same index goes into SortChangedEvent. With one entry, only index 0 exists.
     */
    String[] sortTitles = new String[] {"默认"};
    String[] sortValues = new String[] {"4"};

    /**
     * Each array has two icons, the same count as tabTitles, and both are handed to the menu in
     * initViews.
     */
    private int[] selectedIcons = {R.mipmap.icon_index_daren_classfity_sel,
            R.mipmap.icon_index_daren_sort_sel
    };
    private int[] normalIcons = {R.mipmap.icon_index_daren_classfity_nor,
            R.mipmap.icon_index_daren_sort_nor
    };

    List<View> popupViews = new ArrayList<>();
    /**
     * updateCommunity clears all three to null when the city changes.
     */
    public String jobId=null;
    public String skillId=null;
    public String sortId=null;
    public static MasterListFilterFragment newInstance() {

        Bundle b = new Bundle();
        MasterListFilterFragment fragment = new MasterListFilterFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_master_list_filter;
    }

    @Override
    public void initConstants() {
       currentCommunity=CommunityPrefs.getInstance().loadCommunity();
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {

        // The titles must be in place before initDropDownMenu hands the list to setDropDownMenu,
        // and their order matches popupViews.
        tabTitles.add("分类");
        tabTitles.add("默认");
        dropDownMenuCategory.a(selectedIcons,normalIcons);

        //init category view
        categoryView = LayoutInflater.from(context).inflate(R.layout.master_list_filter_listview_category,null);
        categoryListView = (ListView) categoryView.findViewById(R.id.lv_list);
        categoryAdapter = new CategoryDropDownAdapter(getContext(), jobList);
        categoryListView.setAdapter(categoryAdapter);

        //second
        secondListView = (ListView) categoryView.findViewById(R.id.lv_list_second);
        secondAdapter = new CategorySecondDropDownAdapter(getContext(),skillList);
        secondListView.setAdapter(secondAdapter);

        //init sort view
        sortView = LayoutInflater.from(context).inflate(R.layout.master_list_filter_listview_sort,null);
        sortListView = (ListView) sortView.findViewById(R.id.lv_list);
        sortAdapter = new SortDropDownAdapter(getContext(), Arrays.asList(sortTitles));
        sortListView.setAdapter(sortAdapter);

    }

    /**
     * Copies the chosen job's skills into skillList and highlights the job row. For example,
     * position 2 takes jobList.get(2), and its skills replace the previous ones in the second
     * list.
     */
    private void selectJob(int position,boolean fromUser) {
        // a negative position resets the job selection
        if (position < 0) {
            selectedJob = null;
            skillList.clear();
            secondAdapter.notifyDataSetChanged();
            categoryAdapter.setSelectedPosition(position);
            return;
        }
        selectedJob = jobList.get(position);
        List<MasterSkillEntity> skillEntityList = selectedJob.getSkillEntityList();

        // skillList is refilled in place because secondAdapter holds this instance.
        // notifyDataSetChanged then redraws the second list.
        skillList.clear();
        skillList.addAll(skillEntityList);

        secondAdapter.notifyDataSetChanged();
        categoryAdapter.setSelectedPosition(position);
    }


    @Override
    public void initEvents() {

        // When this fragment sits inside MasterHomeFragment, a tab click makes the parent adjust
        // its empty area height and scroll to the talent list.
        dropDownMenuCategory.setTabClickListener(new DropDownMenu.a_2() {
            @Override
            public void a(View v) {
                if(getParentFragment() instanceof MasterHomeFragment){
                    MasterHomeFragment parent = (MasterHomeFragment)getParentFragment();
                    parent.adjustEmptyHeight();
                    parent.scrollToTalents();
                }
            }
        });

        // The click position i indexes directly into the list behind each adapter.
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectJob(i,true);
            }
        });
        secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectSkill(i,true);
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectSort(i,true);
            }
        });
    }

    /**
     * Shows the skill name on the first tab, closes the menu and highlights the row. It then posts
     * an empty-text hint and a JobSkillSelection that pairs selectedJob with the clicked skill.
     */
    private void selectSkill(int i,boolean fromUser) {
        dropDownMenuCategory.a(0,skillList.get(i).getName());
        dropDownMenuCategory.closeMenu();

        secondAdapter.setSelectedPosition(i);

        if (!skillList.isEmpty()) {
            MasterSkillEntity masterSkillEntity = skillList.get(i);
            // A skill id of "0" picks the city-wide empty text, and any other id picks the job
            // text. For example, id "12" posts master_empty_text_for_job.
            if (!TextUtils.equals("0", masterSkillEntity.getId())) {
                EventBus.getInstance().post(new EmptyTextEvent(R.string.master_empty_text_for_job));
            } else {
                EventBus.getInstance().post(new EmptyTextEvent(R.string.master_empty_text_for_city));
            }
            EventBus.getInstance().post(new JobSkillSelection(selectedJob,masterSkillEntity,fromUser));
        }
    }

    /**
     * A negative index puts a fixed label in the tab and falls back to sortValues[0]. Otherwise
     * the title and value come from index i. In both cases the highlight is set to i, the menu
     * closes and SortChangedEvent carries the value. For example, i = 0 posts "4", and i = -1 also
     * posts "4".
     */
    private void selectSort(int i,boolean fromUser) {
        String cur = sortValues[0];
        if(i<0) {
            dropDownMenuCategory.a(2,"排序");
            cur = sortValues[0];
        }
        else {
            dropDownMenuCategory.a(2,sortTitles[i]);
            cur =sortValues[i];
        }
        sortAdapter.setSelectedPosition(i);
        dropDownMenuCategory.closeMenu();

        EventBus.getInstance().post(new SortChangedEvent(cur,fromUser));
    }



    @Override
    public void setupData() {
        requestJobList(pageData);
    }

    /**
     * Adds the paging parameters to the request map, then asks for the job list, parsed as
     * JobListData.
     */
    private void requestJobList(PagingHelper pageData) {
        HashMap<String, String> params = new HashMap<>();
        pageData.putPagingParams(params);
        ApiClient.request(ApiRequestCode.requestProfessionListToTalent, params,
                new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return JobListData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {

                handleError(errorCode, msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // The response arrives asynchronously, so the view is checked before the adapters
                // or the menu are touched.
                if (isViewCreated()) {
                    JobListData responseData = (JobListData)response.getTarget();
                    List<MasterJobEntity> responseDataJobList = responseData.getJobList();
                    // A null job list leaves the menu as it is. An empty list still rebuilds the
                    // menu, and selectFirstJob then clears the selection with -1.
                    if (responseDataJobList!=null ) {
                        updateData(responseDataJobList);
                        jobList.clear();
                        jobList.addAll(responseDataJobList);
                        categoryAdapter.notifyDataSetChanged();
                        initDropDownMenu();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the menu from tabTitles and the two popup views, using a centered TextView of zero
     * height as the content area, then selects the first job. popupViews is cleared first because
     * this runs after every successful job-list response.
     */
    private void initDropDownMenu() {

        TextView contentView = new TextView(getContext());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0));
        contentView.setText("内容显示区域");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);


        popupViews.clear();
        popupViews.add(categoryView);
        popupViews.add(sortView);

        //init dropdown view
        dropDownMenuCategory.setDropDownMenu(tabTitles,popupViews,contentView);

        selectFirstJob();

    }

    /**
     * For example, with three jobs, position 0 is selected and its skills fill the second list.
     * With no jobs, -1 clears the selection and the skill list.
     */
    public void selectFirstJob() {
        selectJob(jobList.isEmpty() ? -1 : 0,true);
    }

    /**
     * Returns true only when the new city id differs from the current one. In that case the ids
     * are nulled, the job and sort selections are reset with fromUser false, and the city empty
     * text is posted. Either way the entity becomes currentCommunity. For example, city "A" to "B"
     * returns true, while "A" to "A" only swaps the entity and returns false.
     */
    public boolean updateCommunity(CommunitysItemEntity entity) {
        boolean ret = false;
        if(!TextUtils.equals(entity.getCityId(),currentCommunity.getCityId())) {
            jobId=null;
            skillId=null;
            sortId=null;
            selectJob(-1,false);
            selectSort(-1,false);

            EventBus.getInstance().post(new EmptyTextEvent(R.string.master_empty_text_for_city));
            currentCommunity = entity;
            ret = true;
        }
        else {
            currentCommunity = entity;
        }
        return ret;
    }

    /**
     * A transparent background lets whatever lies behind the fragment show through.
     */
    @Override
    protected int getBackgroundColorRes() {
        return R.color.transparent;
    }
}
