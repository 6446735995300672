/*
 * Shows a two-pane category screen: a list of jobs on the left and a three-column grid of skills.
 * setupData requests the job list with paging parameters, copies the result into jobList and
 * refreshes both adapters. It then passes the first job's skills, or the empty skillList when
 * there are no jobs, to getPageSuccess. Tapping a job on the left updates selectedIndex and passes
 * that job's skills the same way.
 */
package com.welralio.yuebei.activity.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.adapter.master2.TabRecyclerAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.JobListData;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.MasterSkillEntity;
import com.welralio.yuebei.input.IndexSelectListener;
import com.welralio.yuebei.renderer.main.HomeTypeRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllTypeActivity extends BaseActivity {
	@Bind(R.id.type_first)
	RecyclerView typeFirstListView;
	@Bind(R.id.type_second)
	RecyclerView typeSecondListView;
	@Bind(R.id.layout_root)
	ViewGroup layout_root;

	private TabRecyclerAdapter firstAdapter;
	RecyclerView.Adapter secondAdapter;
	/**
	 * Never filled in this class; passed to getPageSuccess when the server returns no jobs.
	 */
	final List<MasterSkillEntity> skillList = new ArrayList<>();
	private int selectedIndex = 0;
	/**
	 * Shared by the left adapter and the grid renderer. Each load clears and refills it in place
	 * so that both keep seeing the same list.
	 */
	final List<MasterJobEntity> jobList = new ArrayList<>();

	@Override
	public int bringContentViewId() {
		return R.layout.activity_all_type;
	}

	@Override
	public void initConstants() {
	}

	@Override
	public void initViews() {
		setTitle("分类");
		setBack(true,true,null);
		// The returned view replaces the bound typeSecondListView, so the grid setup below must
		// come after this call. onRefresh only calls forceRefreshing(false) and loads nothing.
		typeSecondListView = attachObservableRefreshPage(layout_root, false, false, new RefreshLoadListener() {
			@Override
			public void onRefresh() {
				forceRefreshing(false);
			}

			@Override
			public void onLoadMore() {
			}

		});

		typeFirstListView.setLayoutManager(new LinearLayoutManager(this));
		firstAdapter = new TabRecyclerAdapter(this, jobList);
		typeFirstListView.setAdapter(firstAdapter);

		displayRecyclerViewAsGrid(typeSecondListView, 3);
		// selectedIndex is passed by value here, so later selections do not reach the renderer
		// through this argument.
		secondAdapter = bindRecyclerView(typeSecondListView, new HomeTypeRenderer(this, jobList, selectedIndex), mPageEntity.getItems());
	}

	@Override
	public void setupData() {
		loadJobList();
	}

	private void loadJobList() {
		HashMap<String, String> map = new HashMap<>();
		mPageEntity.putPagingParams(map);
		ApiClient.request(ApiRequestCode.requestProfessionListToTalent, map, new BaseHttpResponse() {
			@Override
			public Class getTargetDataClass() {
				return JobListData.class;
			}
		}, new HttpCallback() {
			@Override
			public void onHttpError(ErrorCode error, String message) {
				onPageError(error, message);
			}

			@Override
			public void onHttpSuccess(BaseHttpResponse response) {
				// Returns early when isBinded reports false, leaving the lists and adapters
				// untouched.
				if (!isBinded())
					return;
				JobListData data = (JobListData) response.getTarget();
				// This local shadows the field, which is reached through AllTypeActivity.this
				// below.
				final List<MasterJobEntity> jobList = data.getJobList();
				AllTypeActivity.this.jobList.clear();
				AllTypeActivity.this.jobList.addAll(jobList);

				firstAdapter.notifyDataSetChanged();
				secondAdapter.notifyDataSetChanged();
				if (jobList.isEmpty())
					getPageSuccess(skillList);
				else
					getPageSuccess(jobList.get(0).getSkillEntityList());
			}
		});
	}

	@Override
	public void initIntent() {

	}

	@Override
	public void initEvents() {
		firstAdapter.setListener(new IndexSelectListener() {
			@Override
			public void onIndexSelected(int index) {
				selectedIndex = index;
				// index comes from the left adapter, which is built over jobList, so it should lie
				// within that list.
				getPageSuccess(jobList.get(index).getSkillEntityList());
			}
		});
	}

}
