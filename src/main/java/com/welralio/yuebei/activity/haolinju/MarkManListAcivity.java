/*
 * An Android screen lists talents for one profession, with a header image, a scroll view and two
 * filter popups (type and sort). Callers open it through start or startWithSkill; initIntent reads
 * those extras into fields, and initViews binds the list, builds the popups and makes the first
 * request through loadList. Choosing a popup entry calls onTypeSelected or onSortSelected, which
 * change professionSkillName or conditionType and then call loadList again. Scrolling compares the
 * scroll position with tabsTop and scrollOffset, measured in onWindowFocusChanged, to switch
 * between the inline tab row and the pinned filter bar ll_window.
 */
package com.welralio.yuebei.activity.haolinju;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.startup.App;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.MasterServiceListResponse;
import com.welralio.yuebei.entity.master.RequestTalentList;
import com.welralio.yuebei.event.ServiceFlagEvent;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.renderer.community.CommunityTalentListRenderer;
import com.welralio.yuebei.view.AutoLoadMoreListView;
import com.welralio.yuebei.view.DropZoomScrollView;
import com.welralio.yuebei.view.haolinju.ShopListModePopupWindow;
import com.welralio.yuebei.view.haolinju.ShopListTypePopupWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.view.ViewHelper;
import com.pixplicity.easyprefs.library.Prefs;
import org.ydh.baidumaplib.location.client.LocationManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 能人榜列表
 */
public class MarkManListAcivity extends BaseActivity implements View.OnClickListener, DropZoomScrollView.OnScrollListener {

    @Bind(R.id.morelistview)
    AutoLoadMoreListView morelistview;
    @Bind(R.id.loading_ll)
    LinearLayout loading_ll;//加载状态
    /**
     * Pinned copy of the filter bar. updateWindowState shows it and resetFilterState hides it.
     */
    @Bind(R.id.ll_window)
    LinearLayout ll_window;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title; //首排
    @Bind(R.id.tv_title)
    TextView tv_title; //标题
    @Bind(R.id.myScrollView)
    DropZoomScrollView myScrollView;//自定义scrollview
    /**
     * Inline filter tab row inside the scrolled content. Its top, read in onWindowFocusChanged, is
     * the reference for pinning.
     */
    private LinearLayout tabsLayout;//筛选tab布局
    @Bind(R.id.rl_type_window)
    LinearLayout rl_type_window;//筛选布局
    @Bind(R.id.iv_type_window)
    ImageView iv_type_window;//当前选中服务
    @Bind(R.id.tv_type_window)
    TextView tv_type_window;//当前选中服务
    @Bind(R.id.rl_sort_window)
    LinearLayout rl_sort_window; //排序布局
    @Bind(R.id.iv_sort_window)
    ImageView iv_sort_window;//选中类型
    @Bind(R.id.tv_sort_window)
    TextView tv_sort_window;//当前选中类型
    @Bind(R.id.bottom_rl)
    RelativeLayout bottom_rl;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.topView)
    RelativeLayout topView;
    /**
     * Shared root that both popups attach to. A click on it goes through onClick to dismissPopups.
     */
    @Bind(R.id.popu_id)
    RelativeLayout popu_id;

    private SimpleDraweeView itemImage;//背景图片
    private TextView nameView;//服务名称
    private TextView secondNameView;
    private TextView countView;//浏览人数

    private ImageView backButton;//返回键

    private LinearLayout typeLayout;//筛选默认布局
    private LinearLayout sortLayout;//类型默认布局
    private TextView typeView;//筛选默认值
    private TextView sortView;//排序方式默认值
    private ImageView typeIcon;
    private ImageView sortIcon;

    /**
     * screenWidth is set in initLayout before initPopups uses it as the popup width. tabsTop and
     * scrollOffset stay 0 until the window first gains focus.
     */
    private int screenWidth;
    private int tabsTop;
    private int scrollOffset;

    String professionId;//服务Id，抽取的一级栏目Id或者出差与拍摄分组内的二级列表
    String professionSkillName;
    private String talentServiceName;
    private String memberId;
    private String professionSubhead;
    private String browseVolume;
    private String topImage;
    String professionName;
    List<RequestTalentList.TalentListEntity> talentList = new ArrayList<>();
    /**
     * Sent as conditionType on every request; the value "4" makes loadList send coordinates
     * instead of the community id.
     */
    String conditionType = "3"; //筛选方式
    boolean firstLoad = true;
    private ShopListTypePopupWindow typePopup;
    private ShopListModePopupWindow sortPopup;
    /**
     * Kept as a field so onEvent can start a page load the same way the list's own scroll trigger
     * does.
     */
    AutoLoadMoreListView.OnLoadMoreListener loadMoreListener;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_markman_list;
    }

    @Override
    public void initConstants() {
        hideTitleBar();
    }

    @Override
    public void initEvents() {
        // These views are assigned in initViews, so that must run before this method. Setting a
        // null listener still makes a view clickable, so taps on these areas are consumed instead
        // of reaching what lies behind.
        tabsLayout.setOnClickListener(null);
        ll_window.setOnClickListener(null);
        rl_title.setOnClickListener(null);
        backButton.setOnClickListener(this);
        popu_id.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        loading_ll.setOnClickListener(null);
        rl_type_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type popup toggles only when it has entries; with size 0 the tap does
                // nothing. The sort tap below has no such check.
                if (typePopup.getSize() != 0) {
                    if (typePopup.isShowing()) {
                        typePopup.dismissSimple();
                        setIconActive(typeIcon, false);
                        setIconActive(iv_type_window, false);
                    } else {
                        if (sortPopup.isShowing()) {
                            sortPopup.dismissSimple();
                        }
                        // Opening the type popup flips the shared root between visible and gone,
                        // depending on its current state.
                        if (MarkManListAcivity.this.popu_id.getVisibility() == View.VISIBLE) {
                            MarkManListAcivity.this.popu_id.setVisibility(View.GONE);
                        } else {
                            MarkManListAcivity.this.popu_id.setVisibility(View.VISIBLE);
                        }
                        typePopup.showAsDropDown();
                        setIconActive(typeIcon, true);
                        setIconActive(iv_type_window, true);
                        setSortIconActive(sortIcon, false);
                        setSortIconActive(iv_sort_window, false);
                    }
                }
            }
        });
        rl_sort_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open and close mirror the type handler: opening one popup closes the other and
                // moves the active state onto the sort icons.
                if (sortPopup.isShowing()) {
                    sortPopup.dismissSimple();
                    setSortIconActive(sortIcon, false);
                    setSortIconActive(iv_sort_window, false);
                } else {
                    if (typePopup.isShowing()) {
                        typePopup.dismissSimple();
                    }
                    sortPopup.showAsDropDown();
                    setIconActive(typeIcon, false);
                    setIconActive(iv_type_window, false);
                    setSortIconActive(sortIcon, true);
                    setSortIconActive(iv_sort_window, true);
                }
            }
        });

    }

    @Override
    public void initIntent() {
        professionId = getIntent().getStringExtra("professionId");
        professionSkillName = getIntent().getStringExtra("professionSkillName");
        professionSubhead = getIntent().getStringExtra("professionSubhead");
        browseVolume = getIntent().getStringExtra("countNum");
        professionName = getIntent().getStringExtra("professionName");
        memberId = getIntent().getStringExtra("memberId");
        talentServiceName = getIntent().getStringExtra("talentServiceName");
        topImage = getIntent().getStringExtra("topImage");
        // The stored sort mode and label are reset on every launch. onSortSelected overwrites them
        // later.
        Prefs.putInt("mode_sorts", 1);
        Prefs.putString("tv_sorts", "排序");

    }

    @Override
    public void initViews() {
        // Each load-more request goes through loadList, which takes its paging parameters from
        // mPageEntity. A tap on the error footer does nothing.
        loadMoreListener = new AutoLoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {//正常模式加载
                loadList();
            }

            @Override
            public void onErrorFooterViewClick() {

            }
        };
        morelistview.setOnLoadMoreListener(loadMoreListener);
        View emptyView = findViewById(R.id.ll_empty);
        morelistview.setEmptyView(emptyView);
        morelistview.setFooterView(R.layout.loading_view_d, R.layout.loading_error_view,
                R.layout.loading_end_view);
        // Links talentList to the renderer; updateList in loadList later puts the server results
        // in.
        bindList(morelistview, new CommunityTalentListRenderer(), talentList);

        // These header and tab views are looked up by hand rather than bound. Text and image are
        // set only when the matching extra is non-empty, so layout defaults remain otherwise.
        tabsLayout = (LinearLayout) findViewById(R.id.layout_tabs);
        itemImage = (SimpleDraweeView) findViewById(R.id.item_img);
        nameView = (TextView) findViewById(R.id.tv_name);
        secondNameView = (TextView) findViewById(R.id.tv_second_name);
        countView = (TextView) findViewById(R.id.tv_count);
        backButton = (ImageView) findViewById(R.id.btn_back);
        if (StringUtils.isNotEmpty(professionName)) {
            nameView.setText(professionName);
            tv_title.setText(professionName);
        }
        if (StringUtils.isNotEmpty(professionSubhead)) {
            secondNameView.setText(professionSubhead);
        }
        if (StringUtils.isNotEmpty(browseVolume)) {
            countView.setText("浏览 " + browseVolume);
        }
        if (StringUtils.isNotEmpty(topImage)) {
            ImageLoader.loadImage(topImage, itemImage);
        }
        typeLayout = (LinearLayout) findViewById(R.id.rl_type);
        sortLayout = (LinearLayout) findViewById(R.id.rl_sort);
        typeView = (TextView) findViewById(R.id.tv_type);
        sortView = (TextView) findViewById(R.id.tv_sort);
        typeIcon = (ImageView) findViewById(R.id.iv_type);
        sortIcon = (ImageView) findViewById(R.id.iv_sort);

        // Order matters: initLayout sets screenWidth for initPopups, and loadList runs last
        // because it uses the views and popups created above.
        myScrollView.setOnScrollListener(this);//设置滑动监听
        initLayout();
        initPopups();
        initPlaceholder();
        if (StringUtils.isNotEmpty(professionSkillName)) {
            typeView.setText(professionSkillName);
        }
        loadList();
    }

    public String getProfessionSkillName() {
        return professionSkillName;
    }

    /**
     * 初始化各个布局
     */
    private void initLayout() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Gives the bottom area half the screen height, for example 960 px on a 1920 px screen.
        // The params are LinearLayout params, matching a LinearLayout parent.
        bottom_rl.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.getScreenHeight(App.appContext) / 2));
    }

    private void initPopups() {
        morelistview.setFlag(false);
        // Both popups are full screen width and a scaled 425 high. The type popup also gets "-1"
        // and professionId; onTypeSelected treats type "-1" as clearing the skill filter.
        typePopup = new ShopListTypePopupWindow(context, screenWidth,
                ScreenUtil.scaleSize(425.0F), tv_type_window, popu_id, "-1", professionId);
        sortPopup = new ShopListModePopupWindow(context, screenWidth,
                ScreenUtil.scaleSize(425.0F), tv_sort_window, popu_id);
        typePopup.attachToRoot(popu_id);
        sortPopup.attachToRoot(popu_id);
    }

    private void initPlaceholder() {

    }

    /**
     * Shows the loading overlay and footer, builds the parameters, and asks for one page of
     * talents.
     */
    private void loadList() {
        loading_ll.setVisibility(View.VISIBLE);
        morelistview.onLoading();
        Map<String, String> params = new HashMap<>();
        // professionId is always sent, even when the extra was absent. The three optional fields
        // below are sent only when non-empty, so an empty professionSkillName from onTypeSelected
        // removes the skill filter.
        params.put("professionId", professionId);
        if (StringUtils.isNotEmpty(professionSkillName)) {
            params.put("professionSkillName", professionSkillName);
        }
        if (StringUtils.isNotEmpty(memberId)) {
            params.put("memberId", memberId);
        }
        if (StringUtils.isNotEmpty(talentServiceName)) {
            params.put("talentServiceName", talentServiceName);
        }
        params.put("conditionType", conditionType);
        // With conditionType "4" the current longitude and latitude are sent as strings through
        // concatenation. Any other value sends the saved community's neighbourhoodsId instead.
        if (conditionType.equals("4")) {
            params.put("lng", LocationManager2.getLongitude() + "");
            params.put("lat", LocationManager2.getLatitude() + "");
        } else {
            params.put("neighbourhoodsId", CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId());
        }
        // Adds paging parameters to the same map, so page position comes from mPageEntity rather
        // than from this method.
        mPageEntity.putPagingParams(params);
        ApiClient.request(ApiRequestCode.requestTalentList, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return MasterServiceListResponse.MasterServiceListData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // Results are dropped when the activity is no longer bound, so views are not
                // touched after it is gone.
                if (isBinded()) {
                    if (response.getTarget() != null) {
                        // The field is replaced by the server list, and the view counter text is
                        // refreshed from the same response.
                        talentList = ((MasterServiceListResponse.MasterServiceListData) response.getTarget()).getServiceList();
                        browseVolume = ((MasterServiceListResponse.MasterServiceListData) response.getTarget()).getProfessionBrowseVolume();
                        morelistview.onLoadingFinish();
                        updateList(talentList, 0);
                        refreshListView();
                        countView.setText("浏览 " + browseVolume);
                    }
                    // The no-more check runs even when the response has no target, so the end
                    // footer can still appear. The overlay is hidden either way.
                    if (mPageEntity.isNoMore()) {//最后一页
                        morelistview.onLoadingNoMore();
                    }
                    loading_ll.setVisibility(View.GONE);

                }
            }

            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                if (isBinded()) {
                    // On failure the list shows its error footer and the overlay is hidden.
                    morelistview.onLoadingError();
                    loading_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected boolean needHideToolBar() {
        return true;
    }

    @Override
    public void setupData() {

    }

    /**
     * 回退
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 设置筛选图标图片
     *
     * @param icon
     */
    private void setIconActive(ImageView icon, boolean active) {
    }

    /**
     * 设置选中排序图标图片
     *
     * @param icon
     */
    private void setSortIconActive(ImageView icon, boolean active) {
    }

    /**
     * 退出dialog
     */
    private void dismissPopups() {
        // Closes whichever popup is open and resets its icons. Reached by tapping the shared popup
        // root.
        if (typePopup.isShowing()) {
            typePopup.dismissSimple();
            setIconActive(typeIcon, false);
            setIconActive(iv_type_window, false);
        }
        if (sortPopup.isShowing()) {
            sortPopup.dismissSimple();
            setSortIconActive(sortIcon, false);
            setIconActive(iv_sort_window, false);
        }
    }

    public void onSortSelected(int sortType, final String sortName) {
        // Saves the choice to prefs and turns the int into the string conditionType; for example
        // sortType 4 becomes "4", which selects location parameters in loadList and the alternate
        // empty-list text here.
        Prefs.putString("tv_sorts", sortName);
        Prefs.putInt("mode_sorts", sortType);
        conditionType = sortType + "";
        if (conditionType.equals("4")) {
            tv_empty.setText("这里的达人很高冷啊，还能做朋友吗");
        } else {
            tv_empty.setText("啊哦,没有找到服务,\n更多的服务正在创建中。");
        }
        tv_sort_window.setText(sortName);
        sortView.setText(sortName);
        setIconActive(typeIcon, false);
        setSortIconActive(sortIcon, false);
        setIconActive(iv_type_window, false);
        setSortIconActive(iv_sort_window, false);
        // Reloads with the new sort, then posts a scroll so the tabs sit pinned. The post runs it
        // after pending layout work; with tabsTop 600 and 50dp at density 3 (150 px), it scrolls
        // to 450.
        loadList();
        myScrollView.post(new Runnable() {
            public void run() {
                myScrollView.smoothScrollTo(0, tabsTop - ScreenUtil.dip2px(App.appContext, 50.0F));//顶部悬停
            }
        });
    }

    /**
     * 筛选
     *
     * @param typeName
     */
    public void onTypeSelected(String type, final String typeName) {
        // Type "-1" clears professionSkillName, which loadList then leaves out. Any other type
        // uses its display name as the skill name.
        Prefs.putString("tv_type", typeName);
        if (!type.equals("-1")) {
            professionSkillName = typeName;
        } else {
            professionSkillName = "";
        }
        // The empty-list text still depends on conditionType, because the type choice does not
        // change it.
        if (conditionType.equals("4")) {
            tv_empty.setText("这里的达人很高冷啊，还能做朋友吗");
        } else {
            tv_empty.setText("啊哦,没有找到服务,\n更多的服务正在创建中。");
        }
        tv_type_window.setText(typeName);
        typeView.setText(typeName);
        setIconActive(typeIcon, false);
        setSortIconActive(sortIcon, false);
        setIconActive(iv_type_window, false);
        setSortIconActive(iv_sort_window, false);
        loadList();
        // Requests focus for the list after starting the reload, then scrolls to the pinned
        // position as onSortSelected does.
        morelistview.requestFocus();
        myScrollView.post(new Runnable() {
            public void run() {
                myScrollView.smoothScrollTo(0, tabsTop - ScreenUtil.dip2px(App.appContext, 50.0F));//顶部悬停
            }
        });
    }

    public static void start(Context context, String professionId, String professionName,
                             String professionSubhead, String countNum, String topImage) {
        // Passes no skill, service name or member id, so those fields stay null and loadList
        // leaves them out.
        Intent i = new Intent(context, MarkManListAcivity.class);
        i.putExtra("professionId", professionId);
        i.putExtra("professionName", professionName);
        i.putExtra("professionSubhead", professionSubhead);
        i.putExtra("countNum", countNum);
        i.putExtra("topImage", topImage);
        context.startActivity(i);
    }

    /**
     * 跳转
     *
     * @param context
     * @param professionId
     * @param professionName
     * @param professionSubhead
     * @param countNum
     * @param topImage
     */
    public static void startWithSkill(Context context, String professionId, String professionName,
                                      String professionSubhead, String professionSkillName, String countNum,
                                      String topImage, String talentServiceName, String memberId) {
        // Fills all eight extras that initIntent reads. Empty strings act like absent values,
        // because initViews and loadList check with isNotEmpty.
        Intent i = new Intent(context, MarkManListAcivity.class);
        i.putExtra("professionId", professionId);
        i.putExtra("professionName", professionName);
        i.putExtra("professionSubhead", professionSubhead);
        i.putExtra("professionSkillName", professionSkillName);
        i.putExtra("countNum", countNum);
        i.putExtra("topImage", topImage);
        i.putExtra("talentServiceName", talentServiceName);
        i.putExtra("memberId", memberId);
        context.startActivity(i);
    }

    @Override
    public void onClick(View v) {
        // Handles the back button, the inline type and sort tabs, and the popup root. The
        // pinned-bar tabs use their own listeners from initEvents.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_type:
                scrollToTypeWindow();
                break;
            case R.id.rl_sort:
                scrollToSortWindow();
                break;
            case R.id.popu_id:
                dismissPopups();
                break;
        }
    }

    /**
     * Starts the next page only when the list is not already loading. The loading footer is added
     * first, so a second event arriving mid-load is ignored.
     */
    public void onEvent(ServiceFlagEvent event) {
        if (morelistview.getLoadingStatus() != AutoLoadMoreListView.LoadingStatus.LOADING) {
            morelistview.addMyFooterView(AutoLoadMoreListView.LoadingStatus.LOADING);
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(int Position) { //监听ScrollView的滑动
        // Fades the top view over the first 50dp of scroll; for example, position 30 gives alpha 1
        // - 30 × 0.01 = 0.7.
        if (Position >= 0 && Position <= ScreenUtil.dip2px(App.appContext, 50.0F)) {
            ViewHelper.setAlpha(topView, 1 - (float) Position * 0.01f);//设置滑动透明度
        }
        // Past tabsTop minus 50dp the pinned bar is shown. Since scrollOffset is at least 50dp
        // once measured, any lower position also meets the else-if test, so the bar is reset
        // there.
        if (Position >= tabsTop - ScreenUtil.dip2px(App.appContext, 50.0F)) {
            updateWindowState(0);
        } else if (Position <= tabsTop + scrollOffset) {
            resetFilterState();
        }
    }

    /**
     * 滚动窗口至选择服务栏
     */
    private void scrollToTypeWindow() {
        // Scrolls so the tabs sit pinned, then toggles the type popup through
        // updateWindowState(1). The scroll is posted, so the popup state changes before the scroll
        // runs.
        myScrollView.post(new Runnable() {
            public void run() {
                myScrollView.smoothScrollTo(0, tabsTop - ScreenUtil.dip2px(App.appContext, 50.0F));
            }
        });
        updateWindowState(1);
    }

    /**
     * 滚动窗口至选择排序栏
     */
    private void scrollToSortWindow() {
        // Same as scrollToTypeWindow, but toggles the sort popup through state 2.
        myScrollView.post(new Runnable() {
            public void run() {
                myScrollView.smoothScrollTo(0, tabsTop - ScreenUtil.dip2px(App.appContext, 50.0F));
            }
        });
        updateWindowState(2);
    }

    /**
     * 0.正常 1.滚动服务类型态 2.滚动类型态
     */
    private void updateWindowState(int windowState) {
        // Every state first shows the pinned bar and title and switches the back icon and title
        // background to their scrolled look.
        ll_window.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        backButton.setBackgroundResource(R.mipmap.icon_shop_backcurr);
        rl_title.setBackgroundColor(ContextCompat.getColor(App.appContext, R.color.app_bg));
        switch (windowState) {
            case 0:
                setIconActive(typeIcon, false);
                setIconActive(iv_type_window, false);
                setSortIconActive(sortIcon, false);
                setSortIconActive(iv_sort_window, false);
                break;
            case 1:
                // An empty type popup, or closing an open one, returns early. That skips the
                // hiding of the inline icons at the end.
                if (typePopup.getSize() != 0) {
                    if (typePopup.isShowing()) {
                        typePopup.dismissSimple();
                        setIconActive(typeIcon, false);
                        setIconActive(iv_type_window, false);
                        return;
                    } else {
                        if (sortPopup.isShowing()) {
                            sortPopup.dismissSimple();
                            setSortIconActive(sortIcon, false);
                            setSortIconActive(iv_sort_window, false);
                        }
                        typePopup.showAsDropDown();
                        setIconActive(typeIcon, true);
                        setIconActive(iv_type_window, true);
                        setSortIconActive(sortIcon, false);
                        setSortIconActive(iv_sort_window, false);
                    }
                } else {
                    return;
                }
                break;
            case 2:
                // Closing an open sort popup returns early. Otherwise any open type popup is
                // closed and the sort popup is shown with the sort icons active.
                if (sortPopup.isShowing()) {
                    sortPopup.dismissSimple();
                    setSortIconActive(sortIcon, false);
                    setSortIconActive(iv_sort_window, false);
                    return;
                } else {
                    if (typePopup.isShowing()) {
                        typePopup.dismissSimple();
                        setIconActive(typeIcon, false);
                        setIconActive(iv_type_window, false);
                    }
                    sortPopup.showAsDropDown();
                    setIconActive(typeIcon, false);
                    setIconActive(iv_type_window, false);
                    setSortIconActive(sortIcon, true);
                    setSortIconActive(iv_sort_window, true);
                }
                break;
        }
        // Reached only for state 0 or when a popup was just opened: the inline arrow icons are
        // hidden and made unclickable while the pinned bar is in use.
        typeIcon.setVisibility(View.INVISIBLE);
        sortIcon.setVisibility(View.INVISIBLE);
        typeIcon.setClickable(false);
        sortIcon.setClickable(false);
    }

    /**
     * 重置选择状态
     */
    private void resetFilterState() {
        // Reverses updateWindowState: the inline icons are visible and clickable again, the pinned
        // bar and title are hidden, and the back icon and transparent title bar are restored.
        typeIcon.setVisibility(View.VISIBLE);
        sortIcon.setVisibility(View.VISIBLE);
        typeIcon.setClickable(true);
        sortIcon.setClickable(true);
        ll_window.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        backButton.setBackgroundResource(R.mipmap.icon_shop_back);//还原图片
        rl_title.setBackgroundColor(ContextCompat.getColor(App.appContext, R.color.transparent));//默认透明色
        setIconActive(typeIcon, false);
        setIconActive(iv_type_window, false);
        setSortIconActive(sortIcon, false);
        setSortIconActive(iv_sort_window, false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measures only once layout exists; before this, tabsTop and scrollOffset are 0. tabsTop
        // is relative to the tabs' parent. For example, 120 px tabs at density 3 give scrollOffset
        // 120 + 150 = 270.
        if (hasFocus) {
            scrollOffset = tabsLayout.getHeight() + ScreenUtil.dip2px(App.appContext, 50.0F);
            tabsTop = tabsLayout.getTop();
        }
    }
}
