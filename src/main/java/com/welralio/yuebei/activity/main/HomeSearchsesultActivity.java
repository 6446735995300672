/*
 * Shows talents matching the keyword passed from the search screen in a refreshable list. start
 * puts the keyword in the intent and initIntent reads it. initViews builds a header showing the
 * keyword and wires refresh and load-more to TalentPresenter, and results come back through
 * showPageResult into the inherited paging. The presenter is created in initConstants and
 * destroyed in onDestroy.
 */
package com.welralio.yuebei.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.community.TalentPresenter;
import com.welralio.yuebei.renderer.community.CommunityTalentListRenderer;

import java.util.List;

/**
 * 搜索结果页对应的窗口
 */
public class HomeSearchsesultActivity extends BaseActivity {

	RecyclerView recyclerView;
	private TextView flagName;
	private String searchText;
	private TalentPresenter talentPresenter;

	/**
	 * As with HomeSearchActivity.start, the context must be an Activity because of the cast for
	 * the transition.
	 */
	public static void start(Context context, String keyword) {
		Intent intent = new Intent(context, HomeSearchsesultActivity.class);
		intent.putExtra("searchText", keyword);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	@Bind(R.id.layout_root)
	RelativeLayout layoutRoot;

	@Override
	public int bringContentViewId() {
		return R.layout.activity_home_searchsesult;
	}

	@Override
	public void initConstants() {
		if(talentPresenter == null){
			talentPresenter = new TalentPresenter();
			talentPresenter.attachView(this);
		}
	}

	@Override
	public void initEvents() {
		// flagName is assigned only in initViews, so this needs initViews to have run first;
		// tapping the keyword closes the screen.
		flagName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initIntent() {
		searchText = getIntent().getStringExtra("searchText");
	}

	@Override
	public void initViews() {
		View headView = View.inflate(context, R.layout.view_search_result_head, null);
		setTitleMine(headView);
		flagName = (TextView) headView.findViewById(R.id.flag_name);
		TextView searchBtnBack = (TextView) headView.findViewById(R.id.search_btn_back);
		searchBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		flagName.setText(searchText);
		recyclerView = attachRefreshPage(layoutRoot, true, true, new RefreshLoadListener() {
			@Override
			public void onRefresh() {
				// Refresh and load-more make the same call, and the page to fetch comes from the
				// inherited mPageEntity.
				talentPresenter.searchTalentsByService(
						mPageEntity, searchText);
			}

			@Override
			public void onLoadMore() {
				talentPresenter.searchTalentsByService(
						mPageEntity, searchText);
			}
		});
		displayRecyclerViewAsList(recyclerView);
		bindRecyclerView(recyclerView, new CommunityTalentListRenderer(),
				mPageEntity.getItems());
		loadOrRefresh();
	}

	@Override
	public void setupData() {

	}

	public void showPageResult(List datas) {
		getPageSuccess(datas);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Assumes initConstants created the presenter; it is nulled after destroy so no further
		// calls reach it.
		talentPresenter.destroy();
		talentPresenter = null;
	}
}
