/*
 * Builds a home screen whose list of talent entries sits under a large header with a banner, a
 * horizontal job-type strip and shortcut tiles, with a title bar and a filter tab bar laid over
 * the root view. initViews binds the views in a fixed order and then starts loading. refreshAll
 * sends three independent requests: the home header, the job list and the talent list. The home
 * and talent callbacks share flag fields, so the list appears only after both have loaded, and an
 * error is shown only once both have finished. Event-bus handlers, load-more and location updates
 * re-run the talent request using the filter values stored on the child filter fragment, while
 * scroll callbacks slide the tab bar along with the header until it pins at tabOffset.
 */
package com.welralio.yuebei.fragment.master;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.startup.App;
import com.welralio.core.entity.base.PagingHelper;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.HeaderFooterHelper;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.haolinju.GroupBuyListActivity;
import com.welralio.yuebei.activity.haolinju.ShopNewActivity;
import com.welralio.yuebei.activity.main.AllTypeActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.main.HomeSearchActivity;
import com.welralio.yuebei.activity.master.MasterHomeTalentActivity;
import com.welralio.yuebei.activity.master.MoreInSameCityActivity;
import com.welralio.yuebei.activity.master.SkillServicePublishActivity;
import com.welralio.yuebei.activity.other.CitySelectActivity;
import com.welralio.yuebei.activity.other.WebActivity;
import com.welralio.yuebei.adapter.master2.MasterJobRecyclerAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.community.CommunityIdEvent;
import com.welralio.yuebei.event.community.CommunityItemHolder;
import com.welralio.yuebei.entity.master.JobListData;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.RequestTalentList;
import com.welralio.yuebei.entity.other.HomeEntity;
import com.welralio.yuebei.event.JobHolder;
import com.welralio.yuebei.event.JobSkillSelection;
import com.welralio.yuebei.event.ServiceCountEvent;
import com.welralio.yuebei.event.ServiceTextEvent;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.fragment.main.MasterListFilterFragment;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.renderer.community.CommunityTalentListRenderer;
import com.welralio.yuebei.session.EntityCache;
import com.welralio.yuebei.util.WebNavigator;
import com.welralio.yuebei.view.NetworkImageHolderView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.melnykov.fab.FloatingActionButton;
import org.ydh.baidumaplib.location.client.LocationInfo;
import org.ydh.baidumaplib.location.client.LocationManager2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scroll callbacks position the overlay tab bar in onScrollChanged, while pull-to-refresh and
 * load-more on the list go through the RefreshLoadListener built in initViews.
 */
public class MasterHomeFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks {
    /**
     * Both drawables are loaded in bindTitleBar; the gray one becomes the search-area background
     * at reduced alpha.
     */
    private Drawable grayBackground = null;
    private Drawable whiteCardBackground = null;

    /**
     * Created in initViews by createObservableRecyclerView, which also wires refresh and
     * load-more; enableScrollCallbacks is then called on it so onScrollChanged fires.
     */
    private ObservableRecyclerView scrollableList;

    /**
     * Bound by ButterKnife and unbound at the very end of onDestroyView, after the base class has
     * torn down the view.
     */
    @Bind(R.id.layout_root) ViewGroup layout_root;
    /**
     * Title bar inside the overlay inflated by bindTitleBar; its background starts fully
     * transparent, and scrollToTalents adds its measured height to the scroll offset.
     */
    ViewGroup titleLayout;
    ViewGroup titleSearchArea;
    ImageButton locationButton;
    TextView communityTitleText;
    ImageButton searchButton;
    View titleLineView;
    FloatingActionButton fab;
    ConvenientBanner bannerView;
    RecyclerView typeListView;
    TextView communityNameText;
    TextView categoryNameText;
    /**
     * Filter tab bar added over the root view by addTabsView; it starts hidden, and every talent
     * request, every load error and showTalentList hide it again, while onScrollChanged moves it
     * vertically.
     */
    ViewGroup tabsView;
    /**
     * Header placeholder whose measured height sets the tab bar's starting top margin and the
     * scroll distance over which the bar follows the header.
     */
    ViewGroup tabTopContainer;

    // 头部布局
    private View headerView;
    TextView ican1Text;
    TextView money1Text;
    SimpleDraweeView communityPic1;
    TextView ican2Text;
    TextView money2Text;
    SimpleDraweeView communityPic2;
    TextView ican3Text;
    TextView money3Text;
    SimpleDraweeView communityPic3;
    TextView ican4Text;
    TextView money4Text;
    SimpleDraweeView communityPic4;
    RelativeLayout supermarketLayout;
    RelativeLayout groupBuyLayout;
    LinearLayout expertLayout;
    LinearLayout dynamicLayout;


    /**
     * Header click targets and empty-state blocks; their click listeners are wired in
     * bindHeadViews.
     */
    ViewGroup moreCityLayout;
    LinearLayout emptyCommunityLayout;
    LinearLayout emptyCityLayout;
    LinearLayout communityMastersArea;
    LinearLayout cityMastersArea;
    LinearLayout moreCommunityLayout;
    LinearLayout communityMastersLayout;

    /**
     * tabOffset is the final translation of the tab bar once the header placeholder has scrolled
     * away, and it is also subtracted from the bar's initial top margin.
     */
    private int scrollY;
    private int tabOffset = 0;

    private ArrayList<String> recentKeywords = new ArrayList<String>();
    /**
     * Set in initConstants to the screen height minus 150dp and recomputed by adjustEmptyHeight;
     * showTalentList uses it as the height of the placeholder entry shown when the list is empty.
     */
    int contentHeight;

    /**
     * Latest talent response, cached ones included; getTopTalents copies from its service list.
     */
    RequestTalentList talentListData;
    /**
     * Header response, null until the first successful reloadHome; the supermarket and group-buy
     * taps ignore clicks while it is null, and setupData asks for a reload while it is null.
     */
    HomeEntity homeEntity;

    /**
     * The adapter holds the same jobList instance, so requestJobList swaps the contents in place
     * and then notifies it.
     */
    private MasterJobRecyclerAdapter jobAdapter;
    final List<MasterJobEntity> jobList = new ArrayList<MasterJobEntity>();

    /**
     * -1 is a not-yet-measured marker; scrollToTalents measures the tab bar only while the value
     * is zero or below.
     */
    private int cachedTabsHeight = - 1 ;

    /**
     * Fixed-size list of banner images shown until a home response supplies its own ad URLs, at
     * which point onHomeLoaded replaces the reference.
     */
    private List<String> bannerUrls = Arrays.asList(
            new String[]{
                    "http://203.0.113.10:2000/group1/M01/00/02/rBMEzVoKvqeAGjLSAAGDucoqA9Q010.png",
                    "http://203.0.113.10:2000/group1/M00/00/03/rBMEzVoKy62AW3JGAAHxk-xU8P4230.png",
                    "http://203.0.113.10:2000/group1/M01/00/03/rBMEzVoKy8OAAt7sAAYZ0ERMJ-g906.png"
            });

    /**
     * A banner tap opens a web page only when this equals "1".
     */
    private String bannerAction = "1";
    /**
     * Does nothing until homeEntity exists. The banner height is half the screen width, so a 1080
     * px wide screen gives 540 px. Pages come from bannerUrls and turn every 5000 ms, with centred
     * indicator dots.
     */
    private void setupBanner() {
        if (homeEntity != null) {
            int height = (int) (ScreenUtil.getScreenWidth(App.context) * 500.0F / 1000.0F);
            bannerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
            // Each banner page is drawn by a new NetworkImageHolderView.
            bannerView.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }

                        public Object b() {
                            return createHolder();
                        }
                    }, bannerUrls)
                    .startTurning(5000L)
                    .setPointViewVisible(true)
                    .setPageIndicator(new int[]{R.mipmap.pt_unselect, R.mipmap.pt_select})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The URL at the tapped position must be non-empty, but the page that
                            // opens comes from homeEntity.getAdUrl at the same position, so the
                            // position indexes both lists; the title extra is the word for
                            // "advertisement".
                            if (StringUtils.isNotEmpty(bannerUrls.get(position))) {
                                if ("1".equals(bannerAction)) {
                                    Intent intent = new Intent(context, WebActivity.class);
                                    intent.putExtra("url", homeEntity.getAdUrl(position));
                                    intent.putExtra("title", "广告");
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
        }
    }

    private void initHeaderExtras() {

    }

    private void resetPending() {

    }

    /**
     * Finds every header view and wires the header clicks; addTabsView later reads
     * tabTopContainer, so this must run first. The six master type containers are also assigned
     * here.
     */
    private void bindHeadViews() {
        bannerView = (ConvenientBanner) headerView.findViewById(R.id.autoView_master);
        typeListView = (RecyclerView)headerView.findViewById(R.id.home_type_list);
        communityNameText = (TextView) headerView.findViewById(R.id.tv_bind_community);
        // A tap anywhere on the header's root view opens the full category screen.
        headerView.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AllTypeActivity.class));
            }
        });
        ican1Text = (TextView) headerView.findViewById(R.id.master_ican1);
        money1Text = (TextView) headerView.findViewById(R.id.master_money1);
        communityPic1 = (SimpleDraweeView) headerView.findViewById(R.id.master_pic_communtiy1);
        ican2Text = (TextView) headerView.findViewById(R.id.master_ican2);
        money2Text = (TextView) headerView.findViewById(R.id.master_money2);
        communityPic2 = (SimpleDraweeView) headerView.findViewById(R.id.master_pic_communtiy2);
        ican3Text = (TextView) headerView.findViewById(R.id.master_ican3);
        money3Text = (TextView) headerView.findViewById(R.id.master_money3);
        communityPic3 = (SimpleDraweeView) headerView.findViewById(R.id.master_pic_communtiy3);
        ican4Text = (TextView) headerView.findViewById(R.id.master_ican4);
        money4Text = (TextView) headerView.findViewById(R.id.master_money4);
        categoryNameText = (TextView) headerView.findViewById(R.id.tv_categoryname);
        supermarketLayout = (RelativeLayout)headerView.findViewById(R.id.ll_supermarket);
        groupBuyLayout = (RelativeLayout)headerView.findViewById(R.id.ll_groupbuy);
        expertLayout = (LinearLayout)headerView.findViewById(R.id.ll_expert);
        dynamicLayout = (LinearLayout)headerView.findViewById(R.id.ll_dynamic);
        communityPic4 = (SimpleDraweeView) headerView.findViewById(R.id.master_pic_communtiy4);
        tabTopContainer = (ViewGroup)headerView.findViewById(R.id.layout_tab_top);
        moreCityLayout = (ViewGroup)headerView.findViewById(R.id.layout_more_city);
        moreCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreCityClick(v);
            }
        });
        emptyCommunityLayout = (LinearLayout)headerView.findViewById(R.id.empty_community);
        emptyCommunityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPublishClick(v);
            }
        });
        emptyCityLayout = (LinearLayout)headerView.findViewById(R.id.empty_city);

        communityMastersArea = (LinearLayout)headerView.findViewById(R.id.area_communtiy_masters);
        cityMastersArea = (LinearLayout)headerView.findViewById(R.id.area_city_masters);
        moreCommunityLayout = (LinearLayout)headerView.findViewById(R.id.layout_more_community);
        moreCommunityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreCommunityClick(v);
            }
        });
        // With a provider present, this opens its shop with the provider's menu category and id.
        // Otherwise a dialog says the saved community has no service station yet; its positive
        // button opens the service application page and its negative button only closes the
        // dialog.
        supermarketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeEntity == null) {
                    return;
                }
                if(homeEntity.getProviders()!=null){
                    ShopNewActivity.start(getActivity(),homeEntity.getProvidersMenuCategory(),String.valueOf(homeEntity.getProviders().getProvidersId()));
                }else{

                    showQueryDialog("", "你所在的" + CommunityPrefs.getInstance().loadCommunity().getCommunityName() + "还没有服务站,申请加盟服务站成为社区合伙人。", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            WebNavigator.openServiceApply(getActivity());
                        }
                    }, "这就去", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissQueryDialog();
                        }
                    }, "再等等");
                }
            }
        });
        // Same pattern as the supermarket tile, except that the provider id and name are passed as
        // strings to the group-buy list.
        groupBuyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeEntity == null) {
                    return;
                }
                if(homeEntity.getProviders()!=null){
                    GroupBuyListActivity.start(getActivity(),String.valueOf(homeEntity.getProviders().getProvidersId()),String.valueOf(homeEntity.getProviders().getProvidersName()));
                }else{

                    showQueryDialog("", "你所在的" + CommunityPrefs.getInstance().loadCommunity().getCommunityName() + "还没有服务站,申请加盟服务站成为社区合伙人。", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            WebNavigator.openServiceApply(getActivity());                       }
                    }, "这就去", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissQueryDialog();
                        }
                    }, "再等等");
                }
            }
        });
        // Opens the talent page in Type_Talent mode for the saved community's name; the neighbour
        // tile below uses Type_Neighbour with no extras.
        expertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterHomeTalentActivity.start(getContext(), MasterHomeTalentActivity.PageType.Type_Talent,null, CommunityPrefs.getInstance().loadCommunity().getCommunityName());
            }
        });
        dynamicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterHomeTalentActivity.start(getContext(), MasterHomeTalentActivity.PageType.Type_Neighbour,null,null);
            }
        });
        communityNameText.setText(CommunityPrefs.getInstance().loadCommunity().getCommunityName());
        communityMastersLayout = (LinearLayout) headerView.findViewById(R.id.layout_communtiy_masters);
        masterType1Container = (ViewGroup) headerView.findViewById(R.id.master_type1);
        masterType2Container = (ViewGroup) headerView.findViewById(R.id.master_type2);
        masterType3Container = (ViewGroup) headerView.findViewById(R.id.master_type3);
        masterType4Container = (ViewGroup) headerView.findViewById(R.id.master_type4);
        masterType5Container = (ViewGroup) headerView.findViewById(R.id.master_type5);
        masterType6Container = (ViewGroup) headerView.findViewById(R.id.master_type6);
        ((Button) headerView.findViewById(R.id.bt_publish_service))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPublishClick(v);
                    }
                });
    }

    /**
     * Inflates the title overlay and adds it over the fragment's root view at full width and
     * height; the floating action button lives in this same overlay.
     */
    private void bindTitleBar(){
        grayBackground = getResources().getDrawable(R.drawable.gray_radius_bg3);
        whiteCardBackground = getResources().getDrawable(R.drawable.white_card_bg_home);
        ViewGroup titleLayout = (ViewGroup) LayoutInflater
                .from(getActivity())
                .inflate(R.layout.fragment_master_home_title, null);
        fab = (FloatingActionButton) titleLayout.findViewById(R.id.fab);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.titleLayout = (ViewGroup) titleLayout
                .findViewById(R.id.layout_title);
        // Alpha 0 makes the title bar's background fully transparent, so the banner shows through
        // it.
        this.titleLayout.getBackground().setAlpha(0);
        titleSearchArea = (ViewGroup) this.titleLayout.findViewById(R.id.title_search_area);
        locationButton = (ImageButton) this.titleLayout.findViewById(R.id.ic_location);
        communityTitleText = (TextView) this.titleLayout.findViewById(R.id.tv_community);
        communityTitleText.setText(CommunityPrefs.getInstance().loadCommunity().getCommunityName());
        searchButton = (ImageButton) this.titleLayout.findViewById(R.id.ib_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转
                HomeSearchActivity.start(getActivity());
            }
        });
        titleLineView = titleLayout.findViewById(R.id.line_title1);
        ((ViewGroup) getView()).addView(titleLayout, params);

        // Alpha 76 out of 255 leaves the search area's gray background at about 30% opacity.
        ImageLoader.setBackground(titleSearchArea, grayBackground);
        titleSearchArea.getBackground().setAlpha(76);

        // A tap on the search area opens city selection, while the search button inside it opens
        // HomeSearchActivity.
        titleSearchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CitySelectActivity.class));
            }
        });
    }


    // 首页数据与人才列表是否都已返回
    private boolean isDataReady() {
        // True only when both requests have finished, whether by success or error: homeReady is
        // set by either home callback, and talentsReady by a talent error or a non-cached talent
        // success.
        return homeReady&&talentsReady;
    }

    /**
     * The Loaded flags mean a successful response arrived, and for talents that excludes cached
     * ones. The Ready flags mean the request finished in any way. pendingTalentError is set by
     * either error callback and cleared after the error has been shown.
     */
    private boolean homeLoaded = false;
    private boolean talentsLoaded = false;
    private boolean pendingTalentRefresh = false;
    private boolean pendingTalentError = false;
    private boolean homeReady = false;
    private boolean talentsReady = false;

    /**
     * Both home flags are cleared before the request so that handleResponse waits for this new
     * reply. The request carries the saved community's neighbourhoodsId, and the method is
     * synchronized on the fragment like the other flag handlers.
     */
    private synchronized void reloadHome() {
        resetPending();
        homeLoaded = false;
        homeReady = false;
        HashMap<String,String> params = new HashMap<>();
        params.put("neighbourhoodsId", CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId());
        ApiClient.request(ApiRequestCode.requestHomePageHead, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return HomeEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                // Marks the home request as finished and flags the error; handleLoadError shows it
                // only once the talent request has finished as well.
                homeReady = true;
                pendingTalentError = true;
                handleLoadError(errorCode, msg, false);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // A reply that arrives after the view is gone is dropped, and the home flags stay
                // unset.
                if (!isViewCreated()) {
                    return;
                }
                homeEntity = (HomeEntity) response.getTarget();
                homeLoaded = true;
                homeReady = true;
                // The banner is rebuilt before handleResponse decides whether the talent list can
                // be shown.
                onHomeLoaded(homeEntity);
                handleResponse(response);
            }
        });
    }


    /**
     * A null list, meaning no response or no service list, goes to updateData as null. An empty
     * list becomes a single entry flagged isEmptyStub with height contentHeight, so the empty
     * state fills the screen.
     */
    private void showTalentList() {
        showContent();
        List<RequestTalentList.TalentListEntity> talents = getTopTalents();
        if(talents == null){
            updateData(null);
            return;
        }
        if (talents.isEmpty()) {
            RequestTalentList.TalentListEntity serviceEntity = new RequestTalentList.TalentListEntity();
            serviceEntity.isEmptyStub = true;
            serviceEntity.height = contentHeight;
            talents.add(serviceEntity);
        }
        updateData(talents);
        tabsView.setVisibility(View.GONE);
    }


    /**
     * Copies at most the first 20 entries into a new list: 35 gives 20, 7 gives 7, and an empty
     * service list gives an empty list rather than null. Because the list is new, adding a stub to
     * it leaves talentListData unchanged.
     */
    private List<RequestTalentList.TalentListEntity> getTopTalents() {
        List<RequestTalentList.TalentListEntity> list = null;
        int offset = 20;
        if (talentListData != null && talentListData.getServiceList() != null) {
            if(talentListData.getServiceList().size() < 20){
                offset = talentListData.getServiceList().size();

            }
            list = new ArrayList<RequestTalentList.TalentListEntity>();
            for (int i = 0; i < offset; i++) {
                list.add(talentListData.getServiceList().get(i));
            }
        }
        return list;
    }


    private TextView sortTextView;
    private LinearLayout nearPopLayout;
    private RelativeLayout bottomLayout;
    /**
     * Looks up the sort views in headerView, so it must run after the header has been inflated.
     */
    private void bindSortViews() {
        sortTextView = (TextView) headerView.findViewById(R.id.tv_sort);
        nearPopLayout = (LinearLayout) headerView.findViewById(R.id.rl_near_pop);
        bottomLayout = (RelativeLayout) headerView.findViewById(R.id.rl_bottom);
    }

    ViewGroup masterType1Container;
    ViewGroup masterType2Container;
    ViewGroup masterType3Container;
    ViewGroup masterType4Container;
    ViewGroup masterType5Container;
    ViewGroup masterType6Container;

    private void releaseViews() {

    }

    /**
     * True when either response is missing or the service list is null or empty; initViews passes
     * the result to reloadData.
     */
    private boolean isTalentListEmpty() {
        return homeEntity == null || talentListData == null
                || talentListData.getServiceList() == null
                || talentListData.getServiceList().size() == 0;
    }

    /**
     * The top margin is the placeholder's measured height minus tabOffset, so 120 and 0 give 120.
     * The bar is added to the root view hidden, and the filter fragment is created here because
     * later talent requests read from it.
     */
    private void addTabsView() {
        tabsView = (ViewGroup) LayoutInflater
                .from(getActivity())
                .inflate(R.layout.fragment_master_home_tabs, null);
        int topMargin = tabTopContainer.getMeasuredHeight() - tabOffset;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        ((ViewGroup) getView()).addView(tabsView, params);
        tabsView.setVisibility(View.GONE);
        ensureFilterFragment();
        tabTopContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                    }
                });
    }

    MasterListFilterFragment filterFragment;

    /**
     * Creates and commits the filter fragment once. The field is assigned right away, so its
     * jobId, skillId and sortId can be read straight after this call, which requestTalentList
     * relies on.
     */
    private void ensureFilterFragment() {
        if (filterFragment == null) {
            filterFragment = MasterListFilterFragment.newInstance();
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_master_filter_container,
                            filterFragment).commit();
        }
    }

    // 拉取职业分类列表
    private void requestJobList(PagingHelper page) {
        // Paging parameters come from the helper that is passed in; refreshAll passes a new
        // PagingHelper.
        HashMap<String, String> params = new HashMap<String, String>();
        page.putPagingParams(params);
        ApiClient.request(ApiRequestCode.requestProfessionListToTalent, params, new BaseHttpResponse() {

                    @Override
                    public Class getTargetDataClass() {
                        return JobListData.class;
                    }
                }, new HttpCallback() {

                    @Override
                    public void onHttpError(ErrorCode errorCode, String msg) {
                        handleError(errorCode, msg);
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        if (!isViewCreated()) {
                            return;
                        }
                        JobListData jobData = (JobListData) response
                                .getTarget();
                        List<MasterJobEntity> list = jobData.getJobList();
                        // The list is saved to EntityCache before the null check, so a null result
                        // is saved as well.
                        EntityCache.getInstance().saveJobList(list);
                        if (list != null) {
                            // Replaces the contents in place and then drops the first entry, so a
                            // reply of [A, B, C] shows [B, C] in the strip.
                            jobList.clear();
                            jobList.addAll(list);
                            if (!jobList.isEmpty()) {
                                jobList.remove(0);
                            }
                            jobAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Called from both success callbacks. If an error is pending, the last stored error is
     * reported again; otherwise it returns until both Loaded flags are set and then shows the
     * list.
     */
    private synchronized void handleResponse(BaseHttpResponse response) {
        if (pendingTalentRefresh || pendingTalentError) {
            handleLoadError(lastError,lastErrorMessage,true);
        } else {
            if (!homeLoaded || !talentsLoaded) {
                return;
            }
            showTalentList();
        }
    }


    private ErrorCode lastError;
    private String lastErrorMessage;
    /**
     * Stores the error and hides the tab bar, but shows nothing until both requests have finished.
     * It then shows the error once and clears both pending flags, so a second caller does not show
     * it again.
     */
    private synchronized void handleLoadError(ErrorCode errorCode, String msg,
                                                  boolean forceTip) {
        tabsView.setVisibility(View.GONE);
        lastError = errorCode;
        lastErrorMessage = msg;
        if (!isDataReady()) {
            return;
        }
        if (pendingTalentRefresh || pendingTalentError) {
            showLoadError(errorCode, msg);
            pendingTalentRefresh = false;
            pendingTalentError = false;
        }
    }


    /**
     * Writes the filter arguments onto filterFragment so that refresh, load-more, location updates
     * and events reuse them, and clears the talent flags. A null or "0" professionId sends no
     * profession filter, and a null, empty or "全部" ("all") skill name sends no skill filter.
     */
    private synchronized void requestTalentList(String professionId,
                                                String skillTypeName, String sortType
                                                ) {
        tabsView.setVisibility(View.GONE);
        filterFragment.jobId = professionId;
        filterFragment.skillId = skillTypeName;
        filterFragment.sortId = sortType;
        talentsLoaded = false;
        talentsReady = false;

        Map<String, String> params = new HashMap<String, String>();
        if("4" != null){
            params.put("conditionType", "4");
        } else {
            params.put("conditionType", "3");
        }
        if (professionId != null && !TextUtils.equals("0", professionId)) {
            params.put("professionId", professionId);
        }
        if (skillTypeName != null && !TextUtils.isEmpty(skillTypeName) && !TextUtils.equals("全部", skillTypeName)) {
            params.put("professionSkillName", skillTypeName);
        }

        // Falls back to a fixed default city id when the saved community has none.
        String cityId = CommunityPrefs.getInstance().loadCommunity().getCityId();
        params.put("cityId", TextUtils.isEmpty(cityId) ? "53" : cityId);
        if (TextUtils.equals("4", "4")) {
            // The current longitude and latitude are sent as strings.
            params.put("lng",
                    String.valueOf(LocationManager2.getLongitude()));
            params.put("lat",
                    String.valueOf(LocationManager2.getLatitude()));
        } else if (TextUtils.equals("7", "4")) {
            params.put("lng",
                    String.valueOf(LocationManager2.getLongitude()));
            params.put("lat",
                    String.valueOf(LocationManager2.getLatitude()));
        }

        // Paging comes from the base class's pageData, whose items also back the list adapter set
        // up in initViews.
        pageData.putPagingParams(params);
        ApiClient.request(ApiRequestCode.requestTalentList,
                params,
                new BaseHttpResponse() {

                    @Override
                    public Class getTargetDataClass() {
                        return RequestTalentList.class;
                    }
                }, true, false, new HttpCallback() {

                    @Override
                    public void onHttpError(ErrorCode errorCode, String msg) {
                        talentsReady = true;
                        pendingTalentError = true;
                        handleLoadError(errorCode, msg, false);
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        if (!isViewCreated()) {
                            return;
                        }

                        // A cached reply updates talentListData but sets neither talent flag, so
                        // handleResponse keeps waiting for the network reply instead of showing
                        // the cached data.
                        if(!response.isFromCache()){
                            talentsLoaded = true;
                            talentsReady = true;
                        }

                        talentListData = (RequestTalentList)response.getTarget();

                        handleResponse(response);
                    }
                });
    }


    public MasterHomeFragment() {
        super();
    }

    public static MasterHomeFragment newInstance() {
        return new MasterHomeFragment();
    }

    /**
     * Every received location re-runs the talent request with the current filter values. It reads
     * filterFragment, which addTabsView has already created by this point in initViews, and the
     * listener is stopped in onDestroyView.
     */
    private void startLocationListener() {
        LocationManager2.getInstance().requestLocation(300000, 0, new LocationManager2.LocationManagerListener() {

            @Override
            public void wrongSpeed(LocationInfo bdLocation) {

            }

            @Override
            public void receiveLocation(LocationInfo bdLocation) {
                requestTalentList(filterFragment.jobId,filterFragment.skillId,filterFragment.sortId);
            }
        });
    }

    /**
     * Keeps the existing banner URLs when the response has no ad URLs, and rebuilds the banner
     * only while the fragment's view exists.
     */
    public void onHomeLoaded(HomeEntity response) {
        if (response.getAdUrls() != null) {
            bannerUrls = response.getAdUrls();
        }
        if (getView() != null) {
            setupBanner();
        }
    }

    @Override
    public void logVisible() {
        visibleToUser = false;
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_master_home;
    }

    @Override
    public void logGone() {
        super.logGone();
        visibleToUser = true;
    }

    /**
     * Casts the host to HomeActivity, so the fragment must be hosted there; it switches to tab 1
     * and posts a CommunityIdEvent carrying 1.
     */
    public void onMoreCommunityClick(View v) {
        ((HomeActivity) getActivity()).selectTab(1);
        postEvent2(new CommunityIdEvent(1));
    }

    /**
     * The runnable runs only after login, and even then the publish screen opens only when
     * isTrackable returns true.
     */
    public void onPublishClick(View v) {
        runAfterLogin(new Runnable() {

            @Override
            public void run() {
                if (isTrackable()) {
                    SkillServicePublishActivity.launchPublish(getActivity());
                }
            }
        });
    }

    public void onMoreCityClick(View v) {
        MoreInSameCityActivity.start(getActivity());
    }


    /**
     * For example, a 1920 px tall screen at density 3 loses 450 px for the 150dp, leaving 1470.
     */
    @Override
    public void initConstants() {
        contentHeight = org.kymjs.kjframe.utils.DensityUtils.getScreenH(activity)
                - org.kymjs.kjframe.utils.DensityUtils.dip2px(context, 150.0F);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initIntent() {

    }

    /**
     * The order here matters. The list comes first, then the header is inflated and bound, and the
     * title and tab overlays are added to the root. addTabsView creates the filter fragment before
     * the location listener or any refresh reads it. Finally the adapter is set, the header
     * attached and data loaded.
     */
    @Override
    public void initViews() {
        scrollableList = createObservableRecyclerView(layout_root, true , true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                refreshAll();
            }

            @Override
            public void onLoadMore() {
                requestTalentList(filterFragment.jobId,filterFragment.skillId,filterFragment.sortId);
            }
        });

        headerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_master_home_head, null);
        bindHeadViews();
        bindTitleBar();
        addTabsView();
        initHeaderExtras();
        bindSortViews();
        startLocationListener();
        setupAdapter(scrollableList, new CommunityTalentListRenderer(), pageData.getItems());
        typeListView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false));
        jobAdapter = new MasterJobRecyclerAdapter(getContext(), jobList);
        typeListView.setAdapter(jobAdapter);
        enableScrollCallbacks(scrollableList);
        HeaderFooterHelper.addHeader(scrollableList, headerView);
        // Passes true when the home or talent data is missing or the talent list is empty.
        reloadData(isTalentListEmpty());
    }


    /**
     * Location updates are stopped before the views are torn down.
     */
    @Override
    public void onDestroyView() {
        LocationManager2.getInstance().stop();
        releaseViews();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDownMotionEvent() {
        super.onDownMotionEvent();
    }

    /**
     * Finds master_ican1 inside the empty-city block, where the local variable hides the field of
     * the same name. The count is written unless that block is on screen and already shows the
     * empty-city text.
     */
    public void onEvent(ServiceCountEvent event) {
        TextView ican1Text = (TextView) emptyCityLayout.findViewById(R.id.master_ican1);
        if (!emptyCityLayout.isShown()
                || !TextUtils.equals(ican1Text.getText().toString(), getResources().getString(R.string.master_empty_text_for_city))) {
            ican1Text.setText(event.count);
        }
    }

    /**
     * Filters by the chosen job, clears the skill and keeps the current sort value.
     */
    public void onEvent(JobHolder jobHolder) {
        showLoading();
        requestTalentList(jobHolder.job.getId(),null,filterFragment.sortId);
    }

    /**
     * Filters by both the chosen job and the chosen skill's name.
     */
    public void onEvent(JobSkillSelection selection) {
        showLoading();
        String conditionstr = selection.skill.getName();
        requestTalentList(selection.job.getId(),conditionstr,filterFragment.sortId);
    }
    /**
     * The event text goes in as the sortType argument, while the job and skill filters stay as
     * they are.
     */
    public void onEvent(ServiceTextEvent textEvent) {
        showLoading();
        String conditionstr = textEvent.text;
        requestTalentList(filterFragment.jobId,filterFragment.skillId,conditionstr);
    }
    /**
     * After a community change this updates the title, passes the new community to the filter
     * fragment if it is attached, reloads all three requests and only then calls the base handler.
     */
    @Override
    public void onEvent(CommunityItemHolder holder) {
        String name = CommunityPrefs.getInstance().loadCommunity().getCommunityName();
        communityTitleText.setText(name);
        if (filterFragment != null && filterFragment.isAdded()) {
            filterFragment.updateCommunity(CommunityPrefs.getInstance().loadCommunity());
        }
        refreshAll();
        super.onEvent(holder);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * With a 300 px placeholder and tabOffset 0, a scrollY of 100 moves the bar to 200 and a
     * scrollY of 300 moves it to 0; anything further pins it at tabOffset. A negative scrollY from
     * overscroll leaves the bar where it is.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        super.onScrollChanged(scrollY, firstScroll, dragging);
        this.scrollY = scrollY;
        if (scrollY >= 0) {
            if (scrollY <= tabTopContainer.getMeasuredHeight() - tabOffset) {
                com.nineoldandroids.view.ViewHelper.setTranslationY(tabsView, tabTopContainer.getMeasuredHeight()
                        - scrollY);
            } else {
                com.nineoldandroids.view.ViewHelper.setTranslationY(tabsView, tabOffset);
            }
        }
    }

    @Override
    public void onUpOrCancelMotionEvent(com.github.ksoichiro.android.observablescrollview.ScrollState scrollState) {
        super.onUpOrCancelMotionEvent(scrollState);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Asks for a reload while the home data has never arrived.
     */
    @Override
    public void setupData() {
        reloadData(homeEntity == null);
    }

    @Override
    protected String statisticsPageName() {
        return "便利店";
    }

    /**
     * Sends the home, job and talent requests without waiting between them. ensureFilterFragment
     * must come before requestTalentList because that call reads filterFragment.
     */
    public void refreshAll() {
        reloadHome();
        requestJobList(new PagingHelper());
        ensureFilterFragment();
        requestTalentList(filterFragment.jobId,filterFragment.skillId,filterFragment.sortId);
    }

    /**
     * Scrolls so that list position 1 sits below the tab bar and title bar; for example, 120 + 150
     * puts it 270 px from the top.
     */
    public void scrollToTalents() {
        if(cachedTabsHeight <=0 ) {
            cachedTabsHeight = tabsView.getMeasuredHeight();
        }
        int offset = cachedTabsHeight ;
        offset += titleLayout.getMeasuredHeight();
        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(1,offset);
    }

    private int defaultVisibility = View.GONE;

    boolean visibleToUser = false;
    /**
     * Runs only once. The new height is the content view minus the toolbar and tab bar, so 1800 -
     * 168 - 120 = 1512, and it is applied to the empty-city block.
     */
    public void adjustEmptyHeight() {
        if (!headerSized) {
            contentHeight = contentView.getHeight()
                    - activity.toolbar.getHeight() - tabsView.getHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyCityLayout
                    .getLayoutParams();
            params.height = contentHeight;
            emptyCityLayout.setLayoutParams(params);
            headerSized = true;
        }
    }

    /**
     * Stays false until adjustEmptyHeight has sized the empty block.
     */
    private boolean headerSized;
}
