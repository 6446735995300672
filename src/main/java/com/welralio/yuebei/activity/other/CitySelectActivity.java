/*
 * Lists the open cities fetched from the server in a refreshable list and shows the device's
 * location as a tappable line. The list request runs at start and on every refresh or load-more,
 * filling the shared cities list through the base class page callbacks. A tap on the location line
 * opens the community picker for the last located city, or locates again if no usable fix is
 * known. The locating flag makes taps do nothing while a request is pending.
 */
package com.welralio.yuebei.activity.other;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.other.CityEntity;
import com.welralio.yuebei.entity.other.CityListEntity;
import com.welralio.yuebei.renderer.other.CityRenderer;
import com.welralio.yuebei.session.CommunityManager;
import com.welralio.core.http.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.ydh.baidumaplib.location.client.LocationInfo;
import org.ydh.baidumaplib.location.client.LocationManager2;

public class CitySelectActivity extends BaseActivity {

    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.list_root)
    ViewGroup listRoot;
    RecyclerView recyclerView;
    /**
     * Data list bound to the recycler view in setupCityList; filled through getPageSuccess.
     */
    private List<CityEntity> cities = new ArrayList<>();
    /**
     * True from the start of relocate until either of its callbacks runs.
     */
    boolean locating = false;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_city_select;
    }

    @Override
    public void initIntent() {

    }

    /**
     * Posts the open-city request with no parameters. Errors go to loadMorePageError. A success
     * whose body or city list is null calls nothing.
     */
    private void loadCityList() {
        ApiClient.request(ApiRequestCode.requestOpenCityRegionList, null,
                new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return CityListEntity.class;
                    }
                }, new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode errorCode, String errorMsg) {
                        loadMorePageError();
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse baseHttpResponse) {
                        CityListEntity data = (CityListEntity) baseHttpResponse.getTarget();
                        if (data != null && data.getOpenCityList() != null) {
                            getPageSuccess(data.getOpenCityList());
                        }
                    }
                });
    }

    @Override
    public void initViews() {
        setTitle("选择城市");
        setBack(true);
        loadCityList();
        setupCityList();
        relocate();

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

    private void openCommunityList(CityEntity communityEntity) {
        Intent intent = new Intent(this, SelectCommunityActivity.class);
        intent.putExtra("cityEntity", communityEntity);
        // True only for a logged-in user who has no community yet.
        intent.putExtra("isneedremind", LoginManager.getInstance().isLoggedIn() && !CommunityManager.hasCommunity());
        startActivity(intent);
    }

    /**
     * Uses the manager's last fix when its city name is non-empty, so a tap after a fix opens the
     * picker without locating again; with no usable fix it locates again. The shown text is not
     * read here, only the manager's last fix.
     */
    @OnClick(R.id.tv_location)
    public void reLocation() {
        if (locating) {
            return;
        }
        LocationManager2 manager2 = LocationManager2.getInstance();
        LocationInfo bmapLocation = manager2.getLastLocation();
        if (bmapLocation != null && StringUtils.isNotEmpty(bmapLocation.getCityName())) {
            CityEntity cityEntity = new CityEntity();
            cityEntity.setRegionId(bmapLocation.getRegionId());
            cityEntity.setRegionName(bmapLocation.getCityName());
            openCommunityList(cityEntity);
        } else {
            relocate();
        }
    }

    /**
     * Both callbacks clear locating. A success shows the city name; a failure shows a retry
     * prompt, and a tap on it then goes back through reLocation.
     */
    private void relocate() {
        locating = true;
        tvLocation.setText("定位中...");
        LocationManager2.getInstance().requestLocation(60, 0, new LocationManager2.OnLocationListener() {
            @Override
            public void onLocated(LocationInfo bmapLocation) {
                locating = false;
                tvLocation.setText(bmapLocation.getCityName());
            }

            @Override
            public void onLocateFailed(LocationInfo bmapLocation) {
                locating = false;
                tvLocation.setText("定位失败，请点击重试！");
            }
        });
    }

    /**
     * Attaches a recycler view with both refresh and load-more enabled. Each of them reloads the
     * whole list, since the request carries no page parameter.
     */
    private void setupCityList() {
        recyclerView = attachRefreshPage(listRoot, true, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadCityList();
            }

            @Override
            public void onLoadMore() {
                loadCityList();
            }
        });
        displayRecyclerViewAsList(recyclerView);
        bindRecyclerView(recyclerView, new CityRenderer(), cities);
        loadOrRefresh();
    }

}
