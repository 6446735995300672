/*
 * Screen where the user types a query and picks a point of interest from the results. The search
 * bar comes from useSearchStyle, and its second click listener runs performSearch. That method
 * puts a fresh POIInfoListFragment for the trimmed text into the container. A PoiInfoHolder event
 * delivered to onEvent ends the screen with that POI as its RESULT_OK data, under the same key the
 * location picker reads back.
 */
package com.welralio.yuebei.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.event.map.PoiInfoHolder;
import com.welralio.yuebei.fragment.map.POIInfoListFragment;

public class AddressMapSearchActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.fl_poi_container)
	FrameLayout flPoiContainer;

	static class TitleSearchBarViewHolder {
		@Bind(R.id.iv_clean)
		ImageView ivClean;
		@Bind(R.id.et_input)
		EditText etInput;
	}

	private EditText searchInput;

	/**
	 * context must be an Activity or the cast throws; the result returns to that activity's
	 * onActivityResult with requestCode.
	 */
	public static void launchForResult(Context context, int requestCode) {
		Intent intent = new Intent(context, AddressMapSearchActivity.class);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	private void performSearch() {
		// The text is trimmed and may be empty. replace drops the previous result fragment, so
		// only the latest search is shown.
		String query = searchInput.getText().toString().trim();
		POIInfoListFragment fragment = POIInfoListFragment.newInstance(query);
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction().replace(R.id.fl_poi_container, fragment).commit();
	}

	/**
	 * ================================================================================
	 * 
	 * Common
	 * 
	 * ================================================================================
	 */
	@Override
	public int bringContentViewId() {
		return R.layout.activity_address_map_search;
	}

	@Override
	public void initConstants() {

	}

	@Override
	public void initEvents() {
	}

	@Override
	public void initIntent() {

	}

	@Override
	public void initViews() {
		setBack(true);
		searchInput = useSearchStyle(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performSearch();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void setupData() {
	}

	public void onEvent(PoiInfoHolder poiInfoHolder) {
		Intent intent = new Intent();
		// The key must stay RESULT_DATA_KEY, because the location picker's onActivityResult reads
		// the POI under that name.
		intent.putExtra("RESULT_DATA_KEY", poiInfoHolder.poiInfo);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
