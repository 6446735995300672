/*
 * Shows one member's profile header above a talent list fragment for that same member. start puts
 * memberId into the intent, and initIntent reads it back. initViews adds
 * TalentListFragmentActivity into ll_root. setupData calls loadPersonalInfo, whose success
 * callback passes the parsed UserInfoEntity to showUserInfo to fill the bound views. memberId must
 * be read by initIntent before initViews and setupData use it.
 */
package com.welralio.yuebei.activity.master;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.lankton.flowlayout.FlowLayout;

import com.welralio.core.activity.base.BaseFragmentActivity;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.common.UserInfoEntity;
import com.welralio.yuebei.fragment.community.TalentListFragmentActivity;
import com.welralio.yuebei.util.TagViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

public class ServiceListActivity extends BaseFragmentActivity {
    /**
     * Id of the member being shown. It is taken from the "memberId" extra and used for both the
     * fragment and the profile request. It is null when the extra is absent.
     */
    private String memberId;

    @Bind(R.id.other_image_protrait)
    SimpleDraweeView ivAvatar;

    @Bind(R.id.ll_head)
    public RelativeLayout linearLayout;

    @Bind(R.id.other_name)
    TextView tvName;

    @Bind(R.id.item_image_sex)
    TextView img_sex;

    @Bind(R.id.img_back)
    ImageView img_back;

    @Bind(R.id.tv_attestation)
    TextView tvAttestation;

    @Bind(R.id.fl_attestation_list)
    FlowLayout flowLayout;

    /**
     * Profile from the latest successful request. It is null when the response carried no target.
     */
    private UserInfoEntity userInfo;
    private int[] tagColors = new int[]{R.color.main_near_daren, R.color.main_biaoqian_two, R.color.main_biaoqian_three};

    /**
     * mContext must be an Activity, because it is cast to one to play the slide-in transition
     * after the screen is started.
     */
    public static void start(Context mContext, String memberId) {
        Intent intent = new Intent(mContext, ServiceListActivity.class);
        intent.putExtra("memberId", memberId);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_servicelist;
    }

    @Override
    public void initIntent() {
        memberId = getIntent().getStringExtra("memberId");
    }

    @Override
    public void initConstants() {
    }

    @Override
    public void initViews() {
        // The layout supplies its own header with a back image, so the base title bar is hidden.
        // The fragment gets the same memberId and null as its second argument.
        hideTitleBar();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.ll_root, TalentListFragmentActivity.newInstance(memberId, null));
        ft.commit();

    }

    @Override
    public void initEvents() {
    }

    @Override
    public void setupData() {
        loadPersonalInfo(memberId);
    }

    /**
     * Enters the loading state, then requests the profile with memberId as the only parameter. The
     * anonymous BaseHttpResponse tells the client to parse the data as UserInfoEntity. Errors go
     * to refreshError, and results go to showUserInfo.
     */
    public void loadPersonalInfo(String memberId) {
        setLoadingState();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        ApiClient.request(ApiRequestCode.requestPersonalInfo, map, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return UserInfoEntity.class;
            }
        }, 1, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                refreshError(errorCode, msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                refreshSuccess(false);
                userInfo = (UserInfoEntity) response.getTarget();
                //更新界面
                if (userInfo != null) {
                    showUserInfo(userInfo);
                }
                // The flag is true only when the response carried no profile. In that case
                // showUserInfo was skipped and the header keeps its earlier content.
                refreshSuccess(userInfo == null);
            }
        });
    }

    /**
     * Fills the header from a non-null profile. Sex "0" picks the male icon, and any other value
     * picks the female icon. The age gets the suffix 后, so "90" is shown as "90后".
     */
    private void showUserInfo(UserInfoEntity userInfo) {
        ImageLoader.display(userInfo.getIconUrl(), ivAvatar);
        tvName.setText(userInfo.getMemberName());
        if (userInfo.getMemberSex().equals("0")) {
            img_sex.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.male_iconn, 0, 0, 0);
        } else {
            img_sex.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.female_iconn, 0, 0, 0);
        }
        img_sex.setText(userInfo.getMemberAge() + "后");
        // Category "0" hides the badge, and any other value shows it as 已认证. The text is set even
        // when the badge is hidden.
        if (userInfo.getMemberCategory().equals("0")) {
            tvAttestation.setVisibility(View.GONE);
            tvAttestation.setText("未认证");
        } else {
            tvAttestation.setVisibility(View.VISIBLE);
            tvAttestation.setText("已认证");
        }

        // Tags arrive as one space-separated string, so "a b" adds two tags and "a" adds one. Both
        // branches clear flowLayout first, so a reload does not duplicate tags. When the tags are
        // empty or null, whatever flowLayout already shows is left as it is.
        if (!TextUtils.isEmpty(userInfo.getMemberTags())) {
            if (userInfo.getMemberTags().contains(" ")) {
                String[] tags = userInfo.getMemberTags().split(" ");
                flowLayout.removeAllViews();
                for (int i = 0; i < tags.length; i++) {
                    TagViewUtil.addTag(this, flowLayout, tags[i], R.drawable.other_member_white);
                }
            } else {
                flowLayout.removeAllViews();
                TagViewUtil.addTag(this, flowLayout, userInfo.getMemberTags(), R.drawable.other_member_white);
            }
        }

        // Back closes the screen. This listener is attached only once a profile has been shown.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
