/*
 * Tabbed screen whose custom title bar holds a TabLayout that drives a SwitchAbleViewPager filled
 * by OnlineOfflineTabAdapter. start passes the page to open, and initViews builds the title, links
 * the tabs to the pager, gives each tab a custom view and moves to that page. A flag stored in
 * HintPrefs shows a tag on the second tab; selecting that tab hides the tag and clears the flag.
 * TabSelectedListener recolours tab titles as the selection moves.
 */
package com.welralio.yuebei.activity.master;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.view.common.SwitchAbleViewPager;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.adapter.master.OnlineOfflineTabAdapter;
import com.welralio.yuebei.event.address.BooleanHolder;
import com.welralio.yuebei.prefs.HintPrefs;

/**
 * 管理服务
 */
public class ManagmentServiceActivity extends BaseActivity {
    TabLayout tabContainer;
    OnlineOfflineTabAdapter adapter;
    ImageView addButton;
    ImageView backButton;
    TextView tagView;
    @Bind(R.id.vp_order)
    SwitchAbleViewPager vpOrder;

    /**
     * Page index read from the "ManagmentPosi" extra, 0 when the extra is absent. It is applied at
     * the end of initViews.
     */
    private int initialPosition;

    @Override
    protected String statisticsPageName() {
        return "管理服务";
    }

    public static void start(Context context, int position) {
        Intent i = new Intent(context, ManagmentServiceActivity.class);
        i.putExtra("ManagmentPosi", position);
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_managment_service;
    }

    @Override
    public void initIntent() {
        initialPosition = getIntent().getIntExtra("ManagmentPosi", 0);
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {

        // The tab bar and both buttons live in this inflated title layout, not in the bound
        // content view. addButton and backButton stay null until this code runs, so initEvents
        // depends on initViews having run first.
        View titleView = View.inflate(context, R.layout.title_management_service_tab, null);

        setTitleMine(titleView);

        tabContainer = (TabLayout) titleView.findViewById(R.id.tab_container);
        addButton = (ImageView) titleView.findViewById(R.id.management_service_add);

        backButton = (ImageView) titleView.findViewById(R.id.management_service_back);

        adapter = new OnlineOfflineTabAdapter(getSupportFragmentManager(), context);

        vpOrder.setAdapter(adapter);
        vpOrder.setScrollble(true);

        // setupWithViewPager creates the tabs from the adapter's pages, so getTabCount in the loop
        // below is only meaningful after this call.
        tabContainer.setupWithViewPager(vpOrder);

        tabContainer.setTabMode(TabLayout.MODE_FIXED);


        // The adapter's custom views provide the tv_title and tv_tag children that the hint code
        // and TabSelectedListener look up. A tab left without one would make getCustomView return
        // null there.
        for (int i = 0; i < tabContainer.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabContainer.getTabAt(i);
            tabAt.setCustomView(adapter.createTabView(i));
        }

        // Show the hint tag on the second tab while a hint is pending
        if (HintPrefs.getInstance().isHaveHint()) {
            // Requires at least two tabs, since getTabAt(1) returns null otherwise.
            tagView = (TextView) tabContainer.getTabAt(1).getCustomView().findViewById(R.id.tv_tag);
            tagView.setVisibility(View.VISIBLE);
        }
        // Installed only after every tab has its custom view, because the listener reads
        // getCustomView on every selection change. It builds on ViewPagerOnTabSelectedListener and
        // is given vpOrder, so choosing a tab still moves the pager.
        tabContainer.setOnTabSelectedListener(new TabSelectedListener(vpOrder));
        // Runs after the listener is in place. With initialPosition 1, the page change selects the
        // second tab through the pager link, which runs onTabSelected, recolours it and clears the
        // hint. With 0 the page does not change, so the first tab keeps the colour from its
        // layout.
        vpOrder.setCurrentItem(initialPosition);
        postEvent(new BooleanHolder(false));
    }

    @Override
    public void initEvents() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServicePublishProfessionGuideActivity.start(context);
            }
        });
    }


    @Override
    public void setupData() {
        checkBacklistAndShowDialog();
    }


    /**
     * An inner class, so that it can reach tabContainer, tagView and postEvent of the enclosing
     * activity.
     */
    public class TabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {

        public TabSelectedListener(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            super.onTabSelected(tab);

            TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
            // #e25409 marks the selected title and #acacac an unselected one. Both methods must
            // look up the same tv_title id.
            title.setTextColor(Color.parseColor("#e25409"));


            // The Tab object is compared with getTabAt(1) to recognise the second tab. Clearing
            // the stored hint here keeps the tag hidden on the next launch as well.
            if (tab == tabContainer.getTabAt(1)) {
                postEvent(new BooleanHolder(false));
                tagView = (TextView) tabContainer.getTabAt(1).getCustomView().findViewById(R.id.tv_tag);
                tagView.setVisibility(View.GONE);
                HintPrefs.getInstance().setHaveHint(false);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            super.onTabUnselected(tab);

            TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
            title.setTextColor(Color.parseColor("#acacac"));
        }
    }
}
