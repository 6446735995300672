/*
 * Shows the user's talent certification state and lets them open its details. initViews sets a
 * default avatar, wires the certification row to the info screen, and requests the member detail.
 * The response is stored in attestationEntity, saved to EntityCache, and drawn by
 * updateAttestationState. An AddressSignal event repeats the request. When the screen is opened
 * from a notification, initConstants cancels that notification and posts two reset events.
 */
package com.welralio.yuebei.activity.mime.personattestation;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.startup.App;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.EventBus;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.address.AddressSignal;
import com.welralio.yuebei.event.community.ClearNotificationEvent;
import com.welralio.yuebei.event.community.CommunityCountEvent;
import com.welralio.yuebei.entity.mime.PersonNattestationEntity;
import com.welralio.yuebei.session.EntityCache;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonNattestationMainActivity extends BaseActivity {

    @Bind(R.id.personpre_img)
    SimpleDraweeView personpre_img;
    @Bind(R.id.ll_attestation)
    LinearLayout ll_attestation;
    @Bind(R.id.attestationstate_img)
    ImageView attestationstate_img;
    @Bind(R.id.attestationstate_tx)
    TextView attestationstate_tx;

    /**
     * Detail from the most recent successful request. It stays null until the first response
     * arrives, so a tap on the row before then passes null to the info screen.
     */
    private PersonNattestationEntity attestationEntity;

    private String notifyType;
    private int notifyId;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_presonnatesttation;
    }

    @Override
    public void initIntent() {
        // Defaults to 0 when the extra is absent, and initConstants treats 0 as not opened from a
        // notification.
        notifyId = getIntent().getIntExtra("NOTIFI_ID", 0);
        notifyType = getIntent().getStringExtra("NOTIFI_TYPE");
    }

    @Override
    public void initViews() {
        setTitle("");
        setBack(true);

        ll_attestation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over whatever entity is loaded at the moment of the tap, which may still
                // be null.
                Intent intent = new Intent(PersonNattestationMainActivity.this, PersonNattestationInfoActivity.class);
                intent.putExtra("personNattestationEntity", attestationEntity);
                startActivity(intent);
            }
        });

        //人才认证头像默认
        personpre_img.setBackgroundResource(R.mipmap.my_personal_name);
        // The default avatar is set before the request so something shows until
        // updateAttestationState runs on a successful response.
        loadTalentMemberDetail();
    }



    public static void start(Context context) {
        Intent intent = new Intent(context, PersonNattestationMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Handler for AddressSignal events; it refetches so the displayed state follows the latest
     * server data.
     */
    public void onEvent(AddressSignal event){
        loadTalentMemberDetail();
    }
    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {
    }

    @Override
    public void initConstants() {
        //清除信息
        if (notifyId != 0) {
            // cancel matches on both the tag notifyType and the id notifyId, so both extras must
            // equal the values the notification was posted with.
            NotificationManager notificationManager = (NotificationManager) App.context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notifyType, notifyId);
            // Posts a CommunityCountEvent of 0 and a ClearNotificationEvent built from "0" and 0
            // for any subscribers on the bus.
            EventBus.getInstance().post(new CommunityCountEvent(0));
            EventBus.getInstance().post(new ClearNotificationEvent("0",0));
        }
    }

    /**
     *    加载人才认证信息
     */
    public void loadTalentMemberDetail() {
        // Both callbacks dismiss this dialog, so any finished request closes it.
        showProgressDialog();
        // No parameters are sent; the anonymous BaseHttpResponse names the class the data is
        // parsed into, which getTarget returns later.
        ApiClient.request(ApiRequestCode.requestTalentMemberDetail, null, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return PersonNattestationEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String message) {
                dismissProgressDialog();
                showToast(message);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                dismissProgressDialog();
                // The cast depends on getTargetDataClass above returning PersonNattestationEntity.
                attestationEntity = (PersonNattestationEntity)response.getTarget();
                EntityCache.getInstance().savePersonNattestation(attestationEntity);
                updateAttestationState();
            }
        });
    }

    /**
     * A null entity changes nothing. If isApply is "0", it shows the warning icon, grey "not
     * certified" text and the default avatar. Otherwise the ID card front image loads into the
     * avatar. Status "1" then shows the waiting icon with orange "under review", "2" the pass icon
     * with green "certified", and "3" the warning icon with red "not passed". Any other status
     * leaves the state icon and text as they were.
     */
    private void updateAttestationState() {
        if(attestationEntity!=null) {
            // equals is called on the server values, so getTalentMember and getIsApply (and
            // getStatus below) must return non-null here.
            if (attestationEntity.getTalentMember().getIsApply().equals("0")) {
                attestationstate_img.setImageResource(R.mipmap.my_personal_warn);
                personpre_img.setBackgroundResource(R.mipmap.my_personal_name);
                attestationstate_tx.setText("未认证");
                attestationstate_tx.setTextColor(Color.parseColor("#999999"));

            } else {
                ImageLoader.load(attestationEntity.getTalentMember().getIdCardFrontal(), personpre_img);
                if (attestationEntity.getTalentMember().getStatus().equals("1")) {
                    attestationstate_img.setImageResource(R.mipmap.my_personal_wait);
                    attestationstate_tx.setText("审核中");
                    attestationstate_tx.setTextColor(Color.parseColor("#FF9800"));

                } else if (attestationEntity.getTalentMember().getStatus().equals("2")) {
                    attestationstate_img.setImageResource(R.mipmap.my_personal_pass);
                    attestationstate_tx.setTextColor(Color.parseColor("#4CAF50"));
                    attestationstate_tx.setText("已认证");

                } else if (attestationEntity.getTalentMember().getStatus().equals("3")) {
                    attestationstate_tx.setText("认证未通过");
                    attestationstate_tx.setTextColor(Color.parseColor("#E53935"));
                    attestationstate_img.setImageResource(R.mipmap.my_personal_warn);
                }
            }
        }

    }
}
