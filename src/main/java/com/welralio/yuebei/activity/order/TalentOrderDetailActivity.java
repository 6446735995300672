/*
 * Shows a talent service order's detail by loading it through TalentOrderPresenter and hosting a
 * fragment chosen by member type. initIntent reads the order id and an optional notification id
 * and tag. initConstants attaches the presenter and, when the screen is opened with a notification
 * id, cancels that notification and posts reset events. showDetail takes the loaded entity and
 * replaces detail_fragment with TalentOrderDetailFragment for member type "0" or
 * MerchantTalentOrderDetailFragment for "1".
 */
package com.welralio.yuebei.activity.order;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ScrollView;

import butterknife.Bind;

import com.welralio.core.startup.App;
import com.welralio.core.util.EventBus;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.event.account.AccountEmpty;
import com.welralio.yuebei.event.account.AccountNone;
import com.welralio.yuebei.event.community.ClearNotificationEvent;
import com.welralio.yuebei.event.community.CommunityCountEvent;
import com.welralio.yuebei.entity.master.TalentServiceOrderDetail;
import com.welralio.yuebei.fragment.order.MerchantTalentOrderDetailFragment;
import com.welralio.yuebei.fragment.order.TalentOrderDetailFragment;
import com.welralio.yuebei.order.TalentOrderPresenter;

//达人订单详情
public class TalentOrderDetailActivity extends BaseActivity {

    @Bind(R.id.layout_root)
    ScrollView layoutRoot;

    private String orderId;
    /**
     * Public field; it is created in initConstants and set to null in onDestroy, so callers must
     * not use it after destruction.
     */
    public TalentOrderPresenter presenter;
    private int notificationId;
    private String notificationType;

    public static void start(Context context, String orderId) {
        Intent i = new Intent(context, TalentOrderDetailActivity.class);
        i.putExtra("orderId", orderId);

        // The next line casts context to Activity; any other Context throws ClassCastException
        // after the activity has already been started.
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.talent_orderdetail_activity;
    }

    @Override
    public void initIntent() {
        orderId = getIntent().getStringExtra("orderId");
        // 0 means the screen was not opened from a notification, and is also the value when the
        // extra is absent.
        notificationId = getIntent().getIntExtra("NOTIFI_ID", 0);
        notificationType = getIntent().getStringExtra("NOTIFI_TYPE");
    }

    @Override
    public void initConstants() {
        if (presenter == null) {
            presenter = new TalentOrderPresenter();
            presenter.attachView(this);
        }
        if (notificationId != 0) {
            NotificationManager nm = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels by tag and id, so the tag must match the one used when the notification was
            // posted; a null tag matches a notification posted without a tag.
            nm.cancel(notificationType, notificationId);
            EventBus.getDefault().post(new CommunityCountEvent(0));
            EventBus.getDefault().post(new ClearNotificationEvent("3", 0));
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {

        setBack(true);
        setTitle("订单详情");

    }

    @Override
    public void setupData() {
        presenter.loadTalentOrderDetail(orderId);
    }

    public void showDetail(TalentServiceOrderDetail detailEntity) {
        // Called before the null check, so refreshSuccess sees every load, including a null
        // result, which then returns without touching fragments.
        refreshSuccess(detailEntity == null);
        if (detailEntity == null) {
            return;
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("skillEntity", detailEntity);
        bundle.putString("orderId", orderId);
        // Any member type other than "0" or "1" commits nothing and leaves the current fragment in
        // place.
        switch (detailEntity.getMemberType()) {
            case "0": {
                TalentOrderDetailFragment talentDetailFragment = new TalentOrderDetailFragment();
                talentDetailFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.detail_fragment, talentDetailFragment);
                fragmentTransaction.commit();
                break;
            }
            case "1": {
                MerchantTalentOrderDetailFragment orderDetailFragment = new MerchantTalentOrderDetailFragment();
                orderDetailFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.detail_fragment, orderDetailFragment);
                fragmentTransaction.commit();
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the detail reflects changes made on screens opened from it.
        presenter.loadTalentOrderDetail(orderId);
    }

    /**
     * EventBus handlers: an AccountEmpty event closes the screen, while AccountNone reloads the
     * detail through setupData.
     */
    public void onEvent(AccountEmpty event) {
        finish();
    }

    public void onEvent(AccountNone emptyEvent) {
        setupData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter = null;
    }
}
