/*
 * Shows a user's orders as tabbed pages: a ViewPager filled by an OrderPagerAdapter, with a
 * TabLayout kept in sync with it, plus loading and empty overlays. initViews sets the overlays and
 * the empty-state shopping button, then builds the pager. setupData builds the pager again. Bus
 * events either set needRefresh or recompute hasOrder from stored preferences. When the fragment
 * becomes visible or resumes, needRefresh triggers a full rebuild of the pager.
 */
package com.welralio.yuebei.fragment.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.welralio.core.http.LoginManager;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.haolinju.ShopActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.adapter.haolinju.OrderPagerAdapter;
import com.welralio.yuebei.event.account.AccountFlag;
import com.welralio.yuebei.event.account.AccountFlags;
import com.welralio.yuebei.event.community.CommunityEmpty;
import com.welralio.yuebei.event.community.CommunityNone;
import com.welralio.core.request.base.EmptyRequest;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.util.WebNavigator;
import com.pixplicity.easyprefs.library.Prefs;

public class OrderFragment extends BaseFragment {

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Bind(R.id.tab_container)
    TabLayout tabContainer;
    @Bind(R.id.vp_order_status)
    ViewPager vpOrderStatus;
    OrderPagerAdapter pagerAdapter;
    @Bind(R.id.layout_loading)
    ViewGroup layout_loading;
    @Bind(R.id.layout_empty)
    ViewGroup layout_empty;

    /**
     * Recomputed from the "hasOrder" and "hasPinOrder" preferences each time an AccountFlags event
     * arrives.
     */
    private boolean hasOrder = false;
    /**
     * Set by EmptyRequest, CommunityEmpty and CommunityNone events. It is cleared only inside
     * setupAdapter.
     */
    private boolean needRefresh = false;

    @Override
    public void logVisible() {
        if (needRefresh) {
            setupAdapter();
        }
        super.logVisible();
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_order;
    }

    @Override
    public void setupData() {
        setupAdapter();
    }

    /**
     * Replaces the adapter with a new one instead of updating the old one. The tabs are then
     * re-attached so the TabLayout matches the new pages.
     */
    private void setupAdapter() {
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), context);
        vpOrderStatus.setAdapter(pagerAdapter);
        tabContainer.setupWithViewPager(vpOrderStatus);
        needRefresh = false;
    }

    @Override
    public void logGone() {
        super.logGone();
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initIntent() {
    }

    @Override
    public void initViews() {
        // All three branches hide the loading overlay. Only the logged-out branch also hides the
        // empty overlay.
        if (!LoginManager.getInstance().isLoggedIn()) {
            layout_loading.setVisibility(View.GONE);
            layout_empty.setVisibility(View.GONE);
        } else if (!hasOrder) {
            layout_loading.setVisibility(View.GONE);
        } else {
            layout_loading.setVisibility(View.GONE);
        }
        // Registering a listener makes the empty overlay clickable, so taps on it are consumed
        // instead of reaching the views behind it.
        layout_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        layout_empty.findViewById(R.id.btn_shopping_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).operateNeedLoginCheck(new Runnable() {
                    @Override
                    public void run() {
                        if (LoginManager.getInstance().isLoggedIn()) {
                            // A non-empty stored provider id opens that shop. A null or empty id
                            // opens the service application page.
                            String providerId = Prefs.getString("providersId", null);
                            if (StringUtils.isNotEmpty(providerId)) {
                                ShopActivity.start(getActivity(), providerId);
                            } else {
                                WebNavigator.openServiceApply(getActivity());
                            }

                        } else {
                            // Still not logged in: return to the home screen on tab 0.
                            HomeActivity.startWithTab(context, 0);
                        }

                    }
                });

            }
        });
        // Builds the pager the same way setupAdapter does, but leaves needRefresh unchanged.
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), context);
        vpOrderStatus.setAdapter(pagerAdapter);
        tabContainer.setupWithViewPager(vpOrderStatus);
    }

    @Override
    public void initConstants() {
    }


    public void onEvent(EmptyRequest request) {
        needRefresh = true;
    }

    public void onEvent(AccountFlags flags) {
        // Reads hasOrder before the recomputation below, so the AccountFlag posted here reflects
        // the previous event's value.
        if (hasOrder) {
            postEvent2(new AccountFlag(true));
        }
        boolean userOrderFlag = Prefs.getBoolean("hasOrder", false);
        boolean pindanFlag = Prefs.getBoolean("hasPinOrder", false);
        // Either flag is enough: for example, "hasOrder" false and "hasPinOrder" true give true.
        hasOrder = userOrderFlag || pindanFlag;
        if (userOrderFlag || pindanFlag) {
            layout_empty.setVisibility(View.GONE);
        } else {
            layout_empty.setVisibility(View.GONE);
        }

        // The loading overlay is hidden only when the account is not verified.
        if (!flags.verified) {
            layout_loading.setVisibility(View.GONE);
        }
    }

    public void onEvent(CommunityEmpty event) {
        needRefresh = true;
    }

    public void onEvent(CommunityNone event) {
        needRefresh = true;
    }

    @Override
    public void onResume() {
        // The pager is rebuilt before super.onResume runs.
        if (needRefresh) {
            setupAdapter();
        }
        super.onResume();
    }
}
