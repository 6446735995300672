/*
 * Shows one group-buy activity: its price, status texts, a three-step progress indicator, the
 * joined members and a countdown to the end time, with four recommended activities below. Opening
 * through launch passes an activity id, and launchByOrder passes an order id. refreshData uses
 * orderId when it is non-empty and the activity id otherwise. Both loaders store the result in
 * groupEntity and feed bindDetail and showMembers, and the click handlers do nothing until
 * groupEntity is set. remainingMillis, computed in bindDetail, drives the join button, the status
 * texts and the countdown, whose finish resets it and reloads.
 */
package com.welralio.yuebei.activity.haolinju;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.startup.App;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.DateFormatter;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.order.TogetherOrderCreateActivity;
import com.welralio.yuebei.adapter.haolinju.GroupMembersAdapter;
import com.welralio.yuebei.adapter.haolinju.PGoodsAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.haolinju.GroupBuyEntity;
import com.welralio.yuebei.entity.haolinju.GroupMembersEntity;
import com.welralio.yuebei.entity.haolinju.ParticipateGroupOrderEntity;
import com.welralio.yuebei.entity.haolinju.ProvidersGroupActivitiesEntity;
import com.welralio.yuebei.entity.haolinju.ProvidersGroupActivitiesListEntity;
import com.welralio.yuebei.util.CountDownHelper;
import com.welralio.yuebei.util.ShareHelper;
import com.welralio.yuebei.util.TimeFormatter;
import com.welralio.yuebei.util.WebNavigator;
import com.welralio.core.view.common.MyGridView;
import com.welralio.yuebei.view.haolinju.MyListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener, so onClick dispatches the rules text, join button, share button
 * and more-groups footer by view id once initEvents registers them.
 */
public class ParticipateGroupActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.layout_root)
    ScrollView layoutRoot;
    /**
     * Holds the scroll view returned by attachRefresh in initViews, which the recommendations
     * callback scrolls back to the top.
     */
    ScrollView scrollView;
    @Bind(R.id.item_img)
    SimpleDraweeView itemImg;
    @Bind(R.id.tag_img)
    ImageView tagImg;
    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_p_price)
    TextView tvPPrice;
    @Bind(R.id.tv_p_num)
    TextView tvPnum;
    @Bind(R.id.tv_rule)
    TextView tvRule;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.tv_lacknum)
    TextView tvLacknum;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_min)
    TextView tvMin;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_round1)
    TextView tvRound1;
    @Bind(R.id.tv_step1)
    TextView tvStep1;
    @Bind(R.id.tv_round2)
    TextView tvRound2;
    @Bind(R.id.tv_step2)
    TextView tvStep2;
    @Bind(R.id.tv_round3)
    TextView tvRound3;
    @Bind(R.id.tv_step3)
    TextView tvStep3;
    /**
     * Member list: showMembers gives it at most three rows at first, and the footer toggle
     * switches it between those rows and the full list.
     */
    @Bind(R.id.lv_img)
    MyListView lvImg;
    /**
     * Footer inflated once in initViews and attached to lvImg only when there are more than three
     * members; tapping it toggles the member list.
     */
    View footerView;
    @Bind(R.id.gv_img)
    MyGridView gvImg;
    @Bind(R.id.gv_img_footer)
    TextView gvImgFooter;
    /**
     * Arrow inside the footer, animated in opposite directions on each toggle.
     */
    ImageView footerImage;
    /**
     * The running timer. bindDetail cancels it and replaces it, and onDestroy cancels it.
     */
    GroupCountDownTimer countDown;
    /**
     * Last loaded detail, null until a load succeeds; both loaders reassign it, and the click
     * handlers and footer toggle read it.
     */
    ProvidersGroupActivitiesEntity groupEntity;
    GroupMembersAdapter membersAdapter;
    /**
     * True while the list shows only the first three members, so the next footer tap shows all of
     * them and sets it to false.
     */
    boolean footerExpanded = true;
    /**
     * Milliseconds from the server's system time to the end time, set by bindDetail. It is -1
     * before a load and after the countdown finishes. onClick treats any value at or below zero as
     * expired and opens the group list.
     */
    long remainingMillis = -1;
    /**
     * Each launch method sets only one of these extras; a non-empty orderId wins in refreshData,
     * and onActivityResult can replace it.
     */
    private String activitiesId;
    private String orderId;

    private ViewGroup bottomBar;
    LinearLayout btnGroup;
    TextView tvJoin;
    LinearLayout btnShare;

    /**
     * Read from Prefs with a null default; passed to the group list and to order creation.
     */
    private String providersName;

    /**
     * Raised when sharing starts so the next onResume, on return from the share screen, skips the
     * reload; onResume clears it again.
     */
    private boolean shareInProgress = false;

    /**
     * Opens the screen for a shop's activity; refreshData then calls loadGroupDetail.
     */
    public static void launch(Context context, String providersGroupActivitiesId) {
        Intent intent = new Intent(context, ParticipateGroupActivity.class);
        intent.putExtra("providersGroupActivitiesId", providersGroupActivitiesId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for one of the user's orders; refreshData then calls loadOrderDetail.
     */
    public static void launchByOrder(Context context, String orderId) {
        Intent intent = new Intent(context, ParticipateGroupActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_join_good_detail;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {
        activitiesId = getIntent().getStringExtra("providersGroupActivitiesId");
        orderId = getIntent().getStringExtra("orderId");
        // Stays null when the preference was never stored.
        providersName = Prefs.getString("providersName", null);
    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("拼团详情");

        // attachRefresh puts pull-to-refresh around layoutRoot under its parent and returns the
        // scroll view. A pull reloads both the detail and the recommendations, and onLoadMore does
        // nothing.
        scrollView = (ScrollView) this.attachRefresh((ViewGroup) layoutRoot.getParent(), layoutRoot, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                refreshData();
                loadRecommendedActivities();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Inflated with no parent so showMembers can attach it to lvImg as a footer later.
        footerView = LayoutInflater.from(this).inflate(R.layout.include_group_img_footer, null);
        footerImage = (ImageView) footerView.findViewById(R.id.list_img_footer);
        // Assigns btnGroup, tvJoin and btnShare. initEvents sets listeners on btnGroup and
        // btnShare, and bindDetail writes tvJoin, so this has to run before either.
        initBottomBar();
    }

    @Override
    public void initEvents() {
        btnShare.setOnClickListener(this);
        tvRule.setOnClickListener(this);
        btnGroup.setOnClickListener(this);
        gvImgFooter.setOnClickListener(this);

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap after showMembers: swaps the adapter's data to every member and flips
                // the flag, so the next tap collapses.
                if (footerExpanded) {
                    footerImage.clearAnimation();
                    Animation footer = AnimationUtils.loadAnimation(ParticipateGroupActivity.this, R.anim.footer_img);
                    footer.setInterpolator(new LinearInterpolator());
                    footerImage.startAnimation(footer);
                    membersAdapter.updateMembers(groupEntity.getGroupMembers());
                    footerExpanded = false;
                } else {
                    footerImage.clearAnimation();
                    Animation footer = AnimationUtils.loadAnimation(ParticipateGroupActivity.this, R.anim.footer_img_in);
                    footer.setInterpolator(new LinearInterpolator());
                    footerImage.startAnimation(footer);
                    // Collapse back to three rows. The footer is attached only when there are more
                    // than three members, so indices 0 to 2 exist whenever it can be tapped.
                    List<GroupMembersEntity> temp = new ArrayList<>();

                    temp.add(groupEntity.getGroupMembers().get(0));
                    temp.add(groupEntity.getGroupMembers().get(1));
                    temp.add(groupEntity.getGroupMembers().get(2));
                    membersAdapter.updateMembers(temp);
                    footerExpanded = true;
                }
            }
        });
    }

    /**
     * Result code 9495 carries a new order id. Android delivers results before onResume, so the
     * reload that onResume starts then goes through loadOrderDetail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 9495) {
            orderId = data.getStringExtra("REQUEST_RESULT_DATA_ORDER_ID_KEY");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setupData() {
        // Only sets the refresh page background; the first data load is started from onResume.
        setRefreshPageBackground(R.color.app_bg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rule:
                WebNavigator.openGroupRules(this);
                break;
            case R.id.btn_group:
                if (groupEntity != null) {
                    // Users who already joined, or who arrive after the deadline, get the shop's
                    // group list instead of a new order. A remainingMillis of -1, before loading
                    // or after the countdown ends, counts as past the deadline.
                    if (groupEntity.getProvidersGroupActivities().getIsParticipate().equals("1") || remainingMillis <= 0) {
                        GroupBuyListActivity.start(this, groupEntity.getProvidersGroupActivities().getProvidersId(), providersName);
                    } else {
                        // Order creation runs only after the login check passes. The buy limit
                        // goes through Integer.parseInt, which throws on a non-numeric string.
                        operateNeedLoginCheck(new Runnable() {
                            @Override
                            public void run() {
                                TogetherOrderCreateActivity.launch(context, 14673, groupEntity.getProvidersGroupActivities().getProvidersId(), providersName, groupEntity.getProvidersGroupActivities(), true, Integer.parseInt(groupEntity.getProvidersGroupActivities().getBuyLimitNum()), false);
                            }
                        });
                    }
                }
                break;
            case R.id.btn_share:
                if (groupEntity != null) {
                    // Set before the share call so the onResume that follows the share screen
                    // leaves the page as it is.
                    shareInProgress = true;
                    ShareHelper.share(this, groupEntity.getProvidersGroupActivities().getActivitiesName(), groupEntity.getProvidersGroupActivities().getProvidersGroupActivitiesId(), groupEntity.getProvidersGroupActivities().getMainImg());
                }
                break;
            // Opens the same shop group list as the join button does for users who have joined or
            // arrive too late.
            case R.id.gv_img_footer:
                if (groupEntity != null) {
                    GroupBuyListActivity.start(this, groupEntity.getProvidersGroupActivities().getProvidersId(), providersName);
                }
                break;
        }
    }

    /**
     * Chooses the endpoint: an order id shows that order's group, otherwise the activity id from
     * launch is used.
     */
    private void refreshData() {
        if (StringUtils.isNotEmpty(orderId)) {//用户的拼团单
            loadOrderDetail(orderId);
        } else {//通过商铺进入的
            loadGroupDetail();
        }
    }

    /**
     * Requests the activity detail by activitiesId. On a body it binds detail and members before
     * refreshSuccess, and refreshSuccess gets true only when the body is null. View work is
     * skipped when isBinded() is false.
     */
    private void loadGroupDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("providersGroupActivitiesId", activitiesId);
        ApiClient.request(ApiRequestCode.requestProvidersGroupDetails, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return ProvidersGroupActivitiesEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                refreshError(errorCode, errorMsg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    groupEntity = (ProvidersGroupActivitiesEntity) response.getTarget();
                    if (groupEntity == null) {
                        refreshSuccess(groupEntity == null);
                    } else {
                        bindDetail(groupEntity.getProvidersGroupActivities());
                        showMembers(groupEntity.getGroupMembers());
                        refreshSuccess(groupEntity == null);
                    }

                }
            }
        });
    }

    /**
     * Fetches an order's group and repacks it into a ProvidersGroupActivitiesEntity. bindDetail,
     * showMembers and the click handlers then treat it exactly like a shop-launched activity.
     */
    public void loadOrderDetail(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        ApiClient.request(ApiRequestCode.requestProvidersGroupOrderDetails, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return ParticipateGroupOrderEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                // One exact server message is shown as a failed group rather than a load error:
                // the refresh ends, the failed texts appear and the countdown stops. Any other
                // message goes to refreshError.
                if (errorMsg.equals("没有找到您要查看的商品信息！")) {
                    if (isBinded()) {
                        // Passes whether any earlier detail exists, since groupEntity is left as
                        // the previous load set it.
                        refreshSuccess(groupEntity == null);
                        showFailedState();
                    }
                } else {
                    refreshError(errorCode, errorMsg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    ParticipateGroupOrderEntity target = (ParticipateGroupOrderEntity) response.getTarget();
                    if (target == null) {
                        refreshSuccess(groupEntity == null);
                    } else {
                        groupEntity = new ProvidersGroupActivitiesEntity();
                        groupEntity.setGroupMembers(target.getGroupMembers());
                        groupEntity.setProvidersGroupActivities(target.getProvidersGroupOrderInfo());
                        // The order info lacks the top-level system time, and bindDetail subtracts
                        // it from the end time, so it is copied on before binding.
                        groupEntity.getProvidersGroupActivities().setSystemTime(target.getSystemTime());
                        bindDetail(groupEntity.getProvidersGroupActivities());
                        showMembers(groupEntity.getGroupMembers());
                        refreshSuccess(groupEntity == null);
                    }
                }
            }
        });
    }

    /**
     * Requests page 1 with four entries for the providersId stored in Prefs, independent of which
     * activity is shown.
     */
    private void loadRecommendedActivities() {
        Map<String, String> params = new HashMap<>();
        params.put("currentIndex", "1");
        params.put("pageCount", "4");
        params.put("providersId", Prefs.getString("providersId", null));
        ApiClient.request(ApiRequestCode.requestMarvellousProvidersGroupActivities, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return ProvidersGroupActivitiesListEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                refreshError(errorCode, errorMsg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    final ProvidersGroupActivitiesListEntity target = (ProvidersGroupActivitiesListEntity) response.getTarget();
                    if (target != null) {
                        showGoodsList(target);
                    }
                    // Scheduled whether or not target was null. Focus moves to tvTop before
                    // smoothScrollTo(0, 0).
                    new Handler().postDelayed(new Runnable() {
                        //内容加载后滚动回顶部
                        @Override
                        public void run() {
                            tvTop.setFocusable(true);
                            tvTop.setFocusableInTouchMode(true);
                            tvTop.requestFocus();
                            scrollView.smoothScrollTo(0, 0);
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Tolerates being called before any timer was created.
     */
    private void cancelCountDown() {
        if (countDown != null) {
            countDown.cancel();
        }
    }

    /**
     * Clears any old footer, then shows up to three members. Example: five members gives rows 0 to
     * 2 plus the footer; two members gives both rows with no footer. A null or empty list hides
     * lvImg. A new adapter is made each call, and the footer toggle updates that newest adapter.
     */
    private void showMembers(List<GroupMembersEntity> memberList) {
        if (lvImg.getFooterViewsCount() > 0) {
            lvImg.removeFooterView(footerView);
        }
        lvImg.removeFooterView(footerView);
        if (memberList != null && memberList.size() > 0) {
            List<GroupMembersEntity> temp = new ArrayList<>();
            if (memberList.size() > 3) {
                temp.add(memberList.get(0));
                temp.add(memberList.get(1));
                temp.add(memberList.get(2));
                lvImg.addFooterView(footerView);
            } else {
                temp.addAll(memberList);
            }
            lvImg.setVisibility(View.VISIBLE);
            membersAdapter = new GroupMembersAdapter(this,temp);
            lvImg.setAdapter(membersAdapter);
        } else {
            lvImg.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every header field from one activity record and restarts the countdown. Both loaders
     * call it, and it assumes at least one main image and non-null result and participate strings.
     */
    public void bindDetail(GroupBuyEntity detail) {
        ImageLoader.display((String) detail.getMainImg().get(0), itemImg);
        tvName.setText(detail.getActivitiesName());
        // The price string is parsed with zero as the fallback, passed through
        // NumberUtils.metersToKilometers, then rounded to two decimals before the per-item suffix.
        tvPPrice.setText("￥" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.valueOf(ParseUtils.toDoubleOrZero(detail.getGroupPurchasePrice()))).doubleValue(), 2) + "/件");
        tvPnum.setText(detail.getMinimumNumber() + "件团");

        // A missing or empty participate flag is stored as "1". The record is the one held in
        // groupEntity, so onClick later also treats the user as a participant.
        if (!StringUtils.isNotEmpty(detail.getIsParticipate())) {
            detail.setIsParticipate("1");
        }
        // Uses the server's time, not the device clock. Example: end 12:00:00 and system time
        // 11:59:00 give 60000.
        remainingMillis = TimeFormatter.toMillis(detail.getEndDateTime()) - TimeFormatter.toMillis(detail.getSystemTime());
        // The join label needs a non-participant and a difference of zero or more; every other
        // case shows the more-groups label.
        if (!detail.getIsParticipate().equals("1") && remainingMillis >= 0) {
            tvJoin.setText("我要参团");
        } else {
            tvJoin.setText("更多拼团,点我点我");
        }

        // Result "0": check icon, no tag image, timer row visible, and the waiting text depends on
        // whether the user joined.
        if (detail.getResult().equals("0")) {
            Drawable drawable = ContextCompat.getDrawable(App.context, R.mipmap.icon_shop_rbboxselected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTop.setCompoundDrawables(drawable, null, null, null);//根据实际情况的到来的图片设置图片的大小。这句代码不可忽略否则不会出现图片，但也不会报错的。
            tagImg.setVisibility(View.GONE);
            if (detail.getIsParticipate().equals("1")) {
                tvTop.setText("拼团进行中");
                if (StringUtils.isNotEmpty(detail.getLackNumber())) {
                    tvLacknum.setText("还差" + detail.getLackNumber() + "件,等待邻居参与哦");
                } else {
                    tvLacknum.setText("您已参团,尚未成团,等待邻居参与哦");
                }
            } else {
                tvTop.setText("快来参团吧!");
                tvLacknum.setText("还差" + detail.getLackNumber() + "件,下一个会是你吗");
            }
            llTime.setVisibility(View.VISIBLE);
        } else if (!detail.getResult().equals("1") && !detail.getResult().equals("3")) {
            tagImg.setVisibility(View.VISIBLE);
            tagImg.setBackground(ContextCompat.getDrawable(App.context, R.mipmap.icon_index_pinfail));
            tvTop.setCompoundDrawables(null, null, null, null);
            tvTop.setText("组团失败,我们将在1~3天内为您退款");
            llTime.setVisibility(View.GONE);
        } else {
            if (detail.getIsParticipate().equals("0")) {
                tvTop.setText("快来参团吧!");
            }
            Drawable drawable = ContextCompat.getDrawable(App.context, R.mipmap.icon_shop_rbboxselected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTop.setCompoundDrawables(drawable, null, null, null);//根据实际情况的到来的图片设置图片的大小。这句代码不可忽略否则不会出现图片，但也不会报错的。
            tagImg.setVisibility(View.VISIBLE);
            if (remainingMillis > 0) {
                tvTop.setText("拼团进行中");
                tagImg.setBackground(null);
                tvLacknum.setText("已经成团,时间未到还有机会");
                llTime.setVisibility(View.VISIBLE);
            } else {
                tvTop.setText("已成团");
                tagImg.setBackground(ContextCompat.getDrawable(App.context, R.mipmap.icon_index_pinsuccess));
                llTime.setVisibility(View.GONE);
            }
        }
        // For participants these texts are written after the result branches and replace theirs.
        // Example: joined, result "1", lack "0", time left: the formed-and-waiting text replaces
        // the one from the result branch.
        if (detail.getIsParticipate().equals("1")) {
            if (StringUtils.isNotEmpty(detail.getLackNumber())) {
                if (remainingMillis > 0 && !detail.getLackNumber().equals("0")) {
                    tvLacknum.setText("您已参团,还差" + detail.getLackNumber() + "件,等待邻居参与哦");
                }
                if (remainingMillis > 0 && detail.getLackNumber().equals("0")) {
                    tvLacknum.setText("您参与的已成团,时间未到,耐心等待哦");
                }
            } else {
                if (remainingMillis > 0) {
                    if (detail.getResult().equals("0")) {
                        tvLacknum.setText("您已参团,尚未成团,等待邻居参与哦");
                    } else {
                        tvLacknum.setText("您参与的已成团,时间未到,耐心等待哦");
                    }
                } else {
                    // No lack number and no time left: the timer fields are zeroed here because no
                    // countdown will start to write them.
                    tvDay.setText("00");
                    tvHour.setText("00");
                    tvMin.setText("00");
                    tvSecond.setText("00");
                }
            }
        }
        // Step 1 for non-participants. For participants: step 2 while time is left, step 3 once
        // time is up with result "1" or "3", and step 2 in every other case.
        if (detail.getIsParticipate().equals("1")) {
            if (remainingMillis > 0) {
                updateStepIndicator(2);
            } else if (detail.getResult().equals("1") || detail.getResult().equals("3")) {
                updateStepIndicator(3);
            } else {
                updateStepIndicator(2);
            }
        } else {
            updateStepIndicator(1);
        }
        // The previous timer is cancelled first so a refresh leaves only one timer writing the
        // fields; no timer starts at zero or below.
        cancelCountDown();
        if (remainingMillis > 0) {
            countDown = new GroupCountDownTimer(remainingMillis, 1000);
            countDown.start();
        }
    }

    /**
     * Highlights one of the three step circles and labels in red and resets the other two to the
     * normal color; a value other than 1 to 3 changes nothing.
     */
    private void updateStepIndicator(int step) {
        switch (step) {
            case 1:
                tvRound1.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_red_storke));
                tvRound1.setTextColor(ContextCompat.getColor(App.context, R.color.colorRed));
                tvStep1.setTextColor(ContextCompat.getColor(App.context, R.color.colorRed));

                tvRound2.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_black_storke));
                tvRound2.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
                tvStep2.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));

                tvRound3.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_black_storke));
                tvRound3.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
                tvStep3.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
                break;
            case 2:
                tvRound1.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_black_storke));
                tvRound1.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
                tvStep1.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));

                tvRound2.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_red_storke));
                tvRound2.setTextColor(ContextCompat.getColor(App.context, R.color.colorRed));
                tvStep2.setTextColor(ContextCompat.getColor(App.context, R.color.colorRed));

                tvRound3.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_black_storke));
                tvRound3.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
                tvStep3.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
                break;
            case 3:
                tvRound1.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_black_storke));
                tvRound1.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
                tvStep1.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));

                tvRound2.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_black_storke));
                tvRound2.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
                tvStep2.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));

                tvRound3.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_red_storke));
                tvRound3.setTextColor(ContextCompat.getColor(App.context, R.color.colorRed));
                tvStep3.setTextColor(ContextCompat.getColor(App.context, R.color.colorRed));
                break;
        }
    }

    /**
     * When the list has entries, the grid ends up with a PGoodsAdapter over the whole list. A tap
     * opens GoodspDetailActivity for the activity at the tapped position. A null or empty list
     * leaves the grid as it was.
     */
    public void showGoodsList(final ProvidersGroupActivitiesListEntity target) {
        if (target.getProvidersGroupActivitiesList() != null && target.getProvidersGroupActivitiesList().size() > 0) {
            for (int i = 0; i < target.getProvidersGroupActivitiesList().size(); i++) {
                PGoodsAdapter gAdapter = new PGoodsAdapter(this, target.getProvidersGroupActivitiesList());
                gvImg.setAdapter(gAdapter);
            }

            gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GoodspDetailActivity.launch(ParticipateGroupActivity.this, ((GroupBuyEntity) target.getProvidersGroupActivitiesList().get(position)).getProvidersGroupActivitiesId());
                }
            });
        }
    }

    /**
     * Same visuals as the failure branch of bindDetail, plus stopping the countdown; used when an
     * order lookup returns the not-found message.
     */
    private void showFailedState() {
        tagImg.setVisibility(View.VISIBLE);
        tagImg.setBackground(ContextCompat.getDrawable(App.context, R.mipmap.icon_index_pinfail));
        tvTop.setCompoundDrawables(null, null, null, null);
        tvTop.setText("组团失败,我们将在1~3天内为您退款");
        tagImg.setVisibility(View.VISIBLE);
        llTime.setVisibility(View.GONE);
        cancelCountDown();
    }

    /**
     * Inner class, so its callbacks write the activity's timer fields and can reset
     * remainingMillis and reload.
     */
    class GroupCountDownTimer extends CountDownHelper {
        public GroupCountDownTimer(long millisInFuture,
                                   long countDownInterval) {
            super(millisInFuture, countDownInterval);
            if (tvHour != null)
                tvHour.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            // After a 500 ms delay, remainingMillis is reset to -1 so the join button opens the
            // group list. The fields are then zeroed and loadOrRefresh is called to fetch the
            // final state.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    remainingMillis = -1;
                    tvDay.setText("00");
                    tvHour.setText("00");
                    tvMin.setText("00");
                    tvSecond.setText("00");
                    loadOrRefresh();
                }
            }, 500);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The formatted duration is split on "-" into four parts for day, hour, minute and
            // second. For example, 00-05-30-12 fills day 00, hour 05, minute 30 and second 12, so
            // the string must have four parts.
            if (tvHour != null) {
                String ts = DateFormatter.formatDurationParts(millisUntilFinished);
                String td;
                String th;
                String tm;
                String ti;
                String[] tds = String.format(ts).split("-");

                td = tds[0];
                th = tds[1];
                tm = tds[2];
                ti = tds[3];

                tvDay.setText(td);
                tvHour.setText(th);
                tvMin.setText(tm);
                tvSecond.setText(ti);
            }
        }
    }


    private void initBottomBar() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;

        bottomBar = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.tab_participate_detail_bottom, null);
        addChildInMainScreen(bottomBar, params);

        btnGroup = (LinearLayout) bottomBar.findViewById(R.id.btn_group);
        tvJoin = (TextView) bottomBar.findViewById(R.id.tv_join);
        btnShare = (LinearLayout) bottomBar.findViewById(R.id.btn_share);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down, so no further ticks or reload are
        // scheduled from it.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Each resume except the one right after a share resets remainingMillis and calls
        // loadOrRefresh. This includes the first resume after creation and the return from order
        // creation.
        if (shareInProgress) {
            shareInProgress = false;
        } else {
            remainingMillis = -1;
            loadOrRefresh();
        }
        super.onResume();
    }
}
