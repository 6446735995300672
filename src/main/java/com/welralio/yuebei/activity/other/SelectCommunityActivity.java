/*
 * Lists the communities of a chosen city so the user can pick one, search, or go back to their own
 * community. initIntent reads the CityEntity extra. initViews sets a title that opens the city
 * list when tapped and builds the paged list in initList. locateUser always ends in
 * loadCommunities, whether location succeeds or fails. That call sends a paged request for the
 * city and appends the results to communities, which the renderer shows. After a city change
 * through onNewIntent, the next onResume clears the list and rebuilds it for the new city.
 */
package com.welralio.yuebei.activity.other;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.EventBus;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.common.CommonSearchActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.community.CommunityItemHolder;
import com.welralio.yuebei.entity.mime.CommunityListEntity;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;
import com.welralio.yuebei.entity.other.CityEntity;
import com.welralio.yuebei.entity.other.CommunityResultEntity;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.renderer.mime.CommunityRenderer;
import com.welralio.yuebei.session.CommunityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ydh.baidumaplib.location.client.LocationInfo;
import org.ydh.baidumaplib.location.client.LocationManager2;

public class SelectCommunityActivity extends BaseActivity
    implements View.OnClickListener {

  @Bind(R.id.rl_search)
  RelativeLayout rl_search;

  @Bind(R.id.ll_list)
  LinearLayout ll_list;

  @Bind(R.id.rl_nodata)
  RelativeLayout rl_nodata;

  @Bind(R.id.rl_data)
  RelativeLayout rl_data;

  @Bind(R.id.btn_applyservice)
  Button btn_applyservice;
  @Bind(R.id.btn_applyservice2)
  Button btn_applyservice2;

  @Bind(R.id.tv_location)
  TextView tv_location;
  @Bind(R.id.tv_servicessites)
  TextView tv_servicessites;

  @Bind(R.id.ll_mycommunity)
  LinearLayout ll_mycommunity;
  @Bind(R.id.tv_bind_community)
  TextView tv_bind_community;

  /**
   * initList creates this again each time it runs, and the new view replaces the old one.
   */
  RecyclerView recyclerView;
  CommunityRenderer communityRenderer;

  private CityEntity cityEntity;
  private String regionId;//当前城市的id
  /**
   * This list is bound to the renderer, and responses are appended to it; onResume is the only
   * place that empties it.
   */
  private List<CommunitysItemEntity> communities = new ArrayList<>();
  /**
   * This becomes true only after initList has run, so onResume never rebuilds a list that was
   * never built.
   */
  private boolean viewInitialized = false;
  /**
   * This lets onResume skip the resume that follows first setup, since initViews has already
   * loaded the list then.
   */
  private boolean resumedOnce = false;

  private void initList() {
    // Both a pull to refresh and a load-more run locateUser, so every page request first
    // re-locates the user before loadCommunities runs.
    recyclerView = attachRefreshPage(ll_list, true,
        new RefreshLoadListener() {
          @Override
          public void onRefresh() {
            locateUser();
          }

          @Override
          public void onLoadMore() {
            locateUser();
          }
        });
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    communityRenderer = new CommunityRenderer();
    communityRenderer
        .setJustSelect(getIntent().getBooleanExtra("justSelect", true));
    // The isneedremind extra changes the prompt and turns on the renderer's remind mode; onDestroy
    // turns that mode off again.
    if (getIntent().getBooleanExtra("isneedremind", false)) {
      tv_servicessites.setText("请选择您要绑定的小区");
      tv_servicessites.setTextColor(getResources().getColor(R.color.colorAccent));
      communityRenderer.setNeedRemind(true);
    } else {
      tv_servicessites.setText("请选择您所在或临近小区");
      tv_servicessites.setTextColor(getResources().getColor(R.color.gray));
    }
    bindRecyclerView(recyclerView, communityRenderer, communities);
    loadOrRefresh();

  }

  private void loadCommunities() {

    Map<String, String> map = new HashMap<>();
    // A city with an empty region id falls back to the located city's id and sends no coordinates.
    // For example, a chosen id that equals the located city id adds lng and lat as strings, while
    // any other id sends only cityId.
    if (TextUtils.isEmpty(cityEntity.getRegionId())) {
      map.put("cityId", LocationManager2.getInstance().getCityId());
    } else {
      map.put("cityId", cityEntity.getRegionId());
      if (cityEntity.getRegionId().equals(LocationManager2.getInstance().getCityId())) {//所选城市即定位城市时才传经纬度
        map.put("lng", LocationManager2.getLongitude() + "");
        map.put("lat", LocationManager2.getLatitude() + "");
      }
    }
    // The paging params from mPageEntity are added here, so refresh and load-more differ only in
    // those values.
    mPageEntity.putPagingParams(map);

    ApiClient.request(ApiRequestCode.requestOpenRegionList, map,
        new BaseHttpResponse() {
          @Override
          public Class getTargetDataClass() {
            return CommunityListEntity.class;
          }
        }, new HttpCallback() {
          @Override
          public void onHttpError(ErrorCode errorMsg, String msg) {
            refreshPageError(errorMsg, msg);
          }

          @Override
          public void onHttpSuccess(BaseHttpResponse response) {
            // When isBinded is false, the response is dropped and the list is left as it is.
            if (isBinded()) {
              CommunityListEntity communityListEntity = (CommunityListEntity) response
                  .getTarget();
              if (communityListEntity != null && communityListEntity
                  .getNeighbourhoodsList() != null) {
                // A null entity or a null list adds nothing, but getPageSuccess below is still
                // called, with null.
                communities.addAll(communityListEntity.getNeighbourhoodsList());
              }
              getPageSuccess(communityListEntity != null
                  ? communityListEntity.getNeighbourhoodsList() : null);
            }
          }
        });
  }

  @Override
  public int bringContentViewId() {
    return R.layout.activity_select_community;
  }

  @Override
  public void initConstants() {
    // Locating here starts the first load, and the EventBus registration lets onEvent receive
    // CommunityItemHolder events.
    locateUser();
    EventBus.getInstance().register(this);
  }

  private void locateUser() {
    // Both callbacks call loadCommunities, so a failed location only changes the label, and
    // loadCommunities falls back to the located city id it already holds.
    LocationManager2.getInstance().requestLocation(300000, 0,
        new LocationManager2.LocationListener() {

          @Override
          public void onLocationSuccess(LocationInfo locationInfo) {
            tv_location.setText("当前位置:" + locationInfo.getAddress());
            loadCommunities();
          }

          @Override
          public void onLocationFailed(LocationInfo locationInfo) {
            tv_location.setText("定位失败");
            loadCommunities();
          }
        });
  }

  @Override
  public void initEvents() {
    rl_search.setOnClickListener(this);
    btn_applyservice.setOnClickListener(this);
    btn_applyservice2.setOnClickListener(this);
    ll_mycommunity.setOnClickListener(this);
  }

  @Override
  public void initIntent() {
    cityEntity = (CityEntity) getIntent().getSerializableExtra("cityEntity");
    // The region id is kept apart from the entity because the search params are built from it.
    regionId = cityEntity.getRegionId();

  }

  @Override
  public void initViews() {
    setTitle(cityEntity.getRegionName(), new View.OnClickListener() {
      @Override
      public void onClick(View v) {//点击标题切换城市
        CitySectionListActivity.start(SelectCommunityActivity.this);
      }
    });
    setTitleLeftImage(R.mipmap.icon_common_location);
    setTitleRightImage(R.mipmap.icon_common_more);
    setBack(true);
    initList();
    viewInitialized = true;

    // The shortcut to the user's own community appears only when CommunityManager holds one.
    if (CommunityManager.getInstance().hasCommunity()) {
      ll_mycommunity.setVisibility(View.VISIBLE);
      tv_bind_community.setText(
          "我的小区 " + CommunityManager.getInstance().getCommunityName());
    } else {
      ll_mycommunity.setVisibility(View.GONE);
    }

  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.rl_search:
      Map<String, String> paramsMap = new HashMap<>();
      // This restricts the search to the current city, and the search uses the same request code
      // as the list.
      paramsMap.put("cityId", regionId);
      CommonSearchActivity.startSearch(this,
          ApiRequestCode.requestOpenRegionList.toString(), "searchValue",
          paramsMap, 1, CommunityRenderer.class, CommunityResultEntity.class);
      break;

    case R.id.ll_mycommunity:
      // The order here is to save the community to CommunityPrefs, post it as an event, and then
      // open HomeActivity.
      CommunityPrefs.getInstance()
          .saveCommunity(CommunityManager.getInstance()
              .getCommunity());
      postEvent(
          new CommunityItemHolder(CommunityManager.getInstance().getCommunity()));
      HomeActivity.start(this);
      break;
    case R.id.btn_applyservice:
      // Both apply buttons start WebActivity with the same url, title and from extras.
      Intent intent = new Intent(this, WebActivity.class);
      intent.putExtra("url",
          "http://203.0.113.10:9090/portal/webapp/portal/homeordering/login.html");
      intent.putExtra("title", "标题");
      intent.putExtra("from", "服务站");
      startActivity(intent);
      break;
    case R.id.btn_applyservice2:
      Intent intent2 = new Intent(this, WebActivity.class);
      intent2.putExtra("url",
          "http://203.0.113.10:9090/portal/webapp/portal/homeordering/login.html");
      intent2.putExtra("title", "标题");
      intent2.putExtra("from", "服务站");
      startActivity(intent2);
      break;
    default:
      break;
    }
  }

  @Override
  public void setupData() {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    running = false;
    // This undoes the remind mode that initList set when isneedremind was passed.
    communityRenderer.setNeedRemind(false);
  }

  public static boolean running = false;

  /**
   * This handler receives CommunityItemHolder events through the registration made in
   * initConstants.
   */
  public void onEvent(CommunityItemHolder holder) {
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  protected String statisticsPageName() {
    return "选择小区";
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The city is swapped here, and Android's onResume call after onNewIntent rebuilds the list
    // for it.
    cityEntity = (CityEntity) intent.getSerializableExtra("cityEntity");
    regionId = cityEntity.getRegionId();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // On the first resume, firstResume is true and nothing reloads; on a second resume with a city
    // set, the list is cleared and rebuilt.
    boolean firstResume = !resumedOnce;
    resumedOnce = true;
    if (!firstResume && viewInitialized && cityEntity != null) {// 页面已初始化时按当前城市重新加载
      // The old city's items are removed before the new list and request start, so they do not mix
      // with the new city's results.
      communities.clear();
      setTitle(cityEntity.getRegionName(), new View.OnClickListener() {
        @Override
        public void onClick(View v) {//点击标题切换城市
          CitySectionListActivity.start(SelectCommunityActivity.this);
        }
      });
      initList();
      // After initList has run, this locates the user again, which loads the current city's
      // communities.
      locateUser();
    }
  }
}
