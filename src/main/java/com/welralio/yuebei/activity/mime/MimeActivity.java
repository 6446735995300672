/*
 * Drives the user's profile screen as a fragment: views are bound in onCreateView and released in
 * onDestroyView, and taps reach either the annotated click methods or the onClick switch. Most
 * actions first require login, either through runAfterLogin or by sending the user to
 * LoginActivity. Each time the screen resumes or is reported visible, personal info is fetched
 * again, stored in UserManager and painted by updateUserView, and posted event objects trigger the
 * same repaint or a refetch. UserManager's stored user info is the state every repaint reads.
 */
package com.welralio.yuebei.activity.mime;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralio.core.activity.common.MultiInputActivity;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.cash.WithdrawalActivity;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.activity.master.ManagmentServiceActivity;
import com.welralio.yuebei.activity.master.ServiceListActivity;
import com.welralio.yuebei.activity.mime.personattestation.PersonNattestationInfoActivity;
import com.welralio.yuebei.activity.order.OrderManageActivity;
import com.welralio.yuebei.activity.other.SettingActivity;
import com.welralio.yuebei.event.wallet.WalletEvent;
import com.welralio.yuebei.event.community.CommunitySignal;
import com.welralio.yuebei.event.address.AddressEvent;
import com.welralio.yuebei.event.address.AddressNotice;
import com.welralio.yuebei.event.address.BooleanHolder;
import com.welralio.yuebei.entity.common.UserInfoEntity;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.prefs.HintPrefs;
import com.welralio.yuebei.session.CommunityManager;
import com.welralio.yuebei.session.UserInfoCallback;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.util.DefaultImageHelper;
import com.welralio.yuebei.util.OrderUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class MimeActivity extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.layout_black_list)
    ViewGroup layout_black_list;

    @Bind(R.id.image_protrait)
    SimpleDraweeView image_protrait;
    public static MimeActivity newInstance() {

        return new MimeActivity();
    }

    /**
     * Starts a user-info load through UserManager and keeps the loaded entity in the userInfo
     * field. The start and error callbacks do nothing, so a failed load leaves the field
     * unchanged. It is called only from initViews, and only while logged in.
     */
    private void registerUserInfoListener() {
        UserManager.getInstance().loadUserInfo(new UserInfoCallback() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadSuccess(UserInfoEntity userInfo, boolean changed) {
                MimeActivity.this.userInfo = userInfo;
            }

            @Override
            public void onLoadError(String message) {

            }
        });
    }

    @Bind(R.id.num_money)
    TextView num_money;
    @OnClick({R.id.layout_money})
    public void onMoneyClick(View v) {
        // The launch is wrapped in runAfterLogin, as in the other three @OnClick handlers.
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                WithdrawalActivity.start(getActivity());

            }
        });

    }

    /**
     * Set only by registerUserInfoListener; the rest of this class reads the user through
     * UserManager instead.
     */
    private UserInfoEntity userInfo;
    @OnClick({R.id.layout_sell_order})
    public void onSellOrderClick(View v) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getContext(), OrderManageActivity.class);
                MimeActivity.this.startActivity(intent);

            }
        });

    }

    @OnClick({R.id.layout_manage_service})
    public void onManageServiceClick(View v) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                ManagmentServiceActivity.start(context, 0);
            }
        });

    }

    @OnClick(R.id.layout_person_auth)
    public void onPersionAuthClick(View v) {
        runAfterLogin(new Runnable() {
            @Override
            public void run() {
                // The attestation screen opens only when isTrackable returns true; otherwise the
                // tap has no effect.
                if (MimeActivity.this.isTrackable()) {
                    Intent intent = new Intent(getActivity(), PersonNattestationInfoActivity.class);
                    MimeActivity.this.startActivity(intent);
                }
            }
        });

    }

    @Bind(R.id.rl_mimeinfo)
    ViewGroup rlMimeinfo;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.ll_collect)
    ViewGroup ll_collect;
    @Bind(R.id.iv_msg)
    ImageView tv_message;
    @Bind(R.id.iv_settings)
    ImageView tv_set;
    @Bind(R.id.rl_advice)
    ViewGroup rl_advice;
    @Bind(R.id.img_hint)
    ImageView imgHint;

    @Bind(R.id.rl_phone)
    ViewGroup rlPhone;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_mime;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        // Only logged-in users trigger the user-info load; the logged-out state is painted later
        // by onResume or logVisible.
        if (LoginManager.getInstance().isLoggedIn()) {
            registerUserInfoListener();
        }

    }


    @Override
    public void setupData() {

    }

    @Override
    public void initEvents() {
        // Needs the @Bind fields to be filled, so it has to run after ButterKnife.bind in
        // onCreateView.
        image_protrait.setOnClickListener(this);
        rlMimeinfo.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        tv_set.setOnClickListener(this);
        tv_message.setOnClickListener(this);
        rl_advice.setOnClickListener(this);
        rlMimeinfo.setOnClickListener(this);
        rlPhone.setOnClickListener(this);

    }

    @Override
    public void initIntent() {

    }

    @Override
    public void onClick(View v) {
        // Branches on the tapped view's id; ids that are not listed do nothing.
        switch (v.getId()) {
            //消息
            case R.id.iv_msg:
                // Logged-out users go to LoginActivity and return before the message screen is
                // built; the settings and profile-edit branches gate the same way.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(getActivity());
                    return;
                }
                Intent intent_message = new Intent(getContext(), IMTabFragmentActivity.class);

                startActivity(intent_message);
                break;
            //进入设置
            case R.id.iv_settings:
                if (!LoginManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(getActivity());
                    return;
                }
                SettingActivity.start(context);
                break;
            case R.id.image_protrait:
                // A logged-in tap opens the service list for the current member id, which needs
                // UserManager to hold user info at that point.
                if (LoginManager.getInstance().isLoggedIn()) {
                    ServiceListActivity.start(getActivity(), UserManager.getInstance().getUserInfo().getMemberId());
                } else {
                    LoginActivity.start(context);
                }
                break;
            case R.id.rl_mimeinfo:
            case R.id.iv_arrow_head:
                if (!LoginManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(getActivity());
                    return;
                }

                EditMyInfoActivity.start(context, "0");

                break;
            case R.id.ll_collect:
                // The collection and advice branches hand their work to runAfterLogin instead of
                // checking login inline.
                runAfterLogin(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent_collect = new Intent(getContext(), MyCollectActivity.class);

                        startActivity(intent_collect);
                    }
                });
                break;
            case R.id.rl_advice:
                runAfterLogin(new Runnable() {
                    @Override
                    public void run() {
                        // Configures the multi-line input screen for advice: at most 250
                        // characters, with its hint, title, back icon and submit label. It is
                        // launched from the host activity under request code 2456.
                        MultiInputActivity.InputParams inputParams = new MultiInputActivity.InputParams();
                        inputParams.maxLength = 250;
                        inputParams.hint = "想要跟我说些什么。。。";
                        inputParams.title = "我要建议";
                        inputParams.backIconRes = R.mipmap.icon_common_back;
                        inputParams.rightText = "提交";
                        MultiInputActivity.launch(activity, 2456, inputParams);
                    }
                });
                break;
            case R.id.rl_phone:
                // This branch needs no login, because ACTION_DIAL only opens the dialer with the
                // number filled in and leaves the user to place the call.
                Intent intentp = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "0000-00000000");
                intentp.setData(data);
                startActivity(intentp);
                break;
        }
    }

    /**
     * Runs the same refresh as onResume, after the base class's own logVisible.
     */
    @Override
    public void logVisible() {
        super.logVisible();
        if (LoginManager.getInstance().isLoggedIn()) {
            // The hint dot follows the saved HintPrefs flag on every refresh.
            if (HintPrefs.getInstance().isHaveHint()) {
                imgHint.setVisibility(View.VISIBLE);
            } else {
                imgHint.setVisibility(View.GONE);
            }
            UserManager.getInstance().fetchPersonalInfo(new HttpCallback() {
                @Override
                public void onHttpSuccess(BaseHttpResponse response) {
                    // Without a community, the response body is not used and the view is repainted
                    // from the user info already stored.
                    if (!CommunityManager.getInstance().hasCommunity()) {
                        updateUserView(true);
                    } else {
                        UserInfoEntity userInfoEntity = (UserInfoEntity) response.getTarget();
                        if (userInfoEntity != null) {
                            // The member category is copied onto the stored entity before that
                            // entity is replaced by the fetched one two steps later.
                            if (UserManager.getInstance().getUserInfo() != null)
                                UserManager.getInstance().getUserInfo().setMemberCategory(userInfoEntity.getMemberCategory());
                            // A message count equal to the string "0" posts an AddressEvent; any
                            // other count, such as "3", posts nothing.
                            if (userInfoEntity.getMessageCount().equals("0")) {
                                AddressEvent event = new AddressEvent();
                                postEvent2(event);
                            }
                            UserManager.getInstance().setUserInfo(userInfoEntity);
                            updateUserView(true);
                        }
                    }
                }

                // Fetch errors are dropped, so the screen keeps whatever it last showed.
                @Override
                public void onHttpError(ErrorCode code, String message) {
                }
            });
        } else {
            updateUserView(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the @Bind fields and wires the @OnClick handlers on the newly
        // created view; before this call those fields are null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields, so they stay null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * On each resume, the hint dot is set from HintPrefs and personal info is refetched; on
     * success the community handling matches logVisible. When logged out, the logged-out view is
     * painted without a request.
     */
    @Override
    public void onResume() {
        super.onResume();
        //修改用户信息
        if (LoginManager.getInstance().isLoggedIn()) {
            if (HintPrefs.getInstance().isHaveHint()) {
                imgHint.setVisibility(View.VISIBLE);
            } else {
                imgHint.setVisibility(View.GONE);
            }
            UserManager.getInstance().fetchPersonalInfo(new HttpCallback() {
                @Override
                public void onHttpSuccess(BaseHttpResponse response) {
                    if (!CommunityManager.getInstance().hasCommunity()) {
                        updateUserView(true);
                    } else {
                        UserInfoEntity userInfoEntity = (UserInfoEntity) response.getTarget();
                        if (userInfoEntity != null) {
                            if (UserManager.getInstance().getUserInfo() != null)
                                UserManager.getInstance().getUserInfo().setMemberCategory(userInfoEntity.getMemberCategory());
                            if (userInfoEntity.getMessageCount().equals("0")) {
                                AddressEvent event = new AddressEvent();
                                postEvent2(event);
                            }
                            UserManager.getInstance().setUserInfo(userInfoEntity);
                            updateUserView(true);
                        }
                    }
                }

                @Override
                public void onHttpError(ErrorCode code, String message) {
                }
            });
        } else {
            updateUserView(false);
        }
    }
    /**
     * Repaints from the stored user info using the current login state, without a new request.
     */
    public void onEvent(WalletEvent walletEvent) {
        updateUserView(LoginManager.getInstance().isLoggedIn());
    }
    public void onEvent(BooleanHolder booleanHolder) {
        // True shows the hint dot and saves the flag in HintPrefs. False hides the dot but leaves
        // the saved flag untouched, so the next refresh shows the dot again if the flag was saved
        // as true.
        if (booleanHolder.getFlag()) {/**消息推送*/
            imgHint.setVisibility(View.VISIBLE);
            HintPrefs.getInstance().setHaveHint(true);
        } else {/**删除消息*/
            imgHint.setVisibility(View.GONE);
        }
    }


    public void onEvent(AddressNotice addressEvent) {
        // Refetches personal info and, unlike the resume path, stores and paints it whether or not
        // a community is set; a null target or an error leaves everything unchanged.
        UserManager.getInstance().fetchPersonalInfo(new HttpCallback() {
            @Override
            public void onHttpSuccess(BaseHttpResponse response) {

                UserInfoEntity userInfoEntity = (UserInfoEntity) response.getTarget();
                if (userInfoEntity != null) {
                    UserManager.getInstance().setUserInfo(userInfoEntity);

                    updateUserView(true);
                }
            }

            @Override
            public void onHttpError(ErrorCode code, String message) {
            }
        });
    }

    public void onEvent(CommunitySignal signal) {
        // Reruns the whole resume refresh, including BaseFragment's onResume, outside the
        // lifecycle callbacks.
        onResume();
    }
    /**
     * Paints the screen only from UserManager's stored user info, never directly from a response.
     * When logged in, the balance, avatar, name and black-list banner come from that entity, and
     * the community record is refreshed from it when one exists. When logged out, the avatar, name
     * and hint dot are reset.
     */
    private void updateUserView(boolean isLogIn) {
        if (isLogIn) {
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getVouchersUserCount())) {

            }
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getAllBanlance())) {
                // An empty balance leaves the previous text in place; a non-empty one is shown as
                // the yen sign, a space and OrderUtil's formatting of the stored string.
                num_money.setText("￥ " + OrderUtil.formatPrice(UserManager.getInstance().getUserInfo().getAllBanlance()));
            }
            // A null or zero-length icon URL falls back to the default head drawable as the
            // background; any other URL is loaded by ImageLoader.
            if (UserManager.getInstance().getUserInfo().getIconUrl() == null || UserManager.getInstance().getUserInfo().getIconUrl().length() == 0) {
                image_protrait.setBackgroundResource(R.mipmap.userhead);
            } else {
                ImageLoader.display(UserManager.getInstance().getUserInfo().getIconUrl(), image_protrait);
            }
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getMemberName())) {
                tv_name.setText(UserManager.getInstance().getUserInfo().getMemberName());
            }
            if (CommunityManager.getInstance().hasCommunity()) {
                // The community is updated only when one exists and the user has a non-empty
                // neighbourhood name, using the user's neighbourhood id, that name and the region
                // id.
                if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getNeighbourhoodsName()))
                    CommunityManager.getInstance().updateCommunity(UserManager.getInstance().getUserInfo().getNeighbourhoodsId(), UserManager.getInstance().getUserInfo().getNeighbourhoodsName(), UserManager.getInstance().getUserInfo().getCityRegionIdFromTopOrTalentService());

            }
            // The banner shows only for a non-null user flagged as being in the black list, and is
            // hidden in every other case.
            if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().isInBlackList()){
                layout_black_list.setVisibility(View.VISIBLE);
            }else {
                layout_black_list.setVisibility(View.GONE);
            }

        } else {
            Uri uri = Uri.parse("android.resource://"
                    + getResources().getResourcePackageName(R.mipmap.userhead)
                    + "/"
                    + getResources().getResourceTypeName(R.mipmap.userhead)
                    + "/"
                    + getResources().getResourceEntryName(R.mipmap.userhead));
            // When logged out, the avatar is reset to the default head resource through
            // DefaultImageHelper's URI, and the name shows the logged-out label.
            image_protrait.setImageURI(DefaultImageHelper.getResourceUri(getContext(), R.mipmap.userhead));
            tv_name.setText("未登录");
            imgHint.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getVouchersUserCount())) {

            }
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getAllBanlance())) {
                // The balance reads as zero only when the stored balance is non-empty; otherwise
                // the text is left as it was.
                num_money.setText("￥ 0");
            }

        }


    }

}
