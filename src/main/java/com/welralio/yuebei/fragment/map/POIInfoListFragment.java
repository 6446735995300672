/*
 * Runs a keyword search for points of interest near the location held by
 * AddressLocationSelectActivity and shows the hits in a vertical RecyclerView. newInstance stores
 * the keyword in the arguments and initIntent reads it back. initViews creates the PoiSearch and
 * registers this fragment as its listener, and setupData then starts the search. The Baidu SDK
 * answers through onGetPoiResult, which either swaps in a new MapPoiInfoListAdapter or shows a
 * toast.
 */
package com.welralio.yuebei.fragment.map;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.welralio.core.http.LoginManager;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.map.AddressLocationSelectActivity;
import com.welralio.yuebei.adapter.map.MapPoiInfoListAdapter;
import com.welralio.yuebei.fragment.BaseFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;

/**
 * 地图地址选择结果列表
 */
public class POIInfoListFragment extends BaseFragment implements OnGetPoiSearchResultListener {

    private static final String ARG_KEYWORD = "ARG_KEYWORD";

    private String keyword;
    private LatLng location;

    /**
     * Stays null until initViews runs, so setupData depends on initViews having run first.
     */
    private PoiSearch poiSearch = null;

    MapPoiInfoListAdapter adapter;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment POIInfoListFragment.
     */
    public static POIInfoListFragment newInstance(String keyword) {
        POIInfoListFragment fragment = new POIInfoListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    private void searchNearbyPois() {
        // The location is read from the activity's static field each time a search starts, so
        // every search uses whatever value is stored there at that moment.
        location = AddressLocationSelectActivity.currentLocation;
        // Asks for the first page (pageNum 0) of up to 100 matches within radius 1000 of that
        // point, nearest first; the results arrive later through onGetPoiResult.
        if (!poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(location)
                .keyword(keyword)
                .radius(1000)
                .sortType(PoiSortType.distance_from_near_to_far)
                .pageCapacity(100)
                .pageNum(0))) {
        }
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_poi_info_list;
    }

    @Override
    public void initConstants() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initIntent() {
        if (getArguments() != null) {
            // Leaves keyword null when the fragment was created without arguments, for example
            // without going through newInstance.
            keyword = getArguments().getString(ARG_KEYWORD);
        }
    }

    @Override
    public void initViews() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Results can arrive after the view is gone, so they are dropped when the view is not
        // created.
        if (!this.isViewCreated()) {
            return;
        }
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            showToast("未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Each successful search builds a fresh adapter from all returned POIs, replacing the
            // previous list rather than appending to it.
            adapter = new MapPoiInfoListAdapter(context, result.getAllPoi());
            recyclerView.setAdapter(adapter);
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            String strInfo = "在";
            // For suggested cities A and B the toast reads 在A,B,找到结果, with a comma after every
            // city including the last. Any other error code falls through with no toast and no
            // change to the list.
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            showToast(strInfo);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes only when the page becomes visible to the user, is currently visible, and a
        // user is logged in; the base class hint is updated afterwards either way.
        if (isVisibleToUser && isVisible() && LoginManager.getInstance().isLoggedIn()) {
            handleRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setupData() {
        searchNearbyPois();
    }


    @Override
    protected String statisticsPageName() {
        return "地图地址选择结果列表";
    }
}
