/*
 * Runs the home search screen: a search bar, a list of past keywords kept in Hawk under
 * HAWK_KEY_HOME_HISTORY_LIST, and a grid of eight fixed hot keywords. Submitting a search or
 * tapping a hot keyword saves the keyword to the front of the history and opens
 * HomeSearchsesultActivity with it, while tapping a history row opens results without saving. The
 * in-memory historyList is shared with SearchHistoryAdapter, so onResume reloads it from Hawk and
 * notifies the adapter, and clearing empties both memory and storage.
 */
package com.welralio.yuebei.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.view.SearchView;
import com.welralio.core.view.common.MyGridView;
import com.welralio.yuebei.view.haolinju.MyListView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 约呗首页搜索搜索栏
 */
public class HomeSearchActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, SearchView.SearchViewListener {

	/**
	 * Owned here and handed by reference to SearchHistoryAdapter, so edits appear in the list once
	 * the adapter is notified; it must be changed in place, never replaced.
	 */
	private final List<String> historyList = new ArrayList<>();
	@Bind(R.id.lv_search_history)
	MyListView lvSearchHistory;
	@Bind(R.id.tv_clean_history)
	TextView tvCleanHistory;
	@Bind(R.id.ll_searchhistory)
	LinearLayout llSearchhistory;
	@Bind(R.id.grid)
	MyGridView grid;
	private HomeSearchActivity.SearchHistoryAdapter historyAdapter;
	@Bind(R.id.search_layout)
	SearchView searchView;
	@Bind(R.id.topPanel)
	LinearLayout topPanel;
	private HomeSearchActivity.HotKeywordAdapter gridAdapter;
	private List<String> autoCompleteKeywords;
	private ArrayAdapter<String> autoCompleteAdapter;

	/**
	 * The context is cast to Activity for the slide transition, so an application or service
	 * context would throw after the activity has already been started.
	 */
	public static void start(Context context) {
		Intent i = new Intent(context, HomeSearchActivity.class);
		context.startActivity(i);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	@Override
	public int bringContentViewId() {
		return R.layout.activity_home_search;
	}

	@Override
	public void initConstants() {
		// Uses the bound lvSearchHistory and grid, so the views must be bound before this runs.
		historyAdapter = new HomeSearchActivity.SearchHistoryAdapter(this,
				historyList);
		lvSearchHistory.setAdapter(historyAdapter);
		// 热点搜索list
		gridAdapter = new HomeSearchActivity.HotKeywordAdapter(context);
		grid.setAdapter(gridAdapter);
	}

	@Override
	public void initEvents() {
		lvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// History taps open results directly; the keyword is already in the history, so
				// nothing is saved.
				String item = (String) parent.getItemAtPosition(position);
				HomeSearchsesultActivity.start(context, item);
			}
		});

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Saving comes before navigation so the keyword is already stored when this screen
				// resumes and reloads.
				saveSearchKeyword((String)parent.getItemAtPosition(position));
				HomeSearchsesultActivity.start(context, (String)parent.getItemAtPosition(position));
			}
		});
	}

	@Override
	public void initIntent() {
		refreshAutoComplete(null);
	}

	@Override
	public void initViews() {
		lvSearchHistory.setOnItemClickListener(this);
		searchView.setSearchViewListener(this);
		hideTitleBar();
		hideTitleBarLine();
		searchView.setTopPanel(topPanel);
		tvCleanHistory.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_clean_history:
				clearHistory();
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
	}

	@Override
	public void onRefreshAutoComplete(String text) {
		// 更新autoComplete数据
		refreshAutoComplete(text);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here picks up anything stored while the screen was away; the adapter is
		// notified because loadHistory replaces the shared list's contents.
		loadHistory();
		if (historyAdapter != null) {
			historyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 读取搜索记录
	 */
	private void loadHistory() {
		List<String> datas = Hawk.get("HAWK_KEY_HOME_HISTORY_LIST");
		// A missing or empty stored list returns early and leaves historyList and the panel
		// unchanged; after clearHistory stores an empty list, the panel therefore stays hidden.
		if (datas == null || datas.isEmpty()) {
			return;
		}
		historyList.clear();
		historyList.addAll(datas);
		if (llSearchhistory.getVisibility() == View.GONE) {
			llSearchhistory.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 记录搜索记录
	 */
	private void saveSearchKeyword(String keyword) {
		// Works on a copy so storage gets the new order before memory changes. With history [a,
		// b], keyword c gives [c, a, b] in both; keyword b is already present, so nothing moves or
		// is stored. Either way the history panel is made visible.
		List<String> historyPool = new ArrayList<>();
		historyPool.clear();
		historyPool.addAll(historyList);
		if (!historyPool.contains(keyword)) {
			// save in hawk
			historyPool.add(0, keyword);
			Hawk.put("HAWK_KEY_HOME_HISTORY_LIST", historyPool);
			// save in memory
			historyList.add(0, keyword);
		}

		if (llSearchhistory.getVisibility() == View.GONE) {
			llSearchhistory.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSearch(String keyword) {
		saveSearchKeyword(keyword);
		HomeSearchsesultActivity.start(context, keyword);
	}

	@Override
	public void setupData() {
	}

	/**
	 * 清除搜索记录
	 */
	private void clearHistory() {
		historyList.clear();
		historyAdapter.notifyDataSetChanged();
		// Stores the emptied list rather than removing the key, and loadHistory treats an empty
		// list like no history.
		Hawk.put("HAWK_KEY_HOME_HISTORY_LIST", historyList);
		if (llSearchhistory.getVisibility() == View.VISIBLE) {
			llSearchhistory.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新AutoComplete数据
	 */
	private void refreshAutoComplete(String newText) {

		// Rebuilds the same list instance each time with four entries, a fixed prefix plus index 0
		// to 3. An ArrayAdapter that already wraps it only needs notifyDataSetChanged.
		if (autoCompleteKeywords == null) {
			autoCompleteKeywords = new ArrayList<>(4);
			for (int i = 0; i < 4; i++) {
				autoCompleteKeywords.add("补全" + i);
			}
		} else {
			autoCompleteKeywords.clear();
			for (int i = 0; i < 4; i++) {
				autoCompleteKeywords.add("补全" + i);
			}
		}

		if (autoCompleteAdapter == null) {
			autoCompleteAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, autoCompleteKeywords);
		} else {
			autoCompleteAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected String statisticsPageName() {
		return "首页搜素";
	}

	/**
	 * 搜索记录适配器
	 */
	public class SearchHistoryAdapter extends BaseAdapter {
		private Context context;
		/**
		 * The activity's historyList itself, not a copy, so rows reflect its contents as of the
		 * last notify.
		 */
		private final List<String> history;

		public SearchHistoryAdapter(Context context, List<String> history) {
			this.context = context;
			this.history = history;
		}

		public String getHistoryItem(int index) {
			return history.get(index);
		}

		@Override
		public int getCount() {
			// Shows at most the first 20 keywords. With 25 stored, rows 0 to 19 are shown, newest
			// first because keywords are prepended. The stored list itself is not trimmed.
			if (history == null) {
				return 0;
			} else if (history.size() > 20) {
				return 20;
			} else {
				return history.size();
			}
		}

		@Override
		public Object getItem(int position) {
			return getHistoryItem(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HomeSearchActivity.SearchHistoryAdapter.HistorySearchViewHolder viewHolder = null;
			// A recycled row already carries its holder in its tag, so only new rows are inflated
			// and bound.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_listview_home_search, null, false);
				viewHolder = new HomeSearchActivity.SearchHistoryAdapter.HistorySearchViewHolder(
						convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (HomeSearchActivity.SearchHistoryAdapter.HistorySearchViewHolder) convertView
						.getTag();
			}
			viewHolder.setKeyword(history.get(position));
			return convertView;
		}

		class HistorySearchViewHolder {

			@Bind(R.id.history_key)
			TextView historyKey;

			HistorySearchViewHolder(View view) {
				ButterKnife.bind(this, view);
			}

			void setKeyword(String keyword) {
				historyKey.setText(keyword);
			}
		}
	}

	/**
	 * 热点搜索适配器
	 */
	public class HotKeywordAdapter extends BaseAdapter {
		/**
		 * A fixed list of eight hot keywords. Arrays.asList gives a fixed-size list, so nothing
		 * can be added to it.
		 */
		private List<String> keywords = Arrays.asList("小吃零食", "维修", "按摩",
				"月嫂", "家居用品", "跑腿", "托管", "培训");

		private LayoutInflater inflater;
		private Context context;

		public HotKeywordAdapter(Context cx) {
			context = cx;
			inflater = LayoutInflater.from(cx);
		}

		@Override
		public int getCount() {
			return keywords.size();
		}
		@Override
		public Object getItem(int arg0) {
			return keywords.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			HotKeywordAdapter.GridItemHolder holder;
			// New cells are inflated and their TextView is cached in a GridItemHolder stored as
			// the tag; recycled cells reuse that holder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_gridview_home_search,null);
				TextView tv = (TextView) convertView.findViewById(R.id.grid_name);
				holder = new GridItemHolder(tv);
				convertView.setTag(holder);
			} else {
				holder = (GridItemHolder) convertView.getTag();
			}
			String currTag = keywords.get(position);
			holder.nameView.setText(currTag);
			return convertView;
		}

		class GridItemHolder {
			protected TextView nameView;
			public GridItemHolder(TextView nameView) {
				super();
				this.nameView = nameView;
			}
		}
	}
}
