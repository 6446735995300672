/*
 * Presents a city picker: a pinned-section list of every city from the local address store,
 * grouped under header rows by initial, with a grid of hot cities as the list header, a search
 * box, a letter side bar and a location row. Each time the window gains focus, loadCities rebuilds
 * the list and then starts a location request. The location row, the hot-city grid and list taps
 * all end in selectCity. selectCity sets the activity result and, when the flush flag is on, opens
 * the community picker and closes this screen. The searching flag decides whether list taps index
 * cityList or searchResults.
 */
package com.welralio.yuebei.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.welralio.core.activity.base.BaseFragmentActivity;
import com.welralio.core.db.city.AddressRepository;
import com.welralio.core.db.city.CityDataInitializer;
import com.welralio.core.entity.model.ExtendedRecord;
import com.welralio.core.util.PinyinConverter;
import com.welralio.core.view.common.PinnedSectionListView;
import com.welralio.core.view.common.SearchBarWidgetStyle2;
import com.welralio.core.view.common.SideBarCityView;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.other.CityEntity;
import com.welralio.yuebei.entity.other.CitySimpleAdatpter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.ydh.baidumaplib.location.client.LocationInfo;
import org.ydh.baidumaplib.location.client.LocationManager2;

public class CitySectionListActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private PinnedSectionListView pinnedList;
	private SideBarCityView sideBar;
	private TextView dialogText;
	private CitySimpleAdatpter cityAdapter;
	/**
	 * Backing list shared with cityAdapter, holding section header records each followed by their
	 * cities; it is cleared and refilled in place so the adapter keeps the same list object.
	 */
	private List<ExtendedRecord> cityList = new ArrayList<>();
	private LinearLayout locProgress, locLayout;
	private SearchBarWidgetStyle2 searchBar;
	private GridView hotCityGrid;
	private InputMethodManager inputManager;
	private final int MSG_LOCATED = 1;
	private final int MSG_LOCATE_FAILED = 2;
	/**
	 * Set once a location fix arrives; from then on a tap on the location row selects the shown
	 * city instead of locating again.
	 */
	private Boolean located = false;
	/**
	 * Set by filterCities; when true, list taps read searchResults instead of cityList.
	 */
	private Boolean searching = false;
	private ImageButton backButton;
	private ExtendedRecord selectedItem;
	private TextView locText;
	private PinyinConverter cityHelper;
	/**
	 * Rows for the current query; on an empty query this is the cityList object itself, headers
	 * included.
	 */
	private List<ExtendedRecord> searchResults;
	/**
	 * Intent extra key read by readIntentExtras; when the extra is absent the flag defaults to
	 * true.
	 */
	public static String flushCityInfoKey = "isFlushCityInfo";
	private boolean flushCityInfo;
	private View headerView;
	/**
	 * Priority of the matched city record, passed to selectCity as the city id by the location row
	 * and the hot grid.
	 */
	int selectedCityId;

	private void readIntentExtras() {
		flushCityInfo = getIntent().getBooleanExtra(flushCityInfoKey, true);
	}

	/**
	 * Launches with no extras, so flushCityInfo defaults to true and a choice moves on to the
	 * community picker.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context,CitySectionListActivity.class));
	}

	/**
	 * Keeps cities whose description contains the text anywhere, or whose toPinyin form starts
	 * with it; both tests are case-sensitive String checks. The result is then sorted by title
	 * initial and handed to the adapter.
	 */
	private void filterCities(String text) {
		searching = true;
		searchResults = new ArrayList<>();
		// An empty query reuses cityList, so the full list comes back, section headers included.
		if (TextUtils.isEmpty(text)) {
			searchResults = cityList;
		} else {
			searchResults.clear();
			for (ExtendedRecord city : cityList) {
				String name = city.getDescription();
				if (name.indexOf(text.toString()) != -1
						|| cityHelper.toPinyin(name)
								.startsWith(text
										.toString())) {
					searchResults.add(city);
				}
			}
		}
		Collections.sort(searchResults, cityComparator);
		cityAdapter.updateListView(searchResults);
	}

	/**
	 * Orders records by the first character of title alone, using String.compareTo.
	 * Collections.sort is stable, so records sharing a first character keep their input order.
	 * Each title must be non-empty, otherwise substring(0, 1) throws.
	 */
	Comparator cityComparator = new Comparator() {

		public int compareByInitial(ExtendedRecord record1,
                                    ExtendedRecord record2) {
			String city1 = record1.title.substring(0, 1);
			String city2 = record2.title.substring(0, 1);
			if (city1.compareTo(city2) == 0) {
				return city1.compareTo(city2);
			} else {
				return city1.compareTo(city2);
			}
		}

		@Override
		public int compare(Object record1, Object record2) {
			return compareByInitial((ExtendedRecord) record1,
					(ExtendedRecord) record2);
		}
	};
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOCATED:
				locLayout.setFocusable(true);
				locProgress.setVisibility(View.GONE);
				int nCitySize = cityList.size();
				for (int i = 0; i < nCitySize; i++) {
					ExtendedRecord city = cityList.get(i);
					if (city.getDescription().contains(msg.obj.toString())) {
						selectedCityId = city.getPriority();
						break;
					}
				}
				locText.setText("" + msg.obj);
				break;
			case MSG_LOCATE_FAILED:
				locProgress.setVisibility(View.GONE);
				locText.setText("定位失败");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Returns result code 1 with the name under "city" and the id under "city_id" in the launching
	 * intent's extras, then calls onCitySelected. If the flag is off, the screen stays open with
	 * only the result set.
	 */
	private void selectCity(String city, int cityId) {
		Bundle bundle = new Bundle();
		bundle.putString("city", city);
		bundle.putInt("city_id", cityId);
		setResult(1, getIntent().putExtras(bundle));
		onCitySelected(city, "" + cityId);
	}

	/**
	 * Builds the list header that holds the hot-city grid. The adapter is cleared first because
	 * ListView on older platform versions accepts headers only while no adapter is set; initViews
	 * sets cityAdapter right after this call.
	 */
	private void initHotCities() {
		pinnedList.setAdapter(null);
		headerView = View.inflate(this, R.layout.areas_header, null);
		// Passing false for isSelectable keeps taps on the header itself from reaching the list's
		// item click listener.
		pinnedList.addHeaderView(headerView, null, false);
		hotCityGrid = (GridView) headerView.findViewById(R.id.city_hot_grid);
		hotCityGrid.setSelector(
				new ColorDrawable(getResources().getColor(R.color.transparent)));
		final String[] hotCities = new String[] { "北京市", "上海市", "厦门市", "成都市",
				"天津市", "杭州市", "重庆市", "郑州市" };
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < hotCities.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("hotcity", hotCities[i]);
			data.add(map);
		}
		SimpleAdapter hotCityAdapter = new SimpleAdapter(this, data,
				R.layout.areas_hot_item, new String[] { "hotcity" },
				new int[] { R.id.city_hot_txt });
		hotCityGrid.setAdapter(hotCityAdapter);
		hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Takes the first city whose description contains the hot city name and uses its
				// priority as the id; if none matches, selectedCityId keeps its previous value.
				// The name passed on is the grid label, not the matched record's description.
				String item = hotCities[position];
				int cityCount = cityList.size();
				for (int i = 0; i < cityCount; i++) {
					ExtendedRecord city = cityList.get(i);
					selectedItem = city;
					if (city.getDescription().contains(hotCities[position])) {
						selectedCityId = city.getPriority();
						break;
					} else if ("全国".equals(hotCities[position])) {
						selectedCityId = 1;
						break;
					}
				}
				selectCity(item, selectedCityId);
			}
		});

	}

	/**
	 * Rebuilds cityList from the address store. After sorting by title initial, a header copy of a
	 * city (index = 1, same title, grade, description and priority) is inserted whenever its grade
	 * char differs from the previous city's. For grades B, B, C this yields B header, B city, B
	 * city, C header, C city. Afterwards the back button is enabled and a location request starts.
	 */
	private void loadCities() {
		AddressRepository addressRepository = new AddressRepository(this);
		List<ExtendedRecord> citiesTemp = addressRepository.loadAll();
		Collections.sort(citiesTemp, cityComparator);
		// Starting from '\0' gives the first city a header unless its own grade is '\0'.
		char lastFirstShortName = '\0';
		int nCity = citiesTemp.size();
		cityList.clear();
		for (int i = 0; i < nCity; i++) {
			ExtendedRecord addr = citiesTemp.get(i);
			ExtendedRecord section = new ExtendedRecord();
			// insert a section header before the first city of each initial
			if (addr.grade != lastFirstShortName) {
				lastFirstShortName = addr.grade;
				section.title = (addr.title);
				section.grade = addr.grade;
				section.setDescription(addr.getDescription());
				section.setPriority(addr.getPriority());
				section.index = 1;
				cityList.add(section);
			}
			cityList.add(addr);
		}
		citiesTemp.clear();
		cityAdapter.notifyDataSetChanged();
		// Back stays disabled from initViews until the list has been loaded.
		backButton.setClickable(true);
		locate();
	}

	/**
	 * Shows the progress row and requests a fix. On success, the first list entry whose
	 * description contains the located city name supplies selectedCityId, the name is shown, the
	 * row becomes clickable, and located is set. On failure only a failure text is shown and
	 * located stays false, so a tap on the row retries.
	 */
	private void locate() {
		locProgress.setVisibility(View.VISIBLE);
		locText.setText("");
		LocationManager2.getInstance().requestLocation(300000, 0, new LocationManager2.OnLocationListener() {
			@Override
			public void onLocated(LocationInfo baiduLocation) {
				locLayout.setFocusable(true);
				locProgress.setVisibility(View.GONE);
				String cityName = baiduLocation.getCityName();
				final int nCity = cityList.size();
				for(int i = 0; i < nCity; i++) {
					ExtendedRecord addr = cityList.get(i);
					if(addr != null && addr.getDescription().contains(cityName)) {
						selectedCityId = addr.getPriority();
						break;
					}
				}
				locText.setText(cityName);
				locLayout.setClickable(true);
				located = true;
			}

			@Override
			public void onLocateFailed(LocationInfo baiduLocation) {
				locProgress.setVisibility(View.GONE);
				locText.setText("定位失败");
			}
		});
	}

	/**
	 * With the flag on, opens the community picker with a CityEntity whose region id is the city
	 * id as text. Clear-top plus single-top reuse a picker already on the back stack instead of
	 * stacking a new one, and this screen then finishes.
	 */
	public void onCitySelected(String cityName, String cityId) {
		if (flushCityInfo) {
			CityEntity city = new CityEntity();
			city.setRegionId(cityId);
			city.setRegionName(cityName);
			Intent intent = new Intent(this, SelectCommunityActivity.class);
			intent.putExtra("cityEntity", city);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected boolean needHideToolBar() {
		return true;
	}

	@Override
	public int bringContentViewId() {
		return R.layout.city_list;
	}

	@Override
	public void initIntent() {

	}

	@Override
	public void initViews() {
		// Runs first so the flush flag is known before any selection can happen.
		readIntentExtras();
		CityDataInitializer cityDataInitializer = new CityDataInitializer(this);
		cityHelper = PinyinConverter.getInstance();
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		sideBar = (SideBarCityView) findViewById(R.id.sidrbar);
		sideBar.hintEnabled = false;
		dialogText = (TextView) findViewById(R.id.dialog);
		backButton = (ImageButton) findViewById(R.id.btn_back_city);
		locProgress = (LinearLayout) findViewById(R.id.located_progess);
		locLayout = (LinearLayout) findViewById(R.id.area_loc_layout);
		locText = (TextView) findViewById(R.id.city_loc_txt);
		pinnedList = (PinnedSectionListView) findViewById(R.id.pinned_list);
		// Hides the soft keyboard when a touch starts on the list; returning false lets the list
		// still scroll and handle item clicks.
		pinnedList.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (getCurrentFocus() != null
							&& getCurrentFocus().getWindowToken() != null) {
						inputManager
								.hideSoftInputFromWindow(
										getCurrentFocus().getWindowToken(),
										InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				return false;
			}
		});

		searchBar = (SearchBarWidgetStyle2) findViewById(R.id.search_edit);
		cityAdapter = new CitySimpleAdatpter(this, cityList);
		initHotCities();
		pinnedList.setAdapter(cityAdapter);
		backButton.setOnClickListener(this);
		backButton.setClickable(false);
		 sideBar.setTextView(dialogText);
		 // The hot marker scrolls to position 0, where the header sits. Any other letter is looked
		 // up by its char code, e.g. "B" gives 66. The +1 skips the header row, since adapter
		 // positions leave it out. A result of -1 means no such section, and nothing scrolls.
		 sideBar.setOnTouchingLetterChangedListener(new
		 SideBarCityView.OnTouchingLetterChangedListener() {
		
		 @Override
		 public void onTouchingLetterChanged(String s) {
		 if ("热".equals(s)) {
				pinnedList.setSelection(0);
			} else {
				final int position = cityAdapter.getPositionForSection(Integer
						.valueOf(s.charAt(0)));
				if (position != -1) {
					pinnedList.setSelection(position + 1);
				}
			}
		 }
		 });

		searchBar.editText.setHint("城市中文名称或拼音");
		searchBar.editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The hot grid is shown only while the search box is empty.
				if (TextUtils.isEmpty(s.toString())) {
					hotCityGrid.setVisibility(View.VISIBLE);
				} else {
					hotCityGrid.setVisibility(View.GONE);
				}
				filterCities(s.toString());

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		pinnedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ExtendedRecord selected;
				// List positions count the header row, so it is subtracted before indexing the
				// data; positions past the end of the active list are ignored.
				position -= pinnedList.getHeaderViewsCount();
				if (!searching) { //正常
					if (cityList == null || cityList.size() == 0
							|| cityList.size() <= position) {
						return;
					}
					selected = cityList.get(position);
				} else {//正常搜索状态，搜索结果中选择
					if (searchResults == null || searchResults.size() == 0
							|| searchResults.size() <= position)
						return;
					selected = searchResults.get(position);
				}
				selectedItem = selected;
				selectCity(selected.getDescription(),selected.getPriority());
			}
		});
		// Not focusable until a location fix arrives; it is still clickable, and onClick decides
		// between selecting and relocating.
		locLayout.setFocusable(false);
		locLayout.setOnClickListener(this);

	}

	@Override
	public void initConstants() {
		
	}

	@Override
	public void setupData() {

	}

	@Override
	public void initEvents() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_city:
			finish();
			break;
		case R.id.area_loc_layout:
			if (located) {
				selectCity(locText.getText() + "", selectedCityId);
			} else {
				locate();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the shared location manager when the screen goes away.
		LocationManager2.getInstance().stop();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When launched with fromLogo true, the hardware back key is consumed, so only the
		// on-screen back button or a city choice leaves this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getIntent().getBooleanExtra("fromLogo", false)) {
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Same keyboard hiding as the list touch listener, for touches outside the list.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				inputManager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			loadCities();
		}
	}

	@Override
	public void finish() {
		super.finish();
		
	}

}
