/*
 * Lets the user pick time areas for each day of a week and returns the edited week to the caller.
 * start launches it for a result, and initIntent loads the week. initViews then builds a row of
 * per-day pie charts, a scrollable list of day headers with one switch per time area, and a tabbed
 * pager of seven day fragments. Flipping a switch updates that area's selected flag in the shared
 * week and redraws every pie. Tapping a pie scrolls the list toward its day, and confirm returns
 * the week only when at least one area is selected.
 */
package com.welralio.yuebei.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.startup.App;
import com.welralio.core.view.common.PieChartView;
import com.welralio.mylibrary.SwitchButton;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.adapter.master.DayPagerAdapter;
import com.welralio.yuebei.entity.common.DayEntity;
import com.welralio.yuebei.entity.common.TimeAreaEntity;
import com.welralio.yuebei.entity.common.WeekEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择时间段的页面
 */
public class TimeAreaSelectActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    /**
     * 页面标题
     */
    private String title;
    /**
     * 默认时间信息（周数据）
     */
    private WeekEntity weekEntity;
    /**
     * Holds the header and switch rows built by addTimeAreaRows; scrollToDay indexes its children.
     */
    @Bind(R.id.layout_time_area)
    ViewGroup layoutTimeArea;
    /**
     * Holds one child per day, each with a pie chart at index 0 and a label at index 1;
     * refreshPieCharts relies on that layout.
     */
    @Bind(R.id.layout_chart)
    ViewGroup layout_chart;
    @Bind(R.id.layout_scrollview)
    ScrollView mScrollView;
    @Bind(R.id.tab_container)
    TabLayout tab_container;
    @Bind(R.id.vp_showtime)
    ViewPager vp_showtime;
    @Bind(R.id.btn_comfirm)
    Button btn_comfirm;

    private DayPagerAdapter adapter;
    /**
     * Holds seven fragments, one per pager page, each given its day's position and entity as
     * arguments.
     */
    private List<TimeAreaSelectFragment> fragments;


    /**
     * 启动当前activity
     *
     * @param activity
     */
    public static void start(Activity activity, String title, WeekEntity weekEntity) {
        // The caller receives the result under request code 111. A confirmed selection comes back
        // with result code 1 and the edited week under the same "week" key.
        Intent intent = new Intent(activity, TimeAreaSelectActivity.class);
        intent.putExtra("week", weekEntity);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, 111);
    }

    /**
     * For each day in order, appends a header row with the day name and then one row per time
     * area, showing its description and a switch seeded from the area's selected flag. The area is
     * stored as the switch's tag so the listener edits that same object. Rows are only appended,
     * so calling this twice would duplicate them.
     */
    private void addTimeAreaRows() {
        LayoutInflater inflater = LayoutInflater.from(this);
        List<DayEntity> dayEntities = weekEntity.getDayEntities();
        for (int i = 0; i < dayEntities.size(); i++) {
            DayEntity dayEntity = dayEntities.get(i);
            View headView = inflater.inflate(R.layout.list_item_time_select_head, null);
            TextView tv_head = (TextView) headView.findViewById(R.id.tv_head);
            tv_head.setText(dayEntity.getWeekOfDay());
            layoutTimeArea.addView(headView);
            List<TimeAreaEntity> timeAreas = dayEntity.getTimeAreas();
            for (int j = 0; j < timeAreas.size(); j++) {
                TimeAreaEntity timeAreaEntity = timeAreas.get(j);
                View contentView = inflater.inflate(R.layout.list_item_time_select_content, null);
                TextView tv_area_time = (TextView) contentView.findViewById(R.id.tv_area_time);
                SwitchButton sb_area_time = (SwitchButton) contentView.findViewById(R.id.sb_area_time);
                tv_area_time.setText(timeAreaEntity.getDesc());
                sb_area_time.setChecked(timeAreaEntity.isSelected());
                sb_area_time.setTag(timeAreaEntity);
                sb_area_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Reading the entity from the tag ties the listener to the row it was
                        // attached to. Every chart is then rebuilt, not just this day's.
                        TimeAreaEntity timeAreaEntity = (TimeAreaEntity) buttonView.getTag();
                        timeAreaEntity.setSelected(isChecked);
                        refreshPieCharts();
                    }
                });
                View v_line = contentView.findViewById(R.id.v_line);
                // The divider is hidden under the last area of each day so it does not run into
                // the next header.
                if (j == (timeAreas.size() - 1)) {
                    v_line.setVisibility(View.GONE);
                }
                layoutTimeArea.addView(contentView);
            }
        }
    }

    /**
     * Walks the days and the chart children in parallel by index. It must run after addPieCharts,
     * which creates one child per day in the same order.
     */
    private void refreshPieCharts() {
        List<DayEntity> dayEntities = weekEntity.getDayEntities();
        for (int j = 0; j < dayEntities.size(); j++) {
            DayEntity dayEntity = dayEntities.get(j);
            ViewGroup childAt = (ViewGroup) layout_chart.getChildAt(j);
            PieChartView pieChartView = (PieChartView) childAt.getChildAt(0);
            TextView textView = (TextView) childAt.getChildAt(1);
            textView.setText(dayEntity.getWeekOfDay());
            List<PieChartView.PieSlice> pies = createPieData(dayEntity);
            pieChartView.setData(pies);
        }
    }

    /**
     * Builds one slice per time area, each weighted 100, so every area takes an equal share of the
     * circle and only its color shows whether it is selected. For example, a day with four areas
     * and one selected draws a quarter in the selected color and three quarters in the other.
     */
    private List<PieChartView.PieSlice> createPieData(DayEntity dayEntity) {
        List<PieChartView.PieSlice> pies = new ArrayList<>();
        for (TimeAreaEntity timeAreaEntity : dayEntity.getTimeAreas()) {
            if (timeAreaEntity.isSelected()) {
                PieChartView.PieSlice pie = new PieChartView.PieSlice(100f, 0xffe15509, "");
                pies.add(pie);
            } else {
                PieChartView.PieSlice pie = new PieChartView.PieSlice(100f, 0xffe0e0e0, "");
                pies.add(pie);
            }
        }
        return pies;
    }

    private void addPieCharts() {
        // Each day gets one seventh of the usable chart width. For a 1080-pixel screen with 30
        // pixels of padding on each side, 1020 / 7 gives 145 per column, and integer division
        // drops the remainder.
        int screenWidth = ScreenUtil.getScreenWidth(App.context) - layout_chart.getPaddingLeft() - layout_chart.getPaddingRight();
        int childWidth = screenWidth / 7;
        LayoutInflater inflater = LayoutInflater.from(this);
        List<DayEntity> dayEntities = weekEntity.getDayEntities();
        // Clearing first keeps child indices aligned with day indices if the charts are rebuilt.
        layout_chart.removeAllViewsInLayout();
        for (int j = 0; j < dayEntities.size(); j++) {
            View childView = inflater.inflate(R.layout.list_item_time_select_pie_chart_item, null);
            PieChartView pieChartView = (PieChartView) childView.findViewById(R.id.pcv);
            // The day index stored as the tag tells the click listener which day to scroll to.
            pieChartView.setTag(j);
            LinearLayout.LayoutParams pieChartViewLayoutParams = (LinearLayout.LayoutParams) pieChartView.getLayoutParams();
            // The chart is made square: its side is the column width minus its own horizontal
            // margins, and its radius is half that side. With a 145 column and 10-pixel margins,
            // the side is 125 and the radius 62.
            pieChartViewLayoutParams.width = childWidth - pieChartViewLayoutParams.leftMargin - pieChartViewLayoutParams.rightMargin;
            pieChartViewLayoutParams.height = pieChartViewLayoutParams.width;
            int pieChartCircleRadius = pieChartViewLayoutParams.width / 2;
            pieChartView.setPieChartCircleRadius(pieChartCircleRadius);
            pieChartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int j = (Integer) v.getTag();
                    scrollToDay(j);
                }
            });
            LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(childWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout_chart.addView(childView, childLayoutParams);
        }
    }

    /**
     * Scrolls the list to the summed measured height of its first position * 5 children, so day 2
     * sums children 0 to 9 and day 0 scrolls to the top. That offset lands on a day's header when
     * each earlier day occupies exactly five rows, one header plus four areas. Heights are
     * measured values, so the offsets are meaningful only after the list has been laid out.
     */
    private void scrollToDay(int position) {
        int scrollY = 0;
        int countIndex = position * 5;
        if (countIndex > 0) {
            for (int i = 0; i < countIndex; i++) {
                View v = layoutTimeArea.getChildAt(i);
                scrollY = scrollY + v.getMeasuredHeight();
            }
        }
        mScrollView.smoothScrollTo(0, scrollY);
    }

    /***************************************生命周期**************************************************/
    @Override
    public void initIntent() {
        // The week from the extras replaces the field only when present. With none given, an empty
        // WeekEntity is used, so the field is non-null afterwards.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        WeekEntity weekEntity_tmp = (WeekEntity) intent.getSerializableExtra("week");
        if (weekEntity_tmp != null)
            this.weekEntity = weekEntity_tmp;
        if (weekEntity == null)
            weekEntity = new WeekEntity();
    }

    @Override
    public void initViews() {
        setTitle(title);
        setBack(true);
        // Charts must exist before refreshPieCharts fills them, because refresh only looks up
        // existing children.
        addPieCharts();
        refreshPieCharts();
        addTimeAreaRows();

        fragments = new ArrayList<>();
        // Always creates seven pages, so the week must contain at least seven day entities or
        // get(i) throws.
        for (int i = 0; i < 7; i++) {
            TimeAreaSelectFragment fragment = new TimeAreaSelectFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putSerializable("dayentity", (Serializable) weekEntity.getDayEntities().get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        int screenWidth = ScreenUtil.getScreenWidth(App.context);

        adapter = new DayPagerAdapter(getSupportFragmentManager(), this, fragments);
        vp_showtime.setAdapter(adapter);
        // setupWithViewPager takes the tab titles from the adapter. The activity also listens for
        // tab selection and moves the pager itself.
        tab_container.setupWithViewPager(vp_showtime);
        tab_container.setOnTabSelectedListener(this);
        // Keeps one page on each side of the current one alive.
        vp_showtime.setOffscreenPageLimit(1);
        vp_showtime.setCurrentItem(0);
        vp_showtime.addOnPageChangeListener(this);
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_time_area_select;
    }

    @Override
    public void initEvents() {
        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scans every area of every day. While nothing is selected, the activity stays
                // open and a toast asks the user to choose a time period instead.
                boolean hasSelected = false;
                for (int i = 0; i < weekEntity.getDayEntities().size(); i++) {
                    for (int j = 0; j < weekEntity.getDayEntities().get(i).getTimeAreas().size(); j++) {
                        if (weekEntity.getDayEntities().get(i).getTimeAreas().get(j).isSelected()) {
                            hasSelected = true;
                        }
                    }
                }
                if (hasSelected) {
                    Intent intent = new Intent();
                    intent.putExtra("week", weekEntity);
                    // The caller receives the whole week, including areas switched off, not just
                    // the selected ones.
                    setResult(1, intent);
                    finish();
                } else
                    showToast("请选择服务时间段");
            }
        });
    }

    /***************************************生命周期**************************************************/

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab taps animate the pager to the matching page.
        vp_showtime.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
