/*
 * Lets the user choose an address on a Baidu map, either near the device's position or through the
 * search screen. setupData checks GPS and starts a LocationClient whose LocationReceiver updates
 * the my-location layer. On the first fix after each start or reload, it also centers the map and
 * builds the tab pager. Every fix and every finished map move writes the static currentLocation,
 * and a finished move also rebuilds the pager. A chosen POI arrives either as a PoiInfoHolder
 * event while this screen is resumed or as the search screen's result, and finishWithPoi returns
 * it to the caller.
 */
package com.welralio.yuebei.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.util.EventBus;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.adapter.map.MapPagerAdapter;
import com.welralio.yuebei.event.map.PoiInfoHolder;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

public class AddressLocationSelectActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 地图控件功能
	 */
	@Bind(R.id.map)
	MapView mMapView;
	@Bind(R.id.btn_location_reload)
	Button btnLocationReload;

	/**
	 * 地图的基础操作。比如设置缩放比例，设置中心等。放在BaiduMap类。
	 */
	BaiduMap baiduMap;

	/**
	 * 百度位置
	 */
	LocationClient locationClient;
	// 定位接口监听器
	public LocationReceiver locationReceiver = new LocationReceiver();

	// 第一次定位，将点放到地图中央。
	boolean needsInitialCenter = true;

	/**
	 * Restarts location from scratch. Any previous client is stopped and its listener removed
	 * first, because locationReceiver is one shared instance and a second live client would
	 * deliver duplicate fixes to it. Resetting needsInitialCenter makes the next fix recenter the
	 * map.
	 */
	private void startLocation() {
		needsInitialCenter = true;

		// 打开定位图层
		baiduMap.setMyLocationEnabled(true);
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationReceiver);
			locationClient.stop();
		}
		locationClient = new LocationClient(this);
		// 注册定位接口监听器
		locationClient.registerLocationListener(locationReceiver);
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Periodic requests keep onReceiveLocation firing repeatedly, which is why centering is
		// limited to the first fix.
		option.setScanSpan(1000); // 定位周期
		locationClient.setLocOption(option);
		// 执行定位
		locationClient.start();
	}

	/**
	 * GPS相关
	 */
	LocationManager locationManager;
	GpsStatusListener gpsStatusListener;
	// GPS关闭时置为true，GPS重新开启后再次定位
	private boolean waitingForGps;
	@Bind(R.id.tv_search)
	TextView tvSearch;
	@Bind(R.id.tab_layout)
	TabLayout tabLayout;
	@Bind(R.id.view_pager)
	ViewPager viewPager;
	MapPagerAdapter pagerAdapter;

	/**
	 * Static, so the value outlives this instance. Both location fixes and finished map moves
	 * write it, so it holds whichever happened last.
	 */
	public static LatLng currentLocation;

	/**
	 * context must be an Activity or the cast throws; the chosen PoiInfo comes back under
	 * RESULT_DATA_KEY.
	 */
	public static void launchForResult(Context context, int requestCode) {
		Intent intent = new Intent(context, AddressLocationSelectActivity.class);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	private void finishWithPoi(PoiInfo selectedPoi) {
		Intent intent = new Intent();
		intent.putExtra("RESULT_DATA_KEY", selectedPoi);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 2436 must match the request code passed when onClick starts the search screen; with
		// RESULT_OK, data is expected to be non-null.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2436:
				PoiInfo selectedPoi = data.getParcelableExtra("RESULT_DATA_KEY");
				finishWithPoi(selectedPoi);
				break;
			}
		}
	}

	/**
	 * ======================================================================
	 *
	 * Common
	 *
	 * ======================================================================
	 */
	@Override
	public int bringContentViewId() {
		return R.layout.activity_address_location_select;
	}

	@Override
	public void initConstants() {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public void initEvents() {
		btnLocationReload.setOnClickListener(this);
		tvSearch.setOnClickListener(this);

		// This uses baiduMap, so initViews must have run first. The default MapStatus is animated
		// over 1000 ms, and the zoom and scale controls are hidden only once the map has loaded.
		MapStatus.Builder builder = new MapStatus.Builder();
		MapStatusUpdate mapStatus = MapStatusUpdateFactory.newMapStatus(builder.build());
		baiduMap.animateMapStatus(mapStatus, 1000);
		baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				mMapView.showZoomControls(false);
				mMapView.showScaleControl(false);
			}
		});

		gpsStatusListener = new GpsStatusListener();
		// The listener is removed again in onDestroy so the location service stops holding this
		// activity.
		locationManager.addGpsStatusListener(gpsStatusListener);
	}

	@Override
	public void initIntent() {

	}

	@Override
	public void initViews() {
		setBack(true);
		setTitle("选择位置");

		baiduMap = mMapView.getMap();

		baiduMap.setOnMapStatusChangeListener(new MapStatusListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_location_reload:
			// Reload forces the next fix to recenter the map and rebuild the pager, and setupData
			// re-checks GPS before restarting the client.
			needsInitialCenter = true;
			setupData();
			break;
		case R.id.tv_search:
			AddressMapSearchActivity.launchForResult(context, 2436);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates stop before the map view is destroyed, and mMapView is nulled so a late
		// onReceiveLocation call sees null and does nothing.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}

		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
		if (mMapView != null) {
			mMapView.onDestroy();
			mMapView = null;
		}


		if (locationManager != null) {
			locationManager.removeGpsStatusListener(gpsStatusListener);
			gpsStatusListener = null;
			locationManager = null;
		}
	}

	public void onEvent(PoiInfoHolder poiInfoHolder) {
		finishWithPoi(poiInfoHolder.poiInfo);
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		// Registration lasts only while this screen is resumed, so while the search screen is on
		// top this activity cannot take a PoiInfoHolder event; the search result reaches it
		// through onActivityResult instead.
		EventBus.getDefault().unregister(this);

		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		super.onResume();
	}

	@Override
	public void setupData() {
		// When GPS is off, the user is offered the settings screen and waitingForGps is set, yet
		// location still starts right away. Once GPS reports started, GpsStatusListener restarts
		// location.
		if (!locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			waitingForGps = true;
			cn.ui.dialog.actionsheet.ActionSheetDialog.show(context, new String[]{"打开GPS"}, new int[]{getResources().getColor(R.color.blue)}, new cn.ui.dialog.actionsheet.ActionSheetListener() {
				@Override
				public void onCancel() {
				}

				@Override
				public void onItemClick(View v) {
					Intent enableGps = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivityForResult(
							enableGps, 14644);
				}
			});
		}

		// 开始定位
		startLocation();
	}

	@Override
	protected String statisticsPageName() {
		return "百度地图地址选择";
	}

	/**
	 * Each call creates a new adapter that replaces the old pages; it runs on the first fix and
	 * after every finished map move.
	 */
	private void setupViewPager() {
		pagerAdapter = new MapPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
	}

	public class LocationReceiver implements BDLocationListener {

		/**
		 * 接收异步返回的定位结果，参数是BDLocation类型参数。
		 *
		 * @param location 定位结果
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null && mMapView != null) {
				Log.i("location", location.toString());

				// This is stored before the centering check, so fixes that do not move the map
				// still update currentLocation.
				currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						// 方向信息，顺时针0-360
						.direction(100).latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				baiduMap.setMyLocationData(locData);
				// Only the first fix after a start or reload centers the map at zoom 18 and builds
				// the pager; later fixes only move the location marker.
				if (needsInitialCenter) {
					needsInitialCenter = false;
					// 设置缩放中心点；缩放比例；
					LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
					MapStatus.Builder builder = new MapStatus.Builder();
					builder.target(ll).zoom(18.0f);
					baiduMap.animateMapStatus(MapStatusUpdateFactory
							.newMapStatus(builder.build()));
					setupViewPager();
				}
			}
		}
	}

	class GpsStatusListener implements GpsStatus.Listener {
		@Override
		public void onGpsStatusChanged(int event) {
			switch (event) {
			case GpsStatus.GPS_EVENT_STARTED:
				// Location restarts only when waitingForGps is set, so a GPS start nobody waited
				// on leaves the running client alone; a stop event sets the flag again.
				if (waitingForGps) {
					waitingForGps = false;
					startLocation();
				}
				break;
			case GpsStatus.GPS_EVENT_STOPPED:
				waitingForGps = true;
				break;
			default:
				break;
			}
		}
	}

	public class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus) {

		}

		// 记录地图移动后的中心点，并重建列表页。
		@Override
		public void onMapStatusChangeFinish(MapStatus mapStatus) {
			// The map center after a drag or zoom becomes currentLocation before the pager is
			// rebuilt.
			currentLocation = mapStatus.target;
			setupViewPager();
		}

		@Override
		public void onMapStatusChange(MapStatus mapStatus) {

		}

	}
}
