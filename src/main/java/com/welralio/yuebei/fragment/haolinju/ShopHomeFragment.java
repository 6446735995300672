/*
 * Renders a neighbourhood shop's home page. It requests the shop record for the community saved in
 * CommunityPrefs, binds the header text and image, and fills a recommended-goods grid and a
 * horizontal group-buy strip. It then loads industry categories into a ViewPager of three-entry
 * pages with a row of dot indicators. A separate advertisement request fills the top slider and
 * falls back to three bundled images when no ads come back. refreshAll runs both requests and is
 * called from pull-to-refresh, from a community-change event, and from a group-buy countdown that
 * reaches zero.
 */
package com.welralio.yuebei.fragment.haolinju;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.activity.base.ToolBarActivity;
import com.welralio.core.startup.App;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.DateFormatter;
import com.welralio.core.util.DisplayUtils;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.StringUtils;
import com.welralio.core.view.common.MyGridView;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.haolinju.GoodDetailNewAcitvity;
import com.welralio.yuebei.activity.haolinju.GoodspDetailActivity;
import com.welralio.yuebei.activity.haolinju.GroupBuyListActivity;
import com.welralio.yuebei.activity.haolinju.ShopAboutActivity;
import com.welralio.yuebei.activity.haolinju.ShopInfoActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.master.SkillServicePublishActivity;
import com.welralio.yuebei.activity.other.WebActivity;
import com.welralio.yuebei.adapter.haolinju.GroupBuyAdapter;
import com.welralio.yuebei.adapter.haolinju.RecommendGoodsAdapter;
import com.welralio.yuebei.adapter.haolinju.ShopPagerAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.config.AppApplication;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.entity.haolinju.GroupBuyEntity;
import com.welralio.yuebei.entity.haolinju.HaoLinJuShopEntity;
import com.welralio.yuebei.entity.haolinju.IndustryListEntity;
import com.welralio.yuebei.entity.haolinju.ProvidersAdEntity;
import com.welralio.yuebei.entity.haolinju.RequestProvidersIndustryListEntity;
import com.welralio.yuebei.entity.haolinju.ShopMenuGoodsEntity;
import com.welralio.yuebei.event.community.CommunityItemHolder;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.session.CommunityManager;
import com.welralio.yuebei.util.CountDownHelper;
import com.welralio.yuebei.util.WebNavigator;
import com.welralio.yuebei.view.HorizontalListView;
import com.welralio.yuebei.view.MyScrollView;
import com.welralio.yuebei.view.haolinju.ImageSliderView;
import com.welralio.yuebei.view.haolinju.MarqueeView;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.pixplicity.easyprefs.library.Prefs;

import io.rong.imlib.statistics.UserData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shop Home Fragment
 */
public class ShopHomeFragment extends BaseFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnLoadMoreListener, com.aspsine.swipetoloadlayout.OnRefreshListener, ObservableScrollViewCallbacks {


    /**
     * Not bound by ButterKnife; initViews assigns it from createContentView, so it is null until
     * initViews has run.
     */
    ObservableScrollView observableScrollView;
    /**
     * Top banner slider. releaseViews detaches it and sets it to null, which is why
     * setUserVisibleHint checks for null before starting or stopping auto-cycling.
     */
    @Bind(R.id.homePage_autoView)
    SliderLayout homePage_autoView;

    @Bind(R.id.tv_marquee)
    MarqueeView tv_marquee;
    @Bind(R.id.gv_tuijian_line)
    View gv_tuijian_line;
    /**
     * Placeholder view built in initViews and handed to showEmptyCustomView; releaseViews empties
     * its slider and drops the reference.
     */
    EmptyView emptyView;
    @Bind(R.id.impression_img)
    SimpleDraweeView impression_img;

    @Bind(R.id.tv_master_name)
    TextView tv_master_name;
    @Bind(R.id.tv_providers_name)
    TextView tv_providers_name;
    @Bind(R.id.gv_tuijian)
    MyGridView gv_tuijian;
    /**
     * Bound scroll container that initViews passes to createContentView, which returns the
     * ObservableScrollView stored in observableScrollView.
     */
    @Bind(R.id.layout_root)
    MyScrollView scrollView;

    @Bind(R.id.ll_recommend)
    LinearLayout ll_recommend;
    @Bind(R.id.ll_groupbuy)
    LinearLayout ll_groupbuy;
    @Bind(R.id.hl_groupbuy)
    HorizontalListView hl_groupbuy;
    @Bind(R.id.tv_moregroupbuy)
    TextView tv_moregroupbuy;
    @Bind(R.id.btn_about)
    LinearLayout btn_about;
    @Bind(R.id.img_group)
    ImageView img_group;
    @Bind(R.id.img_tuijian)
    ImageView img_tuijian;
    /**
     * Dot row under the industry ViewPager. showIndustryEntries rebuilds one ImageView child per
     * page, and the page-change listener swaps dot drawables by child index.
     */
    @Bind(R.id.viewpager_bottom)
    RadioGroup viewpagerBottom;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Static, so the selected-page index is shared by every instance of this fragment and can be
     * read by other classes. showIndustryEntries resets it to 0 each time the pages are rebuilt.
     */
    public static int currentPageIndex = 0;
    /**
     * Number of three-entry pages, computed in showIndustryEntries as the ceiling of
     * industryEntries.size() / 3.
     */
    public static int bottomPageCount;
    /**
     * Latest shop record from loadShopDetails. It is null until the first successful response and
     * is overwritten on every successful response, including ones flagged as coming from cache.
     */
    private HaoLinJuShopEntity shopEntity;
    /**
     * One-second ticker that rewrites the visible group-buy countdown texts. Only the first shop
     * response with a non-null record creates it, and releaseViews cancels it and clears the
     * field.
     */
    private CountDownHelper countDownHelper;
    private View[] indicatorViews;
    private ShopPagerAdapter industryPagerAdapter;
    /**
     * Fixed entries that showIndustryEntries always appends after the server categories, so they
     * fill the last slots of the pager.
     */
    private IndustryListEntity redBagEntry;
    private IndustryListEntity communityBuyEntry;
    /**
     * Floating tab bar added to the host activity's main screen rather than to this fragment's
     * layout. For that reason logGone has to hide it by hand.
     */
    private ViewGroup tabHoldView;

    private RecommendGoodsAdapter recommendAdapter;
    private GroupBuyAdapter groupBuyAdapter;
    private List<IndustryListEntity> industryEntries = new ArrayList<IndustryListEntity>();
    private List<GoodsItemEntity> goodsList = new ArrayList<GoodsItemEntity>();
    private List<GroupBuyEntity> groupBuyList = new ArrayList<GroupBuyEntity>();
    private boolean bannersLoaded = false;
    /**
     * Visibility of tabHoldView, saved by logGone and applied again by logVisible. It starts as
     * GONE.
     */
    private int tabHoldVisibility = View.GONE;
    /**
     * Scroll thresholds for updateToolbarAlpha2, all derived from the banner height in
     * initDefaultBanners.
     */
    private int toolbarFadeStart;
    private int toolbarFadeEnd;
    private int toolbarFadeRange;
    /**
     * Milliseconds added since the last shop response, 1000 per tick. It is added to each
     * group-buy server time so the countdown advances without re-fetching.
     */
    private long tickOffsetMillis;

    /**
     * Builds one page dot 25x25 px with 10 px right padding, centred and showing the unselected
     * drawable; showIndustryEntries then marks the current one as pressed.
     */
    private ImageView createIndicatorDot() {
        ImageView imageDot = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(25, 25);
        layoutParams.gravity = Gravity.CENTER;
        imageDot.setLayoutParams(layoutParams);
        imageDot.setImageDrawable(getResources().getDrawable(R.mipmap.point_normal));
        imageDot.setPadding(0, 0, 10, 0);
        return imageDot;
    }

    /**
     * Copies the shop fields and the current recommended list into the entity that
     * GoodDetailNewAcitvity receives, so the detail screen gets the shop context along with the
     * tapped item. shopEntity must be non-null.
     */
    private ShopMenuGoodsEntity buildMenuGoodsEntity() {
        ShopMenuGoodsEntity entity = new ShopMenuGoodsEntity();
        entity.setTitle(shopEntity.getBugletContent());
        entity.setEnable(shopEntity.getEnable());
        entity.setMinimumAmount(shopEntity.getMinimumAmount());
        // The providers id is numeric in the shop record; concatenating it with "" gives the
        // string form the menu entity takes.
        entity.setProvidersId("" + shopEntity.getProvidersId());
        entity.setProvidersName(shopEntity.getProvidersName());
        entity.setReserveDays(shopEntity.getReserveDays());
        entity.setFunctionIntroduce(shopEntity.getFunctionIntroduce());
        // The shop's impression image fills the logo slot, and its introduction image fills the
        // background slot.
        entity.setProvidersImgLogo(shopEntity.getProvidersImgImpression());
        entity.setFunctionBackgroundImage(shopEntity.getProvidersImgIntroduction());
        entity.setDataList(goodsList);
        entity.setReserveDays(shopEntity.getReserveDays());
        return entity;
    }

    /**
     * Inflates the floating tab layout and attaches it to the host activity at full width, 64 dp
     * tall and 50 dp from the top. The host must be a BaseActivity for the cast to succeed.
     */
    private void setupTabHoldView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, DisplayUtils
                .dipToPxRounded(App.context, 64f));
        params.topMargin = DisplayUtils.dipToPxRounded(App.context, 50f);
        // Inflated with a null parent, so the XML root's layout params are not applied; the
        // FrameLayout params built above supply its size and position.
        tabHoldView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.tab_shop_home_hold, null);
        ((BaseActivity) getActivity())
                .addChildInMainScreen(tabHoldView, params);
        View tabShop = tabHoldView.findViewById(R.id.tab_shop);
        View tabGroup = tabHoldView.findViewById(R.id.tab_pin_group);
        tabShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tabGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs shopEntity to be loaded, because it reads the providers id and name at tap
                // time.
                GroupBuyListActivity.start(getActivity(), "" + shopEntity.getProvidersId(), shopEntity
                        .getProvidersName());
            }
        });
        // Starts hidden; logVisible later applies the saved tabHoldVisibility, which begins as
        // GONE.
        tabHoldView.setVisibility(View.GONE);
    }

    /**
     * Fetches banner ads for the saved community. A success with at least one ad replaces the
     * slides with those ads, and a missing entity or zero ads takes the bundled-image fallback.
     * The error callback does nothing, so the banners already showing stay in place.
     */
    private synchronized void requestAdvertisements() {
        Map<String, String> mapStr = new HashMap<String, String>();
        mapStr.put("neighbourhoodsId", CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId());
        ApiClient.request(ApiRequestCode.requestProvidersAdvertisementList, mapStr, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return ProvidersAdEntity.class;
            }
        }, true, false, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode error, String message) {
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // The response can arrive after the view is destroyed, when the bound fields are
                // no longer valid, so it is dropped.
                if (!isViewCreated()) {
                    return;
                }
                ProvidersAdEntity entity = (ProvidersAdEntity) response.getTarget();
                if (entity != null && entity.getAdSize() > 0) {
                    // Clearing the flag lets initDefaultBanners rebuild the bundled slides if a
                    // later response has no ads. If the flag stayed set, the fallback would return
                    // early and leave the ad slides showing.
                    bannersLoaded = false;
                    showAdBanners(entity);
                } else {
                    initDefaultBanners();
                }
            }
        });
    }

    /**
     * Runs before the view is destroyed. It stops and empties both sliders, detaches the main
     * slider from its parent and cancels the ticker. Nulling the fields makes setUserVisibleHint
     * skip the slider, and it lets the next shop response create a fresh ticker after the view is
     * recreated.
     */
    private void releaseViews() {
        if (homePage_autoView != null) {
            homePage_autoView.stopAutoCycle();
            homePage_autoView.removeAllSliders();
            ((ViewGroup) homePage_autoView.getParent()).removeView(homePage_autoView);
            homePage_autoView = null;
        }
        if (emptyView != null) {
            emptyView.releaseSlider();
            emptyView = null;
        }
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
    }

    /**
     * A providers id of 0 counts as missing, the same as a null record.
     */
    private boolean isShopMissing() {
        return shopEntity == null || shopEntity.getProvidersId() == 0;
    }

    public static ShopHomeFragment newInstance() {
        return new ShopHomeFragment();
    }

    /**
     * Reloads shop details and banners; the two requests run independently, and each updates its
     * own part of the page.
     */
    private void refreshAll() {
        loadShopDetails();
        requestAdvertisements();
    }

    @Override
    public void initEvents() {
        btn_about.setOnClickListener(this);
        tv_moregroupbuy.setOnClickListener(this);
        img_group.setOnClickListener(this);
        impression_img.setOnClickListener(this);
        homePage_autoView.addOnPageChangeListener((ViewPagerEx.OnPageChangeListener) null);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Moves the pressed drawable from the stored index to the new one. The child at the
            // old index still exists because showIndustryEntries resets currentPageIndex to 0
            // whenever it rebuilds the dots.
            @Override
            public void onPageSelected(int index) {
                ((ImageView) viewpagerBottom.getChildAt(currentPageIndex)).setImageDrawable(getResources().getDrawable
                        (R.mipmap.point_normal));
                ((ImageView) viewpagerBottom.getChildAt(index)).setImageDrawable(getResources().getDrawable(R.mipmap
                        .point_pressed));
                currentPageIndex = index;
            }
        });
    }


    @Override
    public void initIntent() {
    }

    @Override
    public void initViews() {
        // createContentView wraps scrollView with pull-to-refresh and returns the observable
        // scroll view. A refresh reloads both requests, and load-more does nothing.
        observableScrollView = (ObservableScrollView) createContentView(scrollView, true, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                refreshAll();
            }

            @Override
            public void onLoadMore() {
            }
        });
        observableScrollView.setScrollViewCallbacks(this);
        emptyView = new EmptyView(getActivity());
        showEmptyCustomView(emptyView);
        // On first creation shopEntity is null, so this passes true. If the view is recreated on
        // the same instance, it reflects the shop loaded earlier.
        setPageEnabled(isShopMissing());
        handleRefresh();
        gv_tuijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter built by the latest shop response, whose list
                // is also the one buildMenuGoodsEntity passes along.
                GoodDetailNewAcitvity.start(getActivity(), buildMenuGoodsEntity(), recommendAdapter.getGoodsItem
                        (position).getGoodsId(),shopEntity.getProvidersName());
            }
        });
        hl_groupbuy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly on the shop's current group-activity list, the
                // same list the strip's adapter was built from.
                GoodspDetailActivity.launch(context, shopEntity.getProvidersGroupActivitiesList().get
                        (position).getProvidersGroupActivitiesId());
            }
        });
        setupTabHoldView();

        // Builds the two fixed category entries once per view setup; showIndustryEntries rebuilds
        // them if either is null.
        redBagEntry = new IndustryListEntity();
        redBagEntry.setCategoryName("我的红包");
        redBagEntry.setCustomIcon(String.valueOf(R.mipmap.redbag_icon));

        communityBuyEntry = new IndustryListEntity();
        communityBuyEntry.setCategoryName("社区团购");
        communityBuyEntry.setCustomIcon(String.valueOf(R.mipmap.community_icon));
    }

    @Override
    public void onClick(View v) {
        // The about and group-buy cases read shopEntity, so they need a loaded shop; the
        // impression case does not.
        switch (v.getId()) {
            case R.id.btn_about://关于
                ShopAboutActivity.launch(getActivity(), shopEntity.getBugletContent(), shopEntity.getProvidersName());
                break;
            case R.id.impression_img://店铺介绍
                ShopInfoActivity.launch(getActivity());
                break;
            case R.id.tv_moregroupbuy://more tuan
                GroupBuyListActivity.start(getActivity(), "" + shopEntity.getProvidersId(), shopEntity
                        .getProvidersName());
                break;
            // The placeholder image shown when there are no group buys opens the same list as the
            // "more" text.
            case R.id.img_group://more tuan
                GroupBuyListActivity.start(getActivity(), "" + shopEntity.getProvidersId(), shopEntity
                        .getProvidersName());
                break;
        }
    }

    /**
     * releaseViews runs before super so sliders and the ticker stop while the bound views are
     * still valid; unbinding afterwards drops the ButterKnife references.
     */
    @Override
    public void onDestroyView() {
        releaseViews();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDownMotionEvent() {
        super.onDownMotionEvent();
    }

    /**
     * Handles a community change: scrolls to the top, resets the toolbar alpha for scroll 0,
     * reloads both requests, then clears the shared AppApplication.goodsList.
     */
    @Override
    public void onEvent(CommunityItemHolder event) {
        observableScrollView.scrollVerticallyTo(0);
        updateToolbarAlpha2(0);
        refreshAll();
        AppApplication.goodsList = null;
        super.onEvent(event);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        super.onUpOrCancelMotionEvent(scrollState);
    }

    /**
     * Slider auto-cycling follows the visibility hint, so it only runs while the fragment is
     * visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (homePage_autoView != null) {
                homePage_autoView.startAutoCycle();
            }
        } else {
            if (homePage_autoView != null) {
                homePage_autoView.stopAutoCycle();
            }
        }
    }

    /**
     * Passes true only while no shop record has loaded; unlike isShopMissing, a record with id 0
     * counts as present here.
     */
    @Override
    public void setupData() {
        setPageEnabled(shopEntity == null);
    }

    /**
     * Name reported for page statistics.
     */
    @Override
    protected String statisticsPageName() {
        return "便利店";
    }

    /**
     * Requests the shop detail for the saved community and user id. On success it stores and binds
     * the record, and for non-cached responses it also scrolls to the top and updates the page
     * state. It then fills the recommended grid and the group-buy strip, showing a placeholder
     * image when either list is null or empty, and starts the ticker once. Errors go to
     * handleError.
     */
    public void loadShopDetails() {
        Map<String, String> mapStr = new HashMap<>();
        mapStr.put("neighbourhoodsId", CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId());
        mapStr.put("uid", CommunityPrefs.getInstance().loadCommunity().getUid());
        ApiClient.request(ApiRequestCode.requestProvidersDetails, mapStr, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return HaoLinJuShopEntity.class;
            }
        }, true, true, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode error, String message) {
                handleError(error, message);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (!isViewCreated()) {
                    return;
                }
                shopEntity = (HaoLinJuShopEntity) response.getTarget();
                // Runs even for a null record, so the stored providers preferences get cleared
                // when no shop is returned.
                bindShopInfo(shopEntity);
                // Only network responses reset the scroll position and page state; cached ones
                // just bind their data.
                if (!response.isFromCache()) {
                    observableScrollView.scrollVerticallyTo(0);
                    setPageEnabled(isShopMissing());
                }
                if (shopEntity == null) {
                    return;
                }
                if (shopEntity.getRecommendList() != null && shopEntity.getRecommendList().size() != 0) {
                    gv_tuijian.setVisibility(View.VISIBLE);
                    img_tuijian.setVisibility(View.GONE);
                    // The list reference is taken straight from the record, so
                    // buildMenuGoodsEntity hands out the same list the grid shows.
                    goodsList = shopEntity.getRecommendList();
                    recommendAdapter = new RecommendGoodsAdapter(context, goodsList);
                    gv_tuijian.setAdapter(recommendAdapter);
                    gv_tuijian.setVisibility(View.VISIBLE);
                    gv_tuijian_line.setVisibility(View.VISIBLE);
                } else {
                    gv_tuijian.setVisibility(View.GONE);
                    gv_tuijian_line.setVisibility(View.GONE);
                    img_tuijian.setVisibility(View.VISIBLE);
                }
                if (shopEntity.getProvidersGroupActivitiesList() != null && shopEntity.getProvidersGroupActivitiesList()
                        .size() != 0) {
                    hl_groupbuy.setVisibility(View.VISIBLE);
                    img_group.setVisibility(View.GONE);
                    // The ticker reads groupBuyList through each holder's position, so this list
                    // must be replaced together with the adapter.
                    groupBuyList = shopEntity.getProvidersGroupActivitiesList();
                    groupBuyAdapter = new GroupBuyAdapter(context, groupBuyList);
                    hl_groupbuy.setAdapter(groupBuyAdapter);
                } else {
                    hl_groupbuy.setVisibility(View.GONE);
                    img_group.setVisibility(View.VISIBLE);
                }
                // A new response carries new server times, so the elapsed offset starts again from
                // zero.
                tickOffsetMillis = 0;
                // Only one ticker exists per view; later responses reuse it and only reset the
                // offset.
                if (countDownHelper == null) {
                    // Ticks every 1000 ms for a very long total, so in practice it keeps running
                    // until releaseViews cancels it.
                    countDownHelper = new CountDownHelper(999999999L, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tickOffsetMillis += 1000;
                            // Only children currently laid out are updated. Each child's tag holds
                            // its ViewHolder, whose position indexes groupBuyList.
                            if (hl_groupbuy != null && hl_groupbuy.getChildCount() > 0) {
                                for (int i = 0; i < hl_groupbuy.getChildCount(); i++) {
                                    if (hl_groupbuy.getChildAt(i) != null) {
                                        GroupBuyAdapter.ViewHolder holder = (GroupBuyAdapter.ViewHolder) hl_groupbuy
                                                .getChildAt(i).getTag();
                                        if (holder != null) {
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            try {
                                                Date endDate = simpleDateFormat.parse(groupBuyList.get(holder
                                                        .position).getEndDateTime());
                                                Date systemDate = simpleDateFormat.parse(groupBuyList.get(holder
                                                        .position).getSystemTime());
                                                // Remaining time = end - (server time + elapsed).
                                                // Example: end 12:00:00, server time 11:59:00, after
                                                // 30 ticks the offset is 30000, so 60000 - 30000 =
                                                // 30000 ms remain.
                                                systemDate.setTime(systemDate.getTime() + tickOffsetMillis);
                                                long remainingMillis = endDate.getTime() - systemDate.getTime();
                                                // A countdown at or past zero calls refreshAll to
                                                // reload the shop and banners.
                                                if (remainingMillis <= 0) {
                                                    refreshAll();
                                                }
                                                String remainingText = DateFormatter.formatDurationCn(remainingMillis);
                                                String text = String.format(remainingText);
                                                final SpannableStringBuilder style = new SpannableStringBuilder(text);
                                                // Each unit marker is coloured black. A span starts
                                                // at the marker's last occurrence in the text and
                                                // covers its length: one character, or two for the
                                                // hour marker.
                                                style.setSpan(new ForegroundColorSpan(Color.BLACK),
                                                        StringUtils.lastIndexOfSubstring(remainingText, "天"),
                                                        StringUtils.lastIndexOfSubstring(remainingText, "天") + 1,
                                                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                                style.setSpan(new ForegroundColorSpan(Color.BLACK),
                                                        StringUtils.lastIndexOfSubstring(remainingText, "小时"),
                                                        StringUtils.lastIndexOfSubstring(remainingText, "小时") + 2,
                                                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                                style.setSpan(new ForegroundColorSpan(Color.BLACK),
                                                        StringUtils.lastIndexOfSubstring(remainingText, "分"),
                                                        StringUtils.lastIndexOfSubstring(remainingText, "分") + 1,
                                                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                                style.setSpan(new ForegroundColorSpan(Color.BLACK),
                                                        StringUtils.lastIndexOfSubstring(remainingText, "秒"),
                                                        StringUtils.lastIndexOfSubstring(remainingText, "秒") + 1,
                                                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                                // The holder belongs to a visible row, so the new
                                                // text shows at once without notifying the adapter.
                                                holder.timeText.setText(style);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                        }
                    };
                    countDownHelper.start();
                }

            }
        });
    }

    /**
     * Builds the three bundled slides, sizes the slider and derives the toolbar fade thresholds.
     * bannersLoaded turns later calls into no-ops until the ad request clears it.
     */
    private void initDefaultBanners() {
        if (bannersLoaded) {
            return;
        }
        if (homePage_autoView != null) {
            homePage_autoView.removeAllSliders();
        }
        // The height keeps a 500:840 ratio to screen width. For example, width 1080 px gives 1080
        // * 500 / 840 = 642.86, truncated to 642.
        int height = (int) (ScreenUtil.getScreenWidth(App.context) * 500.0f / 840.0f);
        homePage_autoView.setLayoutParams(new RelativeLayout.LayoutParams(-1, height));
        // Start and end are both the banner height minus 36 dp, and the range is 72 dp. If 36 dp
        // is 108 px and the height is 642, start = end = 534 and the range is 216.
        toolbarFadeEnd = height - ScreenUtil.dipToPx(App.context, 36.0f);
        toolbarFadeStart = height - ScreenUtil.dipToPx(App.context, 36.0f);
        toolbarFadeRange = ScreenUtil.dipToPx(App.context, 36.0f) * 2;
        TextSliderView sliderView1 = new TextSliderView(getActivity());
        sliderView1.description("1").image(R.mipmap.picture_big).setScaleType(BaseSliderView.ScaleType.CenterInside);
        // Each slide carries a bundle whose "extra" value matches its description.
        sliderView1.bundle(new Bundle());
        sliderView1.getBundle().putString("extra", "1");
        TextSliderView sliderView2 = new TextSliderView(getActivity());
        sliderView2.description("2").image(R.mipmap.picture_big2).setScaleType(BaseSliderView.ScaleType.CenterInside);
        sliderView2.bundle(new Bundle());
        sliderView2.getBundle().putString("extra", "2");
        TextSliderView sliderView3 = new TextSliderView(getActivity());
        sliderView3.description("3").image(R.mipmap.picture_big3).setScaleType(BaseSliderView.ScaleType.CenterInside);
        sliderView3.bundle(new Bundle());
        sliderView3.getBundle().putString("extra", "3");
        homePage_autoView.addSlider(sliderView1);
        homePage_autoView.addSlider(sliderView2);
        homePage_autoView.addSlider(sliderView3);
        homePage_autoView.setPresetTransformer(SliderLayout.Transformer.ZoomOut);
        bannersLoaded = true;
    }

    /**
     * Replaces all slides with one image slide per ad URL, in list order, and restarts
     * auto-cycling. A tap opens the slide's related link in WebActivity only when the link is
     * non-empty and its URL type is "1"; other taps do nothing.
     */
    private void showAdBanners(final ProvidersAdEntity entity) {
        homePage_autoView.removeAllSliders();
        for (int i = 0; i < entity.getAdSize(); i++) {
            ImageSliderView imageSliderView = new ImageSliderView(getActivity());
            imageSliderView.description("1").image(entity.getAdUrls().get(i))
                    .setScaleType(BaseSliderView.ScaleType.CenterInside);
            imageSliderView.bundle(new Bundle());
            imageSliderView.getBundle().putString("extra", UserData.name);
            // A final copy of the loop index for the click listener, so each slide looks up its
            // own link and URL type.
            final int index = i;
            imageSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    if (StringUtils.isNotEmpty(entity.getRelatedLinks(index)) && "1".equals(entity
                            .getUrlType(index))) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", entity.getRelatedLinks(index));
                        intent.putExtra("title", "广告");
                        context.startActivity(intent);
                    }
                }
            });
            homePage_autoView.addSlider(imageSliderView);
        }
        // The transformer is applied again after the slides are replaced, matching the
        // bundled-banner setup.
        homePage_autoView.setPresetTransformer(SliderLayout.Transformer.ZoomOut);
        homePage_autoView.startAutoCycle();
    }

    /**
     * Returns early when there is no view. A null record or id 0 clears the stored providers id
     * and name. Otherwise it stores them, fills the header text and impression image, and calls
     * loadIndustryList, which reads the shopEntity field rather than this parameter.
     */
    public void bindShopInfo(HaoLinJuShopEntity shopEntity) {
        if (getView() == null) {
            return;
        }
        if (shopEntity == null || shopEntity.getProvidersId() == 0) {
            Prefs.putString("providersId", null);
            Prefs.putString("providersName", null);
            return;
        }
        Prefs.putString("providersName", "" + shopEntity.getProvidersName());
        Prefs.putString("providersId", "" + shopEntity.getProvidersId());
        tv_master_name.setText(shopEntity.getProvidersMasterName());
        tv_providers_name.setText(shopEntity.getProvidersName());
        tv_marquee.setText(shopEntity.getBugletContent());
        ImageLoader.loadImage(shopEntity.getProvidersImgImpression(), impression_img);
        loadIndustryList();
    }

    /**
     * Loads category entries for the current shop. A success shows them; a failure reports the
     * error and still builds the pager with only the two fixed entries. Both paths stop if the
     * view is gone.
     */
    private void loadIndustryList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("providersId", "" + shopEntity.getProvidersId());
        ApiClient.request(ApiRequestCode.requestProvidersIndustryList, map, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return RequestProvidersIndustryListEntity.class;
            }
        }, true, false, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode error, String message) {
                handleError(error, message);
                if (!isViewCreated())
                    return;
                showIndustryEntries(null);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (!isViewCreated())
                    return;
                showIndustryEntries((RequestProvidersIndustryListEntity) response.getTarget());
            }
        });
    }

    /**
     * page ClickListener  for pageIndicators
     */
    private View.OnClickListener createPageClickListener(final int index) {
        // Each dot gets its own listener holding its page index, so tapping a dot jumps straight
        // to that page.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(index);
            }
        };
    }

    /**
     * Rebuilds the category pager from scratch: server entries first, then the two fixed entries,
     * then one dot per page with the first marked pressed, then a new adapter. A null or empty
     * response leaves only the fixed entries.
     */
    private void showIndustryEntries(RequestProvidersIndustryListEntity requestProvidersIndustryListEntity) {
        industryEntries.clear();
        if (redBagEntry == null || communityBuyEntry == null) {
            redBagEntry = new IndustryListEntity();
            redBagEntry.setCategoryName("我的红包");
            redBagEntry.setCustomIcon(String.valueOf(R.mipmap.redbag_icon));

            communityBuyEntry = new IndustryListEntity();
            communityBuyEntry.setCategoryName("社区团购");
            communityBuyEntry.setCustomIcon(String.valueOf(R.mipmap.community_icon));
        }
        if (requestProvidersIndustryListEntity != null && requestProvidersIndustryListEntity.getDataList().size() >
                0) {
            industryEntries.addAll(requestProvidersIndustryListEntity.getDataList());

        }
        industryEntries.add(redBagEntry);
        industryEntries.add(communityBuyEntry);
        // Ceiling division into pages of three. For example, 5 server entries plus 2 fixed give 7,
        // and since 7 % 3 = 1 the result is 7 / 3 + 1 = 3. With no server entries, 2 entries give
        // 1 page, so at least one dot always exists for getChildAt below.
        bottomPageCount = industryEntries.size()
                % 3 == 0 ? industryEntries.size() / 3 : (industryEntries.size() / 3) + 1;
        indicatorViews = new View[bottomPageCount];
        // Old dots are removed before new ones are added; otherwise the row would keep the
        // previous count and the indices would no longer match the pages.
        viewpagerBottom.removeAllViews();
        currentPageIndex = 0;

        for (int i = 0; i < bottomPageCount; i++) {
            ImageView imageDot = createIndicatorDot();
            indicatorViews[i] = imageDot;
            indicatorViews[i].setOnClickListener(createPageClickListener(i));
            viewpagerBottom.addView(imageDot);
        }
        ((ImageView) viewpagerBottom.getChildAt(currentPageIndex)).setImageDrawable(getResources().getDrawable
                (R.mipmap.point_pressed));
        industryPagerAdapter = new ShopPagerAdapter(getChildFragmentManager(), industryEntries, shopEntity);
        viewpager.setAdapter(industryPagerAdapter);
        // A limit equal to the page count keeps every category page alive instead of recreating
        // them while swiping.
        viewpager.setOffscreenPageLimit(bottomPageCount);
        industryPagerAdapter.notifyDataSetChanged();
    }

    /**
     * On becoming visible, it checks whether HomeActivity flagged a refresh and a joined community
     * id exists. If so and that community's name differs from the saved one, it asks whether to
     * switch. Confirming saves the community and posts a CommunityItemHolder, the event type
     * onEvent handles. It then restores the tab bar's saved visibility.
     */
    @Override
    public void logVisible() {
        paused = false;
        if (HomeActivity.needRefresh && !TextUtils.isEmpty(CommunityManager.getInstance()
                .getCommunityId())) {
            if (!CommunityManager.getInstance().getCommunityName().equals(CommunityPrefs
                    .getInstance().loadCommunity().getCommunityName())) {
                showQueryDialog("您目前入驻的小区", CommunityManager.getInstance().getCommunityName() +
                                "\r\n是否切换至入驻小区？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommunityPrefs.getInstance().saveCommunity(CommunityManager
                                        .getInstance().getCommunity());
                                CommunityItemHolder holder = new CommunityItemHolder(CommunityManager
                                        .getInstance().getCommunity());
                                postEvent2(holder);
                            }
                        }
                        , "确定"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismissQueryDialog();
                            }
                        }
                        , "取消"
                );
            }
            // The flag is cleared whether or not the names differed, so the check runs at most
            // once per flag.
            HomeActivity.needRefresh = false;
        }
        if (tabHoldView != null) {
            tabHoldView.setVisibility(tabHoldVisibility);
        }
    }

    @Override
    public int bringContentViewId() {
        return R.layout.shop_home_fragment;
    }

    /**
     * Saves the tab bar's current visibility before hiding it, so logVisible can put it back
     * exactly.
     */
    @Override
    public void logGone() {
        super.logGone();
        paused = true;
        if (tabHoldView != null) {
            tabHoldVisibility = tabHoldView.getVisibility();
            tabHoldView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the slider with the bundled images and sets the toolbar thresholds during setup; a
     * later ad response with ads replaces these slides.
     */
    @Override
    public void initConstants() {
        initDefaultBanners();
    }


    /**
     * Placeholder layout with its own three-image slider and four actions: the enter image opens
     * the service application page, the phone row opens the dialer, the master button runs
     * publishing after login, and the activity button opens community activities. As an inner
     * class it uses the fragment's getActivity, startActivity and runAfterLogin.
     */
    public class EmptyView extends RelativeLayout {
        @Bind(R.id.homePage_autoView)
        SliderLayout homePage_autoView;

        @Bind(R.id.btn_master)
        LinearLayout btn_master;
        @Bind(R.id.btn_activity)
        LinearLayout btn_activity;
        @Bind(R.id.btn_enter)
        ImageView btn_enter;
        @Bind(R.id.tv_phone)
        LinearLayout tv_phone;

        public EmptyView(Context context) {
            super(context);
            inflateAndBind(context);
        }

        /**
         * The field is nulled even when it was already null, so a second call does nothing.
         */
        public void releaseSlider() {
            if (homePage_autoView != null) {
                homePage_autoView.removeAllSliders();
                ((ViewGroup) homePage_autoView.getParent()).removeView(homePage_autoView);
            }
            homePage_autoView = null;
        }

        public void inflateAndBind(Context ctx) {
            ButterKnife.bind(this, inflate(ctx, R.layout.empty_shop_home_fragment_new, this));
            // HashMap iteration order is not defined, so the three slides may appear in any order,
            // unlike the fixed order in initDefaultBanners.
            HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
            file_maps.put("aaa", R.mipmap.picture_big);
            file_maps.put("bbb", R.mipmap.picture_big2);
            file_maps.put("ccc", R.mipmap.picture_big3);
            int height = (int) (ScreenUtil.getScreenWidth(App.context) * 500.0f / 840.0f);
            homePage_autoView.setLayoutParams(new RelativeLayout.LayoutParams(-1, height));
            ((FrameLayout.LayoutParams) btn_enter.getLayoutParams()).topMargin = height - ScreenUtil.dipToPx
                    (App.context, 36.0f);
            for (String name : file_maps.keySet()) {
                TextSliderView sliderView = new TextSliderView(getActivity());
                sliderView.description(name).image(file_maps.get(name)).setScaleType(BaseSliderView.ScaleType.CenterInside);
                sliderView.bundle(new Bundle());
                sliderView.getBundle().putString("extra", name);
                homePage_autoView.addSlider(sliderView);
            }
            homePage_autoView.setPresetTransformer(SliderLayout.Transformer.ZoomOut);
            homePage_autoView.addOnPageChangeListener((ViewPagerEx.OnPageChangeListener) null);
            btn_enter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebNavigator.openClientServiceApply(getActivity());
                }
            });
            tv_phone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:4000000000");
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            btn_master.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    runAfterLogin(new Runnable() {
                        @Override
                        public void run() {
                            // Checked inside the runnable, so the publish screen opens only if
                            // isTrackable() holds when the post-login action runs.
                            if (isTrackable())
                                SkillServicePublishActivity.launchPublish(getActivity());
                        }
                    });
                }
            });
            btn_activity.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebNavigator.openCommunityActivities(getActivity());
                }
            });
        }
    }

    /**
     * Set false by logVisible and true by logGone.
     */
    boolean paused = false;
    private boolean refreshPending = false;
    private boolean dataReady = false;

    /**
     * Sets the toolbar background alpha from the scroll offset. Outside the start to end window it
     * stays fully opaque. Inside, scrollY is clamped to 0..range and alpha = 255 - 255 * scrollY /
     * range. For example, a clamped value of 108 with range 216 gives -127.5, cast to -127, plus
     * 255 = 128. onEvent passes 0, which takes the opaque branch whenever toolbarFadeStart is
     * above 0.
     */
    private void updateToolbarAlpha2(int scrollY) {
        if (scrollY < toolbarFadeStart || scrollY > toolbarFadeEnd) {
            ((ToolBarActivity) getActivity()).toolbar.getBackground().setAlpha(255);
            return;
        }
        int adjustedScrollY = Math.min(Math.max(scrollY, 0), toolbarFadeRange);
        float alpha = adjustedScrollY / (float) (toolbarFadeRange);
        alpha *= -255;
        ((ToolBarActivity) getActivity()).toolbar.getBackground().setAlpha((int) alpha + 255);
        ((ToolBarActivity) getActivity()).toolbar.invalidate();
    }
}
