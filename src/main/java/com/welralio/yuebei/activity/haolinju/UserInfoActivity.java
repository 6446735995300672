/*
 * Shows one member's profile page: header images, verification status, a featured service, tags,
 * signature and a paged list of that member's bulletins. The member id comes from the launching
 * intent. setupData and the pull-to-refresh listener both call requestUserInfo. On success, that
 * call binds the profile through bindUserInfo and then chains requestBulletins, while later pages
 * come from the list's load-more callback. The last fetched UserInfoEntity is kept in userInfo and
 * read again by the click handlers.
 */
package com.welralio.yuebei.activity.haolinju;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.startup.App;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.im.ConversationActivity;
import com.welralio.yuebei.activity.linli.NeighboursIssueActivity;
import com.welralio.yuebei.activity.master.ManagmentServiceActivity;
import com.welralio.yuebei.activity.master.ServiceListActivity;
import com.welralio.yuebei.activity.master.SkillServicePublishActivity;
import com.welralio.yuebei.activity.mime.personattestation.PersonNattestationMainActivity;
import com.welralio.yuebei.adapter.haolinju.NeighboursBulletinAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.community.BulletinPresenter;
import com.welralio.yuebei.entity.common.UserInfoEntity;
import com.welralio.yuebei.entity.linli.RequestBulletinList;
import com.welralio.yuebei.session.CommunityManager;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.view.AutoLoadMoreListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its own clicks in onClick; initEvents registers it on the six clickable views.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.iv_top_bg)
    SimpleDraweeView ivTopBg;
    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.img_sex)
    ImageView img_sex;
    @Bind(R.id.tv_master)
    TextView tvMaster;
    @Bind(R.id.tv_profession)
    TextView tvProfession;
    @Bind(R.id.rl_profession)
    RelativeLayout rlProfession;
    @Bind(R.id.hobby)
    TextView hobby;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.tv_attestation)
    TextView tvAttestation;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.tv_goattestation)
    TextView tvGoattestation;
    @Bind(R.id.rl_attestation)
    RelativeLayout rlAttestation;

    @Bind(R.id.tv_addservice)
    TextView tvAddservice;
    @Bind(R.id.rl_publishservice)
    RelativeLayout rlPublishservice;
    @Bind(R.id.dv_service)
    SimpleDraweeView dvService;
    @Bind(R.id.tv_servicename)
    TextView tvServicename;
    @Bind(R.id.tv_servicprice)
    TextView tvServicprice;
    @Bind(R.id.tv_mangerservice)
    TextView tvMangerservice;
    @Bind(R.id.ll_mangerservice)
    LinearLayout llMangerservice;
    @Bind(R.id.rl_service)
    RelativeLayout rlService;
    @Bind(R.id.tv_dynamic)
    TextView tvDynamic;
    @Bind(R.id.ll_dynamic)
    LinearLayout llDynamic;
    @Bind(R.id.ll_bottom_im)
    LinearLayout llBottomIm;
    @Bind(R.id.ll_publish_service)
    LinearLayout llPublishService;
    @Bind(R.id.ll_publish_dynamic)
    LinearLayout llPublishDynamic;
    @Bind(R.id.ll_bottom_publish)
    LinearLayout llBottomPublish;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.morelistview)
    AutoLoadMoreListView morelistview;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Set only by a successful profile response; it stays null until then and becomes null if the
     * response carries no target.
     */
    private UserInfoEntity userInfo;
    /**
     * Read from the intent extra "memberId"; it is null when the extra is absent, and the same
     * value goes into both requests.
     */
    private String memberId;
    private BulletinPresenter presenter;

    private NeighboursBulletinAdapter bulletinAdapter; // 动态适配器
    /**
     * Starts as the list handed to the adapter; requestBulletins later reassigns this field to
     * each fetched page.
     */
    private List<RequestBulletinList.NeighboursItemEntity> bulletins = new ArrayList<>();

    @Bind(R.id.tv_dynamic_tag)
    TextView tvDynamictag;

    @Bind(R.id.rl_all)
    RelativeLayout rlAll;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_masterhomepage;
    }

    @Override
    public void initConstants() {
        // The presenter is created once; the null check keeps a repeated call from building a
        // second one and loading again with the shared mPageEntity.
        if (presenter==null) {
            presenter = new BulletinPresenter();
            presenter.loadPublicBulletinList(mPageEntity);
        }
    }

    @Override
    public void initEvents() {
        tvGoattestation.setOnClickListener(this);
        tvAddservice.setOnClickListener(this);
        llMangerservice.setOnClickListener(this);
        llPublishService.setOnClickListener(this);
        llPublishDynamic.setOnClickListener(this);
        llBottomIm.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        if(getIntent()!=null){
            memberId = getIntent().getStringExtra("memberId");
        }
    }

    @Override
    public void initViews() {
        setTitle("个人主页");
        setBack(true);

        // rlAll is the region whose load state is managed; refreshing it re-fetches the profile,
        // which in turn issues another bulletin request.
        attachLoadState(rlAll, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                requestUserInfo(memberId);
            }

            // Left empty: bulletin paging is driven by morelistview's own listener below, not by
            // the load-state view.
            @Override
            public void onLoadMore() {

            }
        });

        morelistview.setOnLoadMoreListener(new AutoLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more event requests bulletins with whatever paging parameters
                // mPageEntity currently holds.
                requestBulletins();
            }

            // Tapping the error footer does nothing, so a failed page is not retried from here.
            @Override
            public void onErrorFooterViewClick() {

            }
        });

        // This is the same view as llEmpty, registered as the list's empty view.
        final View emptyView = findViewById(R.id.ll_empty);
        morelistview.setEmptyView(emptyView);

        morelistview.setFooterView(R.layout.loading_view, R.layout.loading_error_view);


        // The adapter starts on the empty bulletins list; new pages reach it through addItems.
        bulletinAdapter = new NeighboursBulletinAdapter(this, bulletins);
        morelistview.setAdapter(bulletinAdapter);

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id not listed falls through with no action.
        switch (view.getId()){
            case R.id.tv_goattestation:
                PersonNattestationMainActivity.start(this);
                break;
            // Same action as the ll_publish_service case below.
            case R.id.tv_addservice:
                SkillServicePublishActivity.launchPublish(this);
                break;
            // A signed-in viewer on their own page goes to service management, and everyone else,
            // including signed-out viewers, gets this member's service list; the comparison reads
            // userInfo, so it relies on a profile having loaded.
            case R.id.ll_mangerservice:
                if (LoginManager.getInstance().isLoggedIn()) {
                    if (UserManager.getInstance().getUserInfo().getMemberId().equals(userInfo.getMemberId())){
                        ManagmentServiceActivity.start(this,0);
                    }else {
                        ServiceListActivity.start(this, memberId);
                    }
                }else {
                    ServiceListActivity.start(this, memberId);
                }
                break;
            case R.id.ll_bottom_im:
               // The Runnable is handed to operateNeedLoginCheck, which decides whether it runs;
               // when it does, the chat opens with the loaded profile's member id and name.
               operateNeedLoginCheck(new Runnable() {
                   @Override
                   public void run() {
                       ConversationActivity.start(UserInfoActivity.this, userInfo.getMemberId(), userInfo.getMemberName(), "2", "", null);
                   }
               });

                break;
            case R.id.ll_publish_service:
                SkillServicePublishActivity.launchPublish(this);
                break;
            case R.id.ll_publish_dynamic:
                // Same login-gated pattern as the chat button, here opening
                // NeighboursIssueActivity.
                operateNeedLoginCheck(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(NeighboursIssueActivity.createIntent(UserInfoActivity.this));
                    }
                });
                break;
        }
    }
    @Override
    public void setupData() {
            // Initial load; the same call serves pull-to-refresh.
            requestUserInfo(memberId);
    }



    /**
     * 绑定个人用户信息
     */
    private void bindUserInfo(UserInfoEntity userInfo) {
        // The avatar URL feeds both the avatar and a blurred copy for the header background;
        // Uri.parse throws on null, so the URL must be present.
        ImageLoader.display(userInfo.getIconUrl(), ivAvatar);
        ImageLoader.displayBlurred(App.context, Uri.parse(userInfo.getIconUrl()), ivTopBg, 100, 100, 25.0F);
        tvName.setText(userInfo.getMemberName());
        // For example, a count of 5 shows 动态(5).
        tvDynamic.setText("动态("+userInfo.getBulletinCount()+")");

        // Only "0" picks the male icon; any other value shows the female icon.
        if(userInfo.getMemberSex().equals("0")){
            img_sex.setImageResource(R.mipmap.male);
        }else{
            img_sex.setImageResource(R.mipmap.female);
        }

        // Category "0" hides the master badge and profession row; every other value is treated as
        // verified here.
        if(userInfo.getMemberCategory().equals("0")){//未认证
            tvMaster.setVisibility(View.GONE);
            rlProfession.setVisibility(View.GONE);
            tvAttestation.setText("未认证");
        }else{
            tvMaster.setVisibility(View.VISIBLE);
            rlProfession.setVisibility(View.VISIBLE);

            tvAttestation.setText("已认证");
            if(userInfo.getTalentService()!=null) {

                if (userInfo.getTalentService().getProfessionsList() == null || userInfo.getTalentService().getProfessionsList().size()==0) {
                    tvProfession.setText("未填写");
                } else {
                    // Each profession name is followed by a space, so names A and B give "A B ".
                    StringBuffer professionStr = new StringBuffer();
                    for (int i = 0; i < userInfo.getTalentService().getProfessionsList().size(); i++) {
                        professionStr.append(userInfo.getTalentService().getProfessionsList().get(i).getName() + " ");
                    }
                    tvProfession.setText(professionStr);
                }
            }else{
                tvProfession.setText("未填写");
            }
        }

        // The whole block is skipped when there is no talent service; name, count and price are
        // then written only when non-empty, so an empty value leaves whatever text the view
        // already had.
        if(userInfo.getTalentService()!=null) {
        if(!TextUtils.isEmpty(userInfo.getTalentService().getServiceCount())) {
            // Own-page wording; for other viewers a non-zero count is overwritten further down,
            // e.g. count "3" ends as 全部3个服务.
            tvMangerservice.setText("管理" + userInfo.getTalentService().getServiceCount() + "个服务");
        }

        if(!TextUtils.isEmpty(userInfo.getTalentService().getServiceName())) {
            tvServicename.setText("" + userInfo.getTalentService().getServiceName());
        }
        if(!TextUtils.isEmpty(userInfo.getTalentService().getServicePrice())) {
            // The price string goes through StringUtils.metersToKilometersString before the 元
            // suffix is added.
            tvServicprice.setText(StringUtils.metersToKilometersString(userInfo.getTalentService().getServicePrice()) + "元");
        }

        if(userInfo.getTalentService().getServiceImgs()!=null){
            ImageLoader.display(userInfo.getTalentService().getServiceImgs(), dvService);
        }
        }

        // Empty or null tags and signature both fall back to 未填写.
        if(TextUtils.isEmpty(userInfo.getMemberTags())){
            hobby.setText("未填写");
        }else{
            hobby.setText(userInfo.getMemberTags());
        }

        if(TextUtils.isEmpty(userInfo.getMemberDescribe())){
            tvSign.setText("未填写");
        }else {
            tvSign.setText(userInfo.getMemberDescribe());
        }

        // Three viewer cases follow: own profile while signed in, another member while signed in,
        // and signed out; the last two set the same views in the same way.
        if(LoginManager.getInstance().isLoggedIn()){ //若在登录状态
            if(UserManager.getInstance().getUserInfo().getMemberId().equals(userInfo.getMemberId())){ //若是查看自己的个人资料

                tvDynamictag.setText("太高冷了吧?发条动态试一试,涨涨粉嘛");
                if (userInfo.getMemberCategory().equals("0")) { //未认证
                    tvGoattestation.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                }else{
                    tvGoattestation.setVisibility(View.GONE);
                    img1.setVisibility(View.GONE);
                }

                llBottomIm.setVisibility(View.GONE);
                llBottomPublish.setVisibility(View.VISIBLE);


                // The service card shows only when a count exists and is not "0"; otherwise the
                // publish-service prompt takes its place.
                if(userInfo.getTalentService()!=null&&!TextUtils.isEmpty(userInfo.getTalentService().getServiceCount())&&!userInfo.getTalentService().getServiceCount().equals("0")){
                    rlPublishservice.setVisibility(View.GONE);
                    rlService.setVisibility(View.VISIBLE);
                    llMangerservice.setVisibility(View.VISIBLE);
                }else{
                    rlPublishservice.setVisibility(View.VISIBLE);
                    rlService.setVisibility(View.GONE);
                }
                // Only category "1" offers the publish-service shortcut; "0", other values and an
                // empty category hide it.
                if (!TextUtils.isEmpty(userInfo.getMemberCategory())) {
                    if (userInfo.getMemberCategory().equals("1")) {
                        llPublishService.setVisibility(View.VISIBLE);
                    } else {
                        llPublishService.setVisibility(View.GONE);
                    }
                } else {
                    llPublishService.setVisibility(View.GONE);
                }


                // Without a community, attestation and both service rows are hidden whatever was
                // chosen above, which is why this runs last.
                if (!CommunityManager.getInstance().hasCommunity()){
                    rlAttestation.setVisibility(View.GONE);
                    rlPublishservice.setVisibility(View.GONE);
                    rlService.setVisibility(View.GONE);
                }
            }else{

                // Other members never see the verify link or the publish prompt; they get the chat
                // button instead of the publish bar.
                tvDynamictag.setText("他还没有发布动态");
                tvGoattestation.setVisibility(View.GONE);
                img1.setVisibility(View.GONE);

                rlPublishservice.setVisibility(View.GONE);
                llBottomIm.setVisibility(View.VISIBLE);
                llBottomPublish.setVisibility(View.GONE);

                if(userInfo.getTalentService()!=null&&!TextUtils.isEmpty(userInfo.getTalentService().getServiceCount())&&!userInfo.getTalentService().getServiceCount().equals("0")){
                    rlService.setVisibility(View.VISIBLE);
                    llMangerservice.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(userInfo.getTalentService().getServiceCount())) {
                        tvMangerservice.setText("全部" + userInfo.getTalentService().getServiceCount() + "个服务");
                    }
                }else{
                    rlService.setVisibility(View.GONE);
                    llMangerservice.setVisibility(View.GONE);
                }
            }
        }else{//没有登录状态
            tvDynamictag.setText("他还没有发布动态");
            tvGoattestation.setVisibility(View.GONE);
            img1.setVisibility(View.GONE);

            rlPublishservice.setVisibility(View.GONE);
            llBottomIm.setVisibility(View.VISIBLE);
            llBottomPublish.setVisibility(View.GONE);

            if(userInfo.getTalentService()!=null&&!TextUtils.isEmpty(userInfo.getTalentService().getServiceCount())&&!userInfo.getTalentService().getServiceCount().equals("0")){
                rlService.setVisibility(View.VISIBLE);
                llMangerservice.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(userInfo.getTalentService().getServiceCount())) {
                    tvMangerservice.setText("全部" + userInfo.getTalentService().getServiceCount() + "个服务");
                }
            }else{
                rlService.setVisibility(View.GONE);
                llMangerservice.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 请求个人用户信息
     */
    private void requestUserInfo(String  memberId) {

        // Puts the page into its loading state before the request; the success and error callbacks
        // below move it out again.
        setLoadingState();//刷新UI页面为loading状态
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);

        // The response body is mapped to UserInfoEntity, which onHttpSuccess reads back via
        // getTarget.
        ApiClient.request(ApiRequestCode.requestPersonalInfo, params, new BaseHttpResponse() {

                    @Override
                    public Class getTargetDataClass() {
                        return UserInfoEntity.class;
                    }

                }, 1,
                new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode code, String errMsg) {

                        // On failure, userInfo keeps its previous value and no bulletin request is
                        // made.
                        refreshError(code, errMsg);
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        // Success is marked first, then set again after binding, with true when no
                        // profile came back; a null target ends in refreshSuccess(true).
                        refreshSuccess(false);//刷新UI页面为success状态
                        userInfo = (UserInfoEntity) response.getTarget();
                        if (userInfo != null) {
                            bindUserInfo(userInfo);
                        }

                        refreshSuccess(userInfo == null);//刷新UI页面为success状态

                        // Bulletins are fetched only after the profile request succeeds, including
                        // when its target was null.
                        requestBulletins();
                    }


                });
    }


    /**
     * 获取动态列表
     */
    public void requestBulletins() {

        // The member id is combined with the paging parameters that mPageEntity.putPagingParams
        // writes into the same map.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        mPageEntity.putPagingParams(params);
        ApiClient.request(ApiRequestCode.requestPublicBulletinList, params, new BaseHttpResponse() {

                    @Override
                    public Class getTargetDataClass() {
                        return RequestBulletinList.class;
                    }

                }, 1, false,
                new HttpCallback() {

                    @Override
                    public void onHttpError(ErrorCode code, String errMsg) {
                        // A failed page switches the list footer to its error state; the items
                        // already shown are left untouched.
                        morelistview.onLoadingError();
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        RequestBulletinList bulletinList = (RequestBulletinList) response.getTarget();
                        // Reassigns the field to this page only; the adapter receives the page
                        // through addItems below.
                        bulletins = bulletinList.getBulletinsList();

                        // Ends the list's loading state before the new items go to the adapter.
                        morelistview.onLoadingFinish();
                        bulletinAdapter.addItems(bulletins);


                    }
                });
    }


}
