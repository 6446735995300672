/*
 * Shows seven days starting today and lets the user pick a day and an hour from a master's weekly
 * service times, then returns both to the caller. A caller launches it through start with the
 * weekly entries, and initIntent reads them back. setupData indexes them by weekday and builds one
 * date item per day with its service hours. The same date list feeds a horizontal date
 * RecyclerView and a tabbed ViewPager with one fragment per day. Tab selection keeps selectedDate
 * in step with the page, and a ServiceHourHolder event ends the activity with RESULT_OK carrying
 * that date and hour.
 */
package com.welralio.yuebei.activity.master;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.Bind;

import com.welralio.core.util.DateFormatter;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.common.MasterServiceTimeFragment;
import com.welralio.yuebei.adapter.master.MasterServiceSelectDateAdapter;
import com.welralio.yuebei.event.ServiceHourHolder;
import com.welralio.yuebei.entity.master.MasterServiceTimeEntity;
import com.welralio.yuebei.entity.master.ServiceDateItemEntity;
import com.welralio.yuebei.entity.master.ServiceHourItemEntity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterServiceTimeSelectActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{

    /**
     * The context is cast to Activity so the result returns to it under requestCode. The list's
     * runtime class must implement Serializable, as ArrayList does, or the cast throws
     * ClassCastException.
     */
    public static void start(Context context, int requestCode, List<MasterServiceTimeEntity> masterServiceTimes){
        Intent intent = new Intent(context, MasterServiceTimeSelectActivity.class);
        intent.putExtra("EXTRA_MASTER_SERVICE_TIME", (Serializable) masterServiceTimes);
        for (MasterServiceTimeEntity t:masterServiceTimes){
        }
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Bind(R.id.recycler_view_date)
    RecyclerView recyclerViewDate;
    @Bind(R.id.recycler_view_time)
    RecyclerView recyclerViewTime;
    @Bind(R.id.tab_container)
    TabLayout tab_container;
    @Bind(R.id.vp_showtime)
    ViewPager vp_showtime;

    /**
     * The pager adapter and its fragments share index order with dateItems, so a tab position
     * picks the date item and fragment at the same index.
     */
    private ServiceDatePagerAdapter pagerAdapter;
    private List<MasterServiceTimeFragment> fragments;

    List<MasterServiceTimeEntity> masterServiceTimes;
    private List<ServiceDateItemEntity> dateItems = new ArrayList<>();
    MasterServiceSelectDateAdapter adapter;
    Map<Integer, ServiceDateItemEntity> dateItemsByWeekDay = new HashMap<>();
    /**
     * Maps weekday number, 1 for Monday through 7 for Sunday, to the master's time entry for that
     * day.
     */
    Map<Integer, MasterServiceTimeEntity> timesByWeekDay = new HashMap<>();
    private List<ServiceHourItemEntity> hourItems = new ArrayList<>();
    /**
     * This is the date reported in onEvent. It is set to the first item in setupData and then to
     * each selected tab's item.
     */
    private ServiceDateItemEntity selectedDate;

    /**
     * Each entry's week string is parsed as an int, so a non-numeric value throws
     * NumberFormatException. When two entries share a weekday the later one wins, though fillHours
     * still reads every entry in the list.
     */
    private void indexTimesByWeek() {
        for (MasterServiceTimeEntity t : masterServiceTimes) {
            int weekDay = Integer.valueOf(t.getWeek());
            timesByWeekDay.put(weekDay, t);
        }
    }

    /**
     * Marks every whole hour from the start hour to the end hour inclusive and ignores minutes:
     * begin "09:30" with end "18:00" puts keys 9 through 18. Weekdays are compared as strings, so
     * an entry's week must match the "1" to "7" text set by buildDates.
     */
    private void fillHours(ServiceDateItemEntity entity, List<MasterServiceTimeEntity> time){
        for (MasterServiceTimeEntity masterServiceTimeEntity : time) {
            if (masterServiceTimeEntity.getWeek().equals(entity.getWeekDay())) {
                String[] start = masterServiceTimeEntity.getBegin().split(":");
                String[] end = masterServiceTimeEntity.getEnd().split(":");
                int startHour = Integer.valueOf(start[0]);
                int endHour = Integer.valueOf(end[0]);
                for (int i = startHour; i <= endHour; i++) {
                    entity.getHourSparseArray().put(i, i);
                }
            }
        }
    }

    private void buildDates() {
        Calendar calendar = Calendar.getInstance();
        // Stepping back one day lets the increment at the top of the loop make the first item
        // today and the seventh today plus six.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            ServiceDateItemEntity entity = new ServiceDateItemEntity();
            // Formatting as yyyy-MM-dd and dropping the first five characters leaves the MM-dd
            // part.
            entity.setDate(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()).substring(5));
            entity.setYear(String.valueOf(calendar.get(Calendar.YEAR)));
            entity.setLiteDate(DateFormatter.formatDayLabel(calendar, "EEE"));
            // The calendar is cloned because the same instance keeps advancing in the loop.
            entity.setCalendar((Calendar) calendar.clone());
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1; // get day of week returns 1,2,3, 1 is sunday
            if (weekDay<1){weekDay = weekDay+7;} // 星期天是1 ，星期一是2，所以要减1 最后星期天变成7，星期1变为1
            // A date counts as a service date only when timesByWeekDay holds an entry under the
            // same 1 to 7 number.
            entity.setServiceDate(timesByWeekDay.get(weekDay) != null);
            entity.setWeekDay(String.valueOf(weekDay));
            fillHours(entity, masterServiceTimes);
            dateItems.add(entity);
        }
        // This is flagged before setupData sorts the list, while index 0 is still the current day.
        dateItems.get(0).setToday(true);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        vp_showtime.setCurrentItem(tab.getPosition(), true);
        // Position indexes dateItems and fragments directly, so both lists must stay in tab order.
        selectedDate = dateItems.get(tab.getPosition());
        fragments.get(tab.getPosition()).setToday(selectedDate.isToday());
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    @Override
    public int bringContentViewId() {
        return R.layout.activity_master_service_time_select;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {
        if (getIntent() != null) {
            // This stays null when there is no intent, and setupData dereferences it, so the extra
            // must be present before setupData runs.
            masterServiceTimes = (List<MasterServiceTimeEntity>) getIntent().getSerializableExtra("EXTRA_MASTER_SERVICE_TIME");
        }
    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("可预约时间");
        recyclerViewDate.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter holds the same dateItems list that setupData fills later, so
        // notifyDataSetChanged there shows the built dates.
        adapter = new MasterServiceSelectDateAdapter(context, dateItems);
        recyclerViewDate.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
    }

    /**
     * Handles a chosen hour by sending selectedDate and the event's hour back under the two result
     * keys and closing, which delivers them to the activity that called start.
     */
    public void onEvent(ServiceHourHolder holder) {
        Intent intent = new Intent();
        intent.putExtra("RESULT_DATA_DATE_KEY", selectedDate);
        Log.i("demo_user", "do this  - - event ---    " + holder.serviceHour.getTime() );
        intent.putExtra("RESULT_DATA_HOUR_KEY", holder.serviceHour);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void setupData() {
        indexTimesByWeek();  //先把所有的时间按星期几存起来
        buildDates();  //再根据有的时间来设置当天所有时间为true
        // Sorting runs before the fragments and pager are built, so both take the sorted order.
        // The loop below expects exactly the seven items buildDates adds.
        Collections.sort(dateItems);
        adapter.notifyDataSetChanged();
        // 下面是时间显示内容==============================================
        fragments = new ArrayList<MasterServiceTimeFragment>();
        for (int i=0; i<7; i++){
            MasterServiceTimeFragment fragment = new MasterServiceTimeFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("content_list",dateItems.get(i));
            bundle.putInt("key_position",i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new ServiceDatePagerAdapter(getSupportFragmentManager(), dateItems, fragments);
        vp_showtime.setAdapter(pagerAdapter);
        tab_container.setupWithViewPager(vp_showtime);
        // This is registered after setupWithViewPager so that this activity's onTabSelected
        // handles tab changes, moving the pager and updating selectedDate.
        tab_container.setOnTabSelectedListener(this);
        tab_container.getTabAt(0).select();
        vp_showtime.setOffscreenPageLimit(1);
        vp_showtime.setCurrentItem(0);
        // selectedDate is set directly so onEvent has a date even if no tab callback has run.
        selectedDate =  dateItems.get(0);
        for (int i = 0; i < 24; i++) {
            // Builds 24 labels from "00:00" to "23:00", so hour 7 becomes "07:00".
            String time = String.format("%02d:00", i );
            ServiceHourItemEntity hourItemEntity = new ServiceHourItemEntity();
            hourItemEntity.setTime(time);
            hourItemEntity.setHour(i);
            hourItems.add(hourItemEntity);
        }
        // Highlights the first date in the list once it has been filled.
        if (adapter.getItemCount() > 0) {
            adapter.selectDate(0);
        }

    }
}
