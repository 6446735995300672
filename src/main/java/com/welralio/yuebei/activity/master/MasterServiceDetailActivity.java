/*
 * Shows the full detail page for one service, identified by the service id passed through start().
 * The service entity and a paged list of messages are fetched through ApiClient. The entity is
 * bound into the header, price, service-mode and image areas, and the messages go into a list
 * backed by messageList. initViews builds the message list, the bottom bars, the refresh wrapper
 * and immLayout, and initEvents then attaches listeners to scrollView and immLayout, so initViews
 * must run first. Snapshot mode, set from the intent, blocks comment loading and every user action
 * until the snapshot bar is tapped. That tap clears the flag and calls setupData again.
 */
package com.welralio.yuebei.activity.master;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.lankton.flowlayout.FlowLayout;

import com.welralio.autoviewlib.MyAutoView;
import com.welralio.core.activity.common.ImageGalleryActivity;
import com.welralio.core.startup.App;
import com.welralio.core.entity.base.PagingHelper;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.core.util.DisplayUtils;
import com.welralio.core.util.EventBus;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.StringUtils;
import com.welralio.core.util.ToastUtil;
import com.welralio.core.view.common.ListViewInnerScroll;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.master.MasterServiceModeEntity;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.im.ConversationActivity;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.activity.map.AddressLocationInfoActivity;
import com.welralio.yuebei.activity.order.MasterServiceOrderCreateActivity;
import com.welralio.yuebei.adapter.DetailImageInfoAdapter;
import com.welralio.yuebei.adapter.master.MasterServiceMessageAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.common.ImageInfoEditEntity;
import com.welralio.yuebei.entity.master.MasterMessageListData;
import com.welralio.yuebei.entity.master.MasterServiceEntity;
import com.welralio.yuebei.entity.master.ServiceMessageEntity;
import com.welralio.yuebei.entity.order.OrderOperationData;
import com.welralio.yuebei.event.TalentEvent;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.util.OrderUtil;
import com.welralio.yuebei.util.TagViewUtil;
import com.welralio.yuebei.view.inputsoftkeyboard.IMMListenerRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.emoji.KJEmojiFragment;

/**
 * 服务详情
 */
public class MasterServiceDetailActivity extends BaseActivity implements View.OnClickListener {
    private final int invalidId = -1;
    @Bind(R.id.observable_scrollview)
    ObservableScrollView observableScrollView;
    @Bind(R.id.ll_service_address)
    LinearLayout ll_service_address;
    @Bind(R.id.view_address)
    View view_address;
    @Bind(R.id.tv_master_name)
    TextView tvMasterName;
    @Bind(R.id.fl_layout)
    FlowLayout flowLayout;
    @Bind(R.id.tv_service_intro)
    TextView tvServiceIntro;
    @Bind(R.id.tv_service_name)
    TextView tvServiceName;
    @Bind(R.id.tv_service_sell_number)
    TextView tvServiceSellNumber;
    @Bind(R.id.tv_service_price)
    TextView tvServicePrice;
    @Bind(R.id.iv_fav_icon)
    ImageView ivFavIcon;
    @Bind(R.id.tv_service_type)
    TextView tvServiceType;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.btn_want_submit)
    Button btnWantSubmit;
    @Bind(R.id.iv_certify_flag)
    ImageView ivCertifyFlag;
    @Bind(R.id.rl_outter_scrollview)
    RelativeLayout rlOutterScrollview;
    @Bind(R.id.view_pager)
    MyAutoView viewPager;
    @Bind(R.id.ll_snapshot_to_normal)
    LinearLayout llSnapshotToNormal;
    @Bind(R.id.rl_chat_with_it)
    RelativeLayout rlChatWithIt;
    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.iv_chat_avatar)
    SimpleDraweeView ivChatAvatar;
    @Bind(R.id.ll_home_price_container)
    LinearLayout llHomePriceContainer;
    @Bind(R.id.tv_service_home_price)
    TextView tvServiceHomePrice;
    @Bind(R.id.rl_favor)
    RelativeLayout rlFavor;
    @Bind(R.id.rl_receive_message)
    RelativeLayout rlReceiveMessage;
    @Bind(R.id.tv_service_message_header)
    TextView tvServiceMessageHeader;
    /**
     * Created in initViews over messageList, so notifyDataSetChanged must follow every change to
     * that list.
     */
    MasterServiceMessageAdapter messageAdapter;
    @Bind(R.id.tv_service_type_area)
    TextView tvServiceTypeArea;
    @Bind(R.id.ll_service_area)
    LinearLayout llServiceArea;
    @Bind(R.id.tv_service_type_shop_location)
    TextView tvServiceTypeShopLocation;
    @Bind(R.id.tv_into_map)
    TextView tv_into_map;
    /**
     * The view returned by attachRefresh in initViews; it stays null until then, and initEvents
     * sets the scroll callbacks on it.
     */
    ObservableScrollView scrollView;
    private String serviceId;

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_more)
    ImageView iv_more;

    @Bind(R.id.tv_service_unit)
    TextView tvServiceUnit;
    @Bind(R.id.emoji_layout)
    ViewGroup emojilayout;
    /**
     * Recomputed before each use by comparing the service's master user id with the current member
     * id, so it always reflects the latest loaded service.
     */
    private boolean isMaster;
    /**
     * Read from the intent. While true, comment loading, chat, favor, message, order and map taps
     * do nothing, and the snapshot bar replaces the normal bottom bar; tapping
     * ll_snapshot_to_normal sets it back to false.
     */
    private boolean isSnapshot;
    /**
     * Shared with messageAdapter: a refresh clears it and refills it, and a later page appends to
     * it.
     */
    private final List<ServiceMessageEntity> messageList = new ArrayList<>();
    IMMListenerRelativeLayout immLayout;
    KJEmojiFragment emojiFragment;
    /**
     * Together with notifiType, this is the id and tag of a notification to cancel; a value of 0
     * means no notification was passed in.
     */
    private int notifiId;
    private String notifiType;
    DetailImageInfoAdapter imageInfoAdapter;
    @Bind(R.id.iv_image_info_indicator)
    ImageView ivImageInfoIndicator;
    @Bind(R.id.rl_image_info_toggle_area)
    RelativeLayout rlImageInfoToggleArea;
    @Bind(R.id.lv_image_info_list)
    ListViewInnerScroll lvImageInfoList;
    /**
     * 服务基本信息
     */
    private MasterServiceEntity service;
    @Bind(R.id.tv_service_price_unit)
    TextView tv_service_price_unit;
    /**
     * Shared with imageInfoAdapter and rebuilt from the service on every bindServiceData call.
     */
    private final List<ImageInfoEditEntity> imageInfoList = new ArrayList<>();


    /**
     * Opens the normal, non-snapshot view of the service.
     */
    public static void start(Context context, int requestCode, String serviceId) {
        start(context, requestCode, serviceId, false);
    }

    /**
     * The context is cast to Activity, so it must be one; the caller's onActivityResult later gets
     * requestCode. The extra keys must match the ones initIntent reads.
     */
    public static void start(Context context, int requestCode, String serviceId, boolean isSnapshot) {
        Intent intent = new Intent(context, MasterServiceDetailActivity.class);
        intent.putExtra("EXTRA_SEIVICE_ID", serviceId);
        intent.putExtra("EXTRA_IS_SNAPSHOT", isSnapshot);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_master_service_detail;
    }

    @Override
    public void initConstants() {
    }


    @Override
    public void initEvents() {
        // Every clickable view sends its taps to onClick, which switches on the view id.
        iv_back.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        btnWantSubmit.setOnClickListener(this);
        rlChatWithIt.setOnClickListener(this);
        rlFavor.setOnClickListener(this);
        rlReceiveMessage.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        tv_into_map.setOnClickListener(this);
        llSnapshotToNormal.setOnClickListener(this);
        rlImageInfoToggleArea.setOnClickListener(this);
        // The carousel only receives images in bindServiceData, so service is loaded by the time
        // an image can be tapped. Its URL strings are parsed into Uris and the gallery opens at
        // the tapped position.
        viewPager.setOnImageClickListener(new MyAutoView.OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                ArrayList<Uri> imageList = new ArrayList<>();
                for (String item : service.getImageList()) {
                    imageList.add(Uri.parse(item));
                }
                ImageGalleryActivity.startWithList(context, imageList, position);
            }
        });
        // Also drives comment paging: reaching the bottom of the scroll view requests the next
        // page of messages.
        scrollView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            private int minAlpha = 0;
            private int maxAlpha = 255;
            private int maxScroll = 100;

            protected void updateToolbar(int scrollY) {
                int scrollable = scrollY;
                // Clamps the offset into 0..maxScroll and scales it to an alpha; for example,
                // scrollY 50 gives s = 0.5 and alpha = (int)127.5 = 127, and scrollY 300 is
                // clamped to 100, giving 255.
                int scrollPostion = Math.min(Math.max(scrollable, 0), maxScroll);
                float s = (float) scrollPostion / (float) maxScroll;
                int alpha = (int) (s * ((float) (maxAlpha - minAlpha))) + minAlpha;
                toolbar.getBackground().setAlpha(0);
                mTitleBar.getTitleCtv().setAlpha(0);
                toolbar.invalidate();
                // The bottom is reached when the viewport height plus the offset equals the
                // content height. For example, an 800 px view over 2000 px of content matches only
                // at scrollY 1200, and because the test is exact equality it fires only at the
                // very bottom.
                if (scrollView.getHeight() + scrollable == scrollView.getChildAt(0).getMeasuredHeight()) //如果scrollview到底
                {
                    // isNoMore stops requests past the last page. The one-argument loadComments
                    // advances the page before requesting it.
                    if (!mPageEntity.isNoMore())//判断还有更多评论数据
                    {
                        loadComments(mPageEntity);
                    }
                }
            }

            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                updateToolbar(scrollY);
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }

            @Override
            public void onDownMotionEvent() {

            }
        });
        immLayout.setListener(new IMMListenerRelativeLayout.InputWindowListener() {
            @Override
            public void hidden() {

            }

            @Override
            public void show() {

            }
        });
        // The fragment must exist before initEmojiListener runs, because that method sets the send
        // listener on emojiFragment.
        emojiFragment = KJEmojiFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emoji_layout, emojiFragment).commit();
        initEmojiListener();
    }

    @Override
    public void initIntent() {
        // Reads the service id, the snapshot flag and the optional notification id and tag; a
        // missing boolean defaults to false and a missing id to 0.
        if (getIntent() != null) {
            serviceId = getIntent().getStringExtra("EXTRA_SEIVICE_ID");
            isSnapshot = getIntent().getBooleanExtra("EXTRA_IS_SNAPSHOT", false);
            notifiId = getIntent().getIntExtra("NOTIFI_ID", 0);
            notifiType = getIntent().getStringExtra("NOTIFI_TYPE");
        }
        // Cancels the notification with the same tag and id, so opening the screen from a
        // notification clears that notification.
        if (notifiId != 0) {
            NotificationManager notificationManager = (NotificationManager) App.context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notifiType, notifiId);
        }
    }

    @Override
    public void initViews() {
        hideTitleBar();
        // Adds a blank footer, 182 dp tall converted to pixels, below the message rows.
        View view = new View(context);
        int viewHeight = DisplayUtils.dipToPx(context, 182);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
        listview.addFooterView(view);
        messageAdapter = new MasterServiceMessageAdapter(context, messageList);
        listview.setAdapter(messageAdapter);
        // Requests the first page of messages right away, with a reset, independent of the service
        // detail request.
        loadComments(mPageEntity, true);
        viewPager.setNormalDrawable(ContextCompat.getDrawable(App.context, R.drawable.guide_indicator_gray));
        viewPager.setSelectedDrawable(ContextCompat.getDrawable(App.context, R.drawable.guide_indicator_red));
        // immLayout is created and added to the root frame here; initEvents later sets its
        // listener.
        immLayout = new IMMListenerRelativeLayout(context);
        getRootFrameLayout().addView(immLayout);
        // The same bottom-gravity parameters are used for both the normal action bar and the
        // snapshot bar; loadServiceDetail shows only one of them at a time.
        FrameLayout.LayoutParams immLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        immLayoutParams.gravity = Gravity.BOTTOM;
        addChildInMainScreen(rlOutterScrollview, immLayoutParams);
        addChildInMainScreen(llSnapshotToNormal, immLayoutParams);
        // Wraps the scroll view's parent with refresh support and keeps the returned view as
        // scrollView. Pull-to-refresh reloads both detail and messages, while message paging comes
        // from the scroll-bottom check and not from onLoadMore.
        scrollView = (ObservableScrollView) attachRefresh((ViewGroup) observableScrollView.getParent(), observableScrollView, true, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        imageInfoAdapter = new DetailImageInfoAdapter(context, imageInfoList);
        lvImageInfoList.setAdapter(imageInfoAdapter);
    }

    /**
     * Loads the next page, appending to the current messages.
     */
    private void loadComments(PagingHelper pagingHelper) {
        loadComments(pagingHelper, false);
    }

    /**
     * With isRefresh true, paging resets to the first page and the list is replaced on success;
     * with false, the page advances and the results are appended. The isRefresh flag is captured
     * for use in the callback.
     */
    private void loadComments(PagingHelper pagingHelper, final boolean isRefresh) {
        // In snapshot mode nothing is requested, so the list and the header keep whatever they
        // showed before.
        if (!isSnapshot) {//不是快照，才能加载评论
            if (isRefresh) {
                pagingHelper.reset();
            } else {
                pagingHelper.advancePage();
            }
            Map<String, String> params = new HashMap<>();
            params.put("talentServiceId", serviceId);
            // The paging helper adds its page parameters to the same map as the service id.
            pagingHelper.putPagingParams(params);
            ApiClient.request(ApiRequestCode.requestCommentsTalentServiceList, params, new BaseHttpResponse() {
                @Override
                public Class getTargetDataClass() {
                    return MasterMessageListData.class;
                }
            }, new HttpCallback() {
                @Override
                public void onHttpError(ErrorCode errorCode, String errorMsg) {
                    onPageError(errorCode, errorMsg);
                }

                @Override
                public void onHttpSuccess(BaseHttpResponse response) {
                    // Views are touched only while isBinded() is true.
                    if (isBinded()) {
                        MasterMessageListData messageListData = (MasterMessageListData) response.getTarget();
                        List<ServiceMessageEntity> modelList = messageListData.getServiceMessageList();
                        // The header stays hidden until the first successful refresh makes it
                        // visible.
                        if (isRefresh) {
                            messageList.clear();
                            tvServiceMessageHeader.setVisibility(View.VISIBLE);
                        }
                        // A null page leaves the list unchanged, but the adapter is still notified
                        // and the count is still updated.
                        if (modelList != null) {
                            messageList.addAll(modelList);
                        }
                        messageAdapter.notifyDataSetChanged();
                        // The count comes from the server total, not from the loaded size: with 10
                        // loaded out of 25, the header reads 留言(25).
                        tvServiceMessageHeader.setText(String.format("留言(%s)", messageListData.getMessageSumCount()));
                    }
                }
            });
        }

    }

    @Override
    protected boolean needToolBarOverLay() {
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_image_info_toggle_area:
                toggleImageInfo();
                break;
            case R.id.iv_avatar:
                // Uses the loaded service's master user id to open that master's service list.
                ServiceListActivity.start(context, service.getMasterUserId());
                break;
            case R.id.rl_chat_with_it:
                if (!isSnapshot) {

                    // Same login gate as the favor, message and order taps: a guest is sent to
                    // LoginActivity and the action stops there.
                    if (!LoginManager.getInstance().isLogin()) {
                        LoginActivity.start(context);
                        break;
                    }

                    // Blocks a master from chatting with their own service: the comparison is with
                    // the current member id.
                    isMaster = service.getMasterUserId().equals(UserManager.getInstance().getMemberId());
                    //判断是老师！
                    if (isMaster) {
                        showToast("哎呀呀，你是要和自己聊天吗？");
                        break;
                    }
                    // Opens a conversation with the master, passing their nickname, the literal
                    // "1" and this service's id.
                    ConversationActivity.start(context, service.getMasterUserId(), service.getMasterNickName(), "1", service.getServiceId(), null);
                }
                break;
            case R.id.rl_favor:
                if (!isSnapshot) {

                    if (!LoginManager.getInstance().isLogin()) {
                        LoginActivity.start(context);
                        break;
                    }

                    toggleFavor();
                }
                break;
            case R.id.rl_receive_message:
                if (!isSnapshot) {

                    if (!LoginManager.getInstance().isLogin()) {
                        LoginActivity.start(context);
                        break;
                    }

                    showEmojiLayout();
                }
                break;
            case R.id.btn_want_submit:
                if (!isSnapshot) {

                    if (!LoginManager.getInstance().isLogin()) {
                        LoginActivity.start(context);
                        break;
                    }

                    // Opens order creation for the loaded service with request code 2372; isMaster
                    // was checked in bindServiceData, which disables this button for the owner.
                    MasterServiceOrderCreateActivity.startOrderCreate(context, 2372, service);
                }
                break;
            case R.id.ll_snapshot_to_normal:
                // Clearing the flag before setupData makes the detail success handler show the
                // normal bar and hide the snapshot bar.
                isSnapshot = false;
                setupData();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                showMoreMenu();
                break;
            case R.id.tv_into_map:
                // The address text is only filled in shop mode, so in practice the map opens only
                // for shop services, and never in a snapshot.
                if (!TextUtils.isEmpty(tvServiceTypeShopLocation.getText().toString().trim()) && !isSnapshot) {
                    AddressLocationInfoActivity.start(context, 0,
                            service.getServiceMode().getLocationAddress(),
                            service.getServiceMode().getLatitude(),
                            service.getServiceMode().getLongitude());
                }
                break;
        }
    }

    /**
     * A guest is sent to login. The owner gets a report item that only shows a toast, while anyone
     * else opens the report screen for serviceId with request code 0.
     */
    private void showMoreMenu() {
        if (!LoginManager.getInstance().isLogin()) {
            LoginActivity.start(context);
        } else {
            isMaster = service.getMasterUserId().equals(UserManager.getInstance().getMemberId());
            if (isMaster) {

                cn.ui.dialog.actionsheet.ActionSheetDialog.show(context, new String[]{"举报"}, new int[]{}, new cn.ui.dialog.actionsheet.ActionSheetListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onItemClick(View v) {
                        ToastUtil.show2("不能举报自己的服务");
                    }
                }).show();

            } else {
                cn.ui.dialog.actionsheet.ActionSheetDialog.show(context, new String[]{"举报"}, new int[]{}, new cn.ui.dialog.actionsheet.ActionSheetListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onItemClick(View v) {
                        MasterReportActivity.startReport(context, 0, serviceId);
                    }
                }).show();
            }

        }
    }

    /**
     * Called from pull-to-refresh: reloads the detail and the first page of messages, replacing
     * the list.
     */
    private void refreshData() {
        loadServiceDetail();
        loadComments(mPageEntity, true);
    }

    @Override
    protected void onDestroy() {
        // Stops the carousel timer when the screen is destroyed; onPause does the same when the
        // screen goes to the background.
        if (viewPager.getTimerIsRun()) {
            viewPager.stopTimer();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (viewPager.getTimerIsRun()) {
            viewPager.stopTimer();
        }
        super.onPause();
    }

    @Override
    public void setupData() {
        // Passes true to loadOrRefresh while no service has been loaded yet, and false once one
        // has.
        loadOrRefresh(service == null);
    }

    /**
     * Errors go to refreshError. On success, the entity is stored and bound when it is non-null,
     * refreshSuccess is told whether the result was empty, and the snapshot flag picks which
     * bottom bar is shown.
     */
    private void loadServiceDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("talentServiceId", serviceId);
        ApiClient.request(ApiRequestCode.requestTalentServiceDetail, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return MasterServiceEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                refreshError(errorCode, errorMsg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    // Overwritten even with null, so a later empty response clears the loaded
                    // service.
                    service = (MasterServiceEntity) response.getTarget();
                    if (service != null) bindServiceData();
                    refreshSuccess(service == null);
                    if (isSnapshot) {
                        llSnapshotToNormal.setVisibility(View.VISIBLE);
                        rlOutterScrollview.setVisibility(View.GONE);
                    } else {
                        rlOutterScrollview.setVisibility(View.VISIBLE);
                        llSnapshotToNormal.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Only called with a non-null service. It resets every field, so it can run again after each
     * reload without leaving stale content.
     */
    private void bindServiceData() {
        btnWantSubmit.setEnabled(true);
        setTitle(service.getServiceName());
        ImageLoader.load(service.getMasterAvatar(), ivAvatar);
        ImageLoader.load(service.getMasterAvatar(), ivChatAvatar);
        ivCertifyFlag.setVisibility(service.isCertify() ? View.VISIBLE : View.GONE);
        tvMasterName.setText(service.getMasterNickName());
        // Old tags are removed first; otherwise each reload would add the tags again.
        flowLayout.removeAllViews();
        if (!TextUtils.isEmpty(service.getSkillName())) {
            // A comma-separated skill string becomes one tag per piece, so "a,b" gives two tags; a
            // string with no comma becomes a single tag.
            if (service.getSkillName().contains(",")) {
                String[] tags = service.getSkillName().split(",");
                for (int index = 0; index < tags.length; index++) {
                    TagViewUtil.addTag(this, flowLayout, tags[index]);
                }
            } else {
                TagViewUtil.addTag(this, flowLayout, service.getSkillName());
            }
        }
        tvServiceIntro.setText(service.getIntroduction());
        tvServiceName.setText("" + service.getServiceName());
        tvServiceSellNumber.setText("" + service.getSellNumber());
        tvServicePrice.setText(OrderUtil.formatPrice(service.getPrice()));
        tv_service_price_unit.setText("" + service.getUnit());
        ivFavIcon.setImageResource(service.isFavor() ? R.mipmap.icon_services_favourite_pressed : R.mipmap.icon_services_favourite_normal);
        // The mode string is parsed with Integer.valueOf, which throws NumberFormatException on a
        // non-numeric value; an unknown number falls to the default case and leaves the type text
        // empty.
        switch (Integer.valueOf(service.getServiceMode().getMode())) {
            case MasterServiceModeEntity.SERVICE_TYPE_HOME://上门
                tvServiceType.setText("上门");
                llServiceArea.setVisibility(View.VISIBLE);
                String serviceRangeType = service.getServiceMode().getServiceRangeType();
                String serviceRange = "";
                // Range type "3" appends a distance, so a range of "5" shows 5公里内. Type "2" shows
                // 全城 and "1" shows 不限, and any other value leaves the area text empty.
                if (serviceRangeType.equals("3")) {
                    serviceRange = service.getServiceMode().getServiceRange() + "公里内";
                } else if (serviceRangeType.equals("2")) {
                    serviceRange = "全城";
                } else if (serviceRangeType.equals("1")) {
                    serviceRange = "不限";
                }
                tvServiceTypeArea.setText("" + serviceRange);
                // A fee that is present and not "0" is formatted as a price; an empty fee or "0"
                // shows 无上门费.
                if (!TextUtils.isEmpty(service.getServiceMode().getUpperDoorAmount()) && !TextUtils.equals("0", service.getServiceMode().getUpperDoorAmount())) {
                    llHomePriceContainer.setVisibility(View.VISIBLE);
                    String price = OrderUtil.formatPrice(service.getServiceMode().getUpperDoorAmount());
                    tvServiceHomePrice.setText(String.format("%s元上门费", price));
                } else {
                    llHomePriceContainer.setVisibility(View.VISIBLE);
                    tvServiceHomePrice.setText("无上门费");
                }
                btnWantSubmit.setText("立即预约");
                ll_service_address.setVisibility(View.GONE);
                view_address.setVisibility(View.GONE);
                break;
            case MasterServiceModeEntity.SERVICE_TYPE_SHOP://到店
                tvServiceType.setText("到店");
                tvServiceTypeShopLocation.setVisibility(View.VISIBLE);
                tvServiceTypeShopLocation.setText(service.getServiceMode().getLocationAddress()
                        + service.getServiceMode().getDetailAddress());
                ll_service_address.setVisibility(View.VISIBLE);
                view_address.setVisibility(View.VISIBLE);
                btnWantSubmit.setText("立即预约");
                break;
            case MasterServiceModeEntity.SERVICE_TYPE_ONLINE:
                tvServiceType.setText("线上");
                btnWantSubmit.setText("立即预约");
                ll_service_address.setVisibility(View.GONE);
                view_address.setVisibility(View.GONE);
                break;
            case MasterServiceModeEntity.SERVICE_TYPE_DELIVERY://邮寄
                // The freight type is parsed as a number: 1 shows 包邮, 2 shows 运费到付, 3 formats the
                // freight amount as yuan followed by 元运费, and any other value shows 邮寄.
                switch (Integer.valueOf(service.getServiceMode().getFreightType())) {
                    case 1:
                        tvServiceType.setText("包邮");
                        break;
                    case 2:
                        tvServiceType.setText("运费到付");
                        break;
                    case 3:
                        String freight = OrderUtil.formatYuan(Integer.valueOf(service.getServiceMode().getServiceFreight()));
                        tvServiceType.setText("" + freight + "元运费");
                        break;
                    default:
                        tvServiceType.setText("邮寄");
                        break;
                }
                btnWantSubmit.setText("立即预约");
                ll_service_address.setVisibility(View.VISIBLE);
                view_address.setVisibility(View.VISIBLE);
                break;
            default:
                tvServiceType.setText("");
                break;
        }
        // The timer is stopped right after the images are set, so the carousel starts idle.
        viewPager.setAutoRollTime(-1L);
        viewPager.setDataForUrl(service.getImageList());
        viewPager.stopTimer();
        // The owner cannot book their own service, so the order button is disabled for them and
        // enabled for everyone else.
        isMaster = service.getMasterUserId().equals(UserManager.getInstance().getMemberId());
        if (isMaster) {
            btnWantSubmit.setEnabled(false);
        } else {
            btnWantSubmit.setEnabled(true);
        }
        moreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        };
        // The image-info list is rebuilt from the service, and its toggle area is hidden when the
        // list comes back empty.
        imageInfoList.clear();
        imageInfoList.addAll(service.getImageInfoEntityList());
        imageInfoAdapter.notifyDataSetChanged();
        if (imageInfoList.isEmpty()) {
            rlImageInfoToggleArea.setVisibility(View.GONE);
        } else {
            rlImageInfoToggleArea.setVisibility(View.VISIBLE);
        }
    }

    View.OnClickListener moreClickListener;

    /**
     * Type "2" cancels the favorite and "1" adds it, based on the state before the request.
     * wasFavor is captured so the toast matches that state. On success, setupData reloads the
     * detail to get the new favor flag, and a TalentEvent is posted.
     */
    private void toggleFavor() {
        showProgressDialog("正在提交请求");
        final boolean wasFavor = service.isFavor();
        Map<String, String> params = new HashMap<>();
        params.put("talentServiceId", serviceId);
        params.put("type", wasFavor ? "2" : "1");
        ApiClient.request(ApiRequestCode.requestCollectionsOrCancelTalentService, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return OrderOperationData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                if (isBinded()) {
                    dismissProgressDialog();
                    showToast(errorMsg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    dismissProgressDialog();
                    OrderOperationData operationData = (OrderOperationData) response.getTarget();
                    if (operationData.isSuccess()) {
                        showToast(wasFavor ? "取消收藏成功" : "收藏成功");
                        setupData();
                        EventBus.getInstance().post(new TalentEvent());

                    } else {
                        showToast(response.getErrorMsg());
                    }

                }

            }
        });
    }

    /**
     * 展开或者关闭图文信息区域
     */
    private void toggleImageInfo() {
        // isShown also checks ancestor visibility. It flips the image-info list between shown and
        // hidden and swaps the arrow icon to match.
        if (lvImageInfoList.isShown()) {
            lvImageInfoList.setVisibility(View.GONE);
            ivImageInfoIndicator.setImageResource(R.mipmap.icon_shop_down);
        } else {
            lvImageInfoList.setVisibility(View.VISIBLE);
            ivImageInfoIndicator.setImageResource(R.mipmap.icon_shop_up);
        }
        observableScrollView.postInvalidate();
    }

    private void initEmojiListener() {
        // The text from the fragment's send button goes to sendComment as a plain string.
        emojiFragment.setOnSendClickListener(new org.kymjs.emoji.OnSendClickListener() {
            @Override
            public void onClickSendButton(Editable content) {
                sendComment(content.toString());
            }
        });
    }

    /**
     * 添加评论
     *
     * @param commentString
     */
    private void sendComment(String commentString) {
        // Rejects a blank message with a toast, before any dialog or request.
        if (!StringUtils.isNotEmpty(commentString)) {
            showToast("不能发布空的留言！");
            return;
        }
        showProgressDialog("正在提交留言中");
        submitComment(commentString);
        // The panel closes as soon as the request starts, without waiting for the response.
        hideEmojiLayout();
    }

    private void submitComment(final String commentString) {
        showProgressDialog("正在提交请求");
        Map<String, String> params = new HashMap<>();
        params.put("talentServiceId", serviceId);
        params.put("commentsContent", commentString);

        ApiClient.request(ApiRequestCode.requestCommentsTalentService, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return OrderOperationData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                if (isBinded()) {
                    dismissProgressDialog();
                    showToast(errorMsg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    dismissProgressDialog();
                    OrderOperationData operationData = (OrderOperationData) response.getTarget();
                    // On success, the first page is reloaded with a reset, so the new message
                    // appears in a freshly replaced list.
                    if (operationData.isSuccess()) {
                        loadComments(mPageEntity, true);
                    } else {
                        showToast(response.getErrorMsg());
                    }

                }

            }
        });
    }

    /**
     * 显示表情布局
     */
    public void showEmojiLayout() {
        emojilayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏表情布局
     */
    public void hideEmojiLayout() {
        // Does nothing when the panel is already gone; otherwise the fragment hides its keyboards
        // before the panel itself is hidden.
        if (emojilayout.getVisibility() != View.GONE) {
            emojiFragment.hideAllKeyBoard();
            emojilayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open emoji panel and consumes the key; only when the panel is not
        // shown does the default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (emojilayout.isShown()) {
                hideEmojiLayout();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
