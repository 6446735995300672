/*
 * Shows a destination, passed in as latitude and longitude strings, as a marker on a Baidu map,
 * and hands driving directions off to the Baidu Maps or Amap app. Callers launch it through start,
 * and initIntent reads the extras back. initViews fetches the BaiduMap that initEvents and
 * setupData then use, so initViews has to run before those two. setupData restarts a location
 * client whose listener keeps writing the latest fix into the static lastLocation, and
 * showNavigationChooser uses that fix as the route start. Lifecycle overrides forward to the
 * MapView and stop the client on destroy.
 */
package com.welralio.yuebei.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import cn.ui.dialog.actionsheet.ActionSheetCallback;
import cn.ui.dialog.actionsheet.ActionSheetDialog;

import com.welralio.core.util.Logger;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.amap.api.maps2d.CoordinateConverter;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;

import java.util.ArrayList;
import java.util.List;

public class AddressLocationInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String POI_LOCATION_ADDRESS = "EXTRA_POI_LOCATION_ADDRESS";
    private static final String LATITUDE = "EXTRA_LATITUDE";
    private static final String LONGITUDE = "EXTRA_LONGITUDE";

    /**
     * Static, so the latest fix is shared by all instances and is only overwritten, never cleared,
     * by this code; a fix from an earlier visit can serve as the start point.
     */
    public static  LatLng lastLocation;
    BaiduMap baiduMap;
    @Bind(R.id.map)
    MapView mMapView;
    LocationClient locationClient;
    public BaiduLocationListener locationListener = new BaiduLocationListener();

    @Bind(R.id.btn_location_reload)
    Button btnLocationReload;

    private String poiAddress;
    private String longitude;
    private String latitude;

    /**
     * The context must be an Activity because the result comes back through startActivityForResult
     * with requestCode. Coordinates travel as strings and are parsed later.
     */
    public static void start(Context context, int requestCode, String poiAddress, String latitude, String longitude) {
        Intent intent = new Intent(context, AddressLocationInfoActivity.class);
        intent.putExtra(POI_LOCATION_ADDRESS, poiAddress);
        intent.putExtra(LATITUDE, latitude);
        intent.putExtra(LONGITUDE, longitude);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Gathers the names of all installed packages and checks membership. If the package manager
     * returns null, the list stays empty and the answer is false.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> infos = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                String nameStr = infos.get(i).packageName;
                packageNames.add(nameStr);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * Unregisters and stops any previous client first, so pressing reload does not leave two
     * clients feeding the listener.
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);

        LocationClientOption clientOption = new LocationClientOption();
        clientOption.setOpenGps(true);
        // bd09ll yields Baidu-system coordinates, the same system the map's LatLng and the Baidu
        // route use. With a 1000 ms scan span the listener gets a fix about every second.
        clientOption.setCoorType("bd09ll");
        clientOption.setScanSpan(1000);

        locationClient.setLocOption(clientOption);
        locationClient.start();
    }

    private void showLocationMarker() {
        // latitude and longitude must be present numeric strings; a missing extra or text such as
        // "abc" makes Double.valueOf throw here.
        LatLng point = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        MapStatus.Builder builder = new MapStatus.Builder();
        // Centers on the destination at zoom level 18 with an animated move, then adds a growing
        // marker drawn from the map_location image.
        builder.target(point).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_location);
        MarkerOptions option = new MarkerOptions().position(point).icon(bitmap).zIndex(9).draggable(true);
        option.animateType(MarkerOptions.MarkerAnimateType.grow);
        Marker marker = (Marker) baiduMap.addOverlay(option);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_address_location_info;
    }

    @Override
    public void initIntent() {
        if (getIntent() != null) {
            latitude = getIntent().getStringExtra(LATITUDE);
            poiAddress = getIntent().getStringExtra(POI_LOCATION_ADDRESS);
            longitude = getIntent().getStringExtra(LONGITUDE);
        }
    }

    @Override
    public void setupData() {
        startLocation();
        showLocationMarker();
    }

    @Override
    public void initEvents() {
        btnLocationReload.setOnClickListener(this);

        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().build());
        baiduMap.animateMapStatus(msu, 1000);
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Zoom and scale controls are hidden only once the map reports that it has loaded.
                mMapView.showZoomControls(false);
                mMapView.showScaleControl(false);
            }
        });

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker arg0) {
                return true;
            }
        });
    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("位置");
        baiduMap = mMapView.getMap();

        setRightButton("其他地图", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNavigationChooser();
            }
        });
    }

    @Override
    public void initConstants() {
    }

    @Override
    protected void onResume() {
        // The Baidu MapView needs the activity's resume and pause forwarded to it.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before the map view is destroyed. Nulling mMapView afterwards
        // makes any late listener callback return early.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();

    }

    private void showNavigationChooser() {
        // The destination is parsed again from the same strings as the marker. The start comes
        // from lastLocation, so until the first fix arrives the user only sees a toast.
        LatLng lastPoint = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        LatLng startPoint = lastLocation;
        if (startPoint == null) {
            showToast("正在定位，请稍后");
            return;
        }
        // Amap uses its own coordinate system, so both points are converted from Baidu's before
        // the Amap URI is built. The Baidu route below uses the unconverted points.
        final com.amap.api.maps2d.model.LatLng startAmap =  convertBaiduToAmap(startPoint.latitude, startPoint.longitude);
        final com.amap.api.maps2d.model.LatLng lastAmap =  convertBaiduToAmap(lastPoint.latitude, lastPoint.longitude);
        final LatLng startPointRef = startPoint, lastPointRef = lastPoint;
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog();

        // The three labels and the three colors are paired by position.
        actionSheetDialog.show(context, new String[]{"百度地图", "高德地图", "取消"},
                new int[]{getResources().getColor(R.color.black), getResources().getColor(R.color.black),
                        getResources().getColor(R.color.blue)}, new ActionSheetCallback() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSecondItemClick() {
                        // Without Amap installed only a toast is shown. setPackage sends the route
                        // intent to that app alone.
                        if (isPackageInstalled(context, "com.autonavi.minimap")) {
                            Uri uri = Uri.parse("androidamap://route?sourceApplication=微乐&slat=" + startAmap.latitude + "&slon=" + startAmap.longitude
                                    + "&sname=起点&dlat=" + lastAmap.latitude + "&dlon=" + lastAmap.longitude + "&dname=目的地&dev=0&m=0&t=2");
                            Intent intent = new Intent();
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(uri);
                            intent.setPackage("com.autonavi.minimap");
                            startActivity(intent);
                        } else {
                            showToast("手机未安装高德地图");
                        }
                    }

                    @Override
                    public void onFirstItemClick() {
                        if (isPackageInstalled(context, "com.baidu.BaiduMap")) {
                            RouteParaOption paraOption = new RouteParaOption();
                            // The Baidu route runs from the current fix to the destination, both
                            // in Baidu coordinates.
                            paraOption.endPoint(lastPointRef).endName("目的地").startPoint(startPointRef);
                            BaiduMapRoutePlan.openBaiduMapDrivingRoute(paraOption, context);
                        } else {
                            showToast("手机未安装百度地图");
                        }
                    }
                });
    }

    /**
     * Converts one point from Baidu coordinates to Amap's and logs both the input and the result.
     */
    private com.amap.api.maps2d.model.LatLng convertBaiduToAmap(double latitude, double longitude) {
        CoordinateConverter converter2 = new CoordinateConverter();
        converter2.from(CoordinateConverter.CoordType.BAIDU);
        converter2.coord(new com.amap.api.maps2d.model.LatLng(latitude, longitude));
        com.amap.api.maps2d.model.LatLng mapLatLng = converter2.convert();
        Logger.log("baidumap latitude:" + latitude + ",longitude:" + longitude + ", baidu LatLng:" + mapLatLng);
        return mapLatLng;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_location_reload:
                // Reload reruns setupData, which restarts location tracking and redraws the
                // destination marker.
                setupData();
                break;
        }
    }

    /**
     * Receives the fixes the location client delivers about once a second.
     */
    public class BaiduLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores null fixes, and any fix that arrives after onDestroy has nulled the map
            // view.
            if (location == null || mMapView == null)
                return;
            lastLocation = new LatLng(location.getLatitude(), location.getLongitude());

        }
    }
}
