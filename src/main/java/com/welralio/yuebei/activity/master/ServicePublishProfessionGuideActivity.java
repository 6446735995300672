/*
 * Guides a user toward publishing a service with a single-image MyAutoView pager, previous and
 * next arrows, and a button. The button checks the stored profile. If name, age, description or
 * sex is empty, it opens EditMyInfoActivity; otherwise it opens SendServiceActivity with an empty
 * serviceId. Either way, this screen finishes. initConstants builds the image list before
 * initViews hands it to the pager. onPause and onDestroy switch the roll timer off whenever it is
 * running. A TalentPlaceholder event sends the user to SkillServicePublishActivity instead.
 */
package com.welralio.yuebei.activity.master;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.autoviewlib.MyAutoView;
import com.welralio.core.startup.App;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.mime.EditMyInfoActivity;
import com.welralio.yuebei.entity.common.UserInfoEntity;
import com.welralio.yuebei.event.TalentPlaceholder;
import com.welralio.yuebei.session.UserManager;

import java.util.ArrayList;
import java.util.List;

public class ServicePublishProfessionGuideActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.view_pager)
    MyAutoView viewPager;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.iv_pre)
    ImageView ivPre;
    @Bind(R.id.bt_profession)
    Button btProfession;
    private final int invalidId = -1;

    /**
     * Image sources for the pager. initConstants replaces this list, and it must do so before
     * initViews passes the list to the pager.
     */
    List<String> imageUrls = new ArrayList<String>();

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, ServicePublishProfessionGuideActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_service_profession_guide;
    }

    @OnClick(R.id.bt_profession)
    public void bt_profession() {
        // getUserInfo must return a non-null profile here, because its fields are read without a
        // check. TextUtils.isEmpty treats a null field as empty.
        UserInfoEntity userInfoEntity = UserManager.getInstance().getUserInfo();
        if (TextUtils.isEmpty(userInfoEntity.getMemberName()) || TextUtils.isEmpty(userInfoEntity.getMemberAge()) || TextUtils.isEmpty(userInfoEntity.getMemberDescribe()) || TextUtils.isEmpty(userInfoEntity.getMemberSex())) {
            EditMyInfoActivity.start(this, "1");
            finish();
        } else {
            Intent intent = new Intent(this, SendServiceActivity.class);
            intent.putExtra("serviceId", "");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void initIntent() {
    }

    @Override
    public void initConstants() {
        imageUrls = new ArrayList<String>();
        imageUrls.add("res:///2130903681");
    }

    @Override
    public void initViews() {

        setBack(R.mipmap.icon_index_delete);
        setTitle("发布服务");

        // Both indicator drawables are the same transparent shape, so no page indicator is
        // visible.
        viewPager.setNormalDrawable(ContextCompat.getDrawable(App.context, R.drawable.transparent_shape));
        viewPager.setSelectedDrawable(ContextCompat.getDrawable(App.context, R.drawable.transparent_shape));
        viewPager.setAutoRollTime(-1l);
        viewPager.setDataForUrl(imageUrls);
        // initViews calls switchAutoRoll once here, and the pause and destroy hooks call it again
        // only while getTimerIsRun is true.
        viewPager.switchAutoRoll();
    }

    @Override
    public void initEvents() {
        // The arrows use this activity as their listener and are handled in onClick. The button is
        // wired by the binder instead.
        ivNext.setOnClickListener(this);
        ivPre.setOnClickListener(this);
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onClick(View v) {
        // Only the two arrow ids are handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.iv_next:
                viewPager.showNext();
                break;
            case R.id.iv_pre:
                viewPager.showPrevious();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (viewPager.getTimerIsRun()) {
            viewPager.switchAutoRoll();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The running check keeps switchAutoRoll from being called on a timer that is already
        // stopped. The same check guards onDestroy.
        if (viewPager.getTimerIsRun()) {
            viewPager.switchAutoRoll();
        }
        super.onPause();
    }

    /**
     * Handles a TalentPlaceholder event by opening the skill publish screen and closing this
     * guide.
     */
    public void onEvent(TalentPlaceholder event) {
        SkillServicePublishActivity.launchPublish(this);
        finish();
    }
}
