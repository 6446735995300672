/*
 * Shows the bookable hours of one service date as tappable labels, grouped into four time-of-day
 * sections. initViews reads the date from the fragment arguments and has loadHours sort each hour
 * into the night, morning, afternoon or evening list. It then renders each non-empty list into its
 * FlowLayout and hides the empty sections. A tap posts a ServiceHourHolder for that hour on the
 * shared EventBus, unless the fragment is marked as today and the hour is not later than the hour
 * captured when the views were built; in that case a toast is shown instead. If no section has any
 * hour, the empty image is shown. onDetach clears the four lists, so a later initViews on the same
 * instance starts from empty groups.
 */
package com.welralio.yuebei.activity.common;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.lankton.flowlayout.FlowLayout;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.util.EventBus;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.event.ServiceHourHolder;
import com.welralio.yuebei.entity.master.ServiceDateItemEntity;
import com.welralio.yuebei.entity.master.ServiceHourItemEntity;
import com.welralio.yuebei.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 服务时间选择
 *
 */
public class MasterServiceTimeFragment extends BaseFragment {

    /**
     * 服务日期实体
     */
    private ServiceDateItemEntity dateItem;
    /** 是否为今天的时间选择器*/
    private boolean today = true;//默认为今天
    /** 数据是否为空*/
    private boolean empty = true; //空数据

    @Bind(R.id.rcv_time)
    RecyclerView rcv_time;

    /**
     * ll_first and flow_layout hold the night section (hours 0–8). The second, third and four
     * pairs hold morning (9–12), afternoon (13–17) and evening (18–23), matching the lists each is
     * filled from in initViews.
     */
    @Bind(R.id.ll_first)
    LinearLayout ll_first;
    @Bind(R.id.flow_layout)
    FlowLayout flow_layout;

    @Bind(R.id.ll_second)
    LinearLayout ll_second;
    @Bind(R.id.flow_layout_second)
    FlowLayout flow_layout_second;

    @Bind(R.id.ll_third)
    LinearLayout ll_third;
    @Bind(R.id.flow_layout_third)
    FlowLayout flow_layout_third;

    @Bind(R.id.ll_four)
    LinearLayout ll_four;
    @Bind(R.id.flow_layout_four)
    FlowLayout flow_layout_four;

    /**
     * Made visible only when all four hour lists were empty after loadHours.
     */
    @Bind(R.id.iv_empty)
    ImageView iv_empty;

    /**
     * Hour of day (0–23) taken once in initViews. Tap checks compare against this snapshot, so it
     * does not advance while the fragment stays open.
     */
    private int currentHour;

    /**
     * Copied from the "key_position" argument in initViews.
     */
    private int position = 0;


    /**
     * The click listeners read this field at tap time, so a value set after initViews still
     * changes whether past hours are refused.
     */
    public void setToday(boolean today) {
        this.today = today;
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_servicetime;
    }

    @Override
    public void initConstants() {
    }

    @Override
    public void initIntent() {
    }

    @Override
    public void initViews() {
        currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // Requires fragment arguments that hold a ServiceDateItemEntity under "content_list". If
        // the arguments are missing, this line throws a NullPointerException; if only the key is
        // missing, loadHours throws one on its first call to getHourSparseArray.
        dateItem = getArguments().getParcelable("content_list");
        position = getArguments().getInt("key_position");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Must run before the sections below, because they only read the four lists that it fills.
        loadHours(dateItem);

        // One params object is shared by every label added to all four flows: left margin 15 raw
        // pixels, top and right margins 10 dp, bottom margin 0.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, ScreenUtil.dpToPx(context, 10), ScreenUtil.dpToPx(context, 10), 0);

        // Each section follows the same pattern. It shows its container, adds one label per hour
        // in list order, then clears empty. A section with no hours is set to GONE, so its
        // container takes no space.
        if (nightHours.size() != 0) {
            ll_first.setVisibility(View.VISIBLE);

            for (final ServiceHourItemEntity entity : nightHours) {
                TextView tv = new TextView(context);
                tv.setText(entity.getTime());
                tv.setBackgroundResource(R.drawable.shape_of_time_bg);
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(ScreenUtil.dpToPx(context, 6), ScreenUtil.dpToPx(context, 4),
                        ScreenUtil.dpToPx(context, 6), ScreenUtil.dpToPx(context, 4));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("ServiceTimeLog","do this 1-today " + today);
                        // Example: with today true and currentHour 14, tapping 14:00 or earlier
                        // shows the toast and tapping 15:00 posts the event. When today is false,
                        // every hour is posted.
                        if (today && ( entity.getHour() <= currentHour)){
                            ToastUtil.show2("亲，服务时间点已经过了哦");
                        } else {
                            EventBus.getInstance().post(new ServiceHourHolder(entity));
                        }
                    }
                });
                flow_layout.addView(tv, params);
            }
            if (empty) {
            }
            empty = false;
        } else {
            ll_first.setVisibility(View.GONE);
        }

        // Morning list, hours 9–12, built the same way as the night section.
        if (morningHours.size() != 0) {

            ll_second.setVisibility(View.VISIBLE);

            for (final ServiceHourItemEntity entity : morningHours) {
                TextView tv = new TextView(context);
                tv.setText(entity.getTime());
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(ScreenUtil.dpToPx(context, 6), ScreenUtil.dpToPx(context, 4),
                        ScreenUtil.dpToPx(context, 6), ScreenUtil.dpToPx(context, 4));
                tv.setBackgroundResource(R.drawable.shape_of_time_bg);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("ServiceTimeLog","do this 2-today " + today);
                        if (today && (entity.getHour() <= currentHour)){
                            ToastUtil.show2("亲，服务时间点已经过了哦");
                        } else {
                            EventBus.getInstance().post(new ServiceHourHolder(entity));
                        }
                    }
                });
                flow_layout_second.addView(tv,params);
            }
            if (empty) {
            }
            empty = false;
        } else {
            ll_second.setVisibility(View.GONE);
        }

        // Afternoon list, hours 13–17, built the same way.
        if (afternoonHours.size() != 0) {
            ll_third.setVisibility(View.VISIBLE);

            for (final ServiceHourItemEntity entity : afternoonHours) {
                TextView tv = new TextView(context);
                tv.setText(entity.getTime());
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(ScreenUtil.dpToPx(context, 6), ScreenUtil.dpToPx(context, 4),
                        ScreenUtil.dpToPx(context, 6), ScreenUtil.dpToPx(context, 4));
                tv.setBackgroundResource(R.drawable.shape_of_time_bg);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("ServiceTimeLog","do this 3-today " + today +" entity.getHour() "+entity.getHour() + "   "  +currentHour);
                        if (today && (entity.getHour() <= currentHour)){
                            ToastUtil.show2("亲，服务时间点已经过了哦");
                        } else {
                            EventBus.getInstance().post(new ServiceHourHolder(entity));
                        }
                    }
                });
                flow_layout_third.addView(tv, params);
            }
            if (empty) {
            }
            empty = false;
        } else {
            ll_third.setVisibility(View.GONE);
        }

        // Evening list, hours 18–23, built the same way.
        if (eveningHours.size() != 0) {
            ll_four.setVisibility(View.VISIBLE);
            for (final ServiceHourItemEntity entity : eveningHours) {
                TextView tv = new TextView(context);
                tv.setText(entity.getTime());
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(ScreenUtil.dpToPx(context, 6), ScreenUtil.dpToPx(context, 4),
                        ScreenUtil.dpToPx(context, 6), ScreenUtil.dpToPx(context, 4));
                tv.setBackgroundResource(R.drawable.shape_of_time_bg);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("ServiceTimeLog","do this 4-today " + today);
                        if (today && (entity.getHour() <= currentHour)){
                            ToastUtil.show2("亲，服务时间点已经过了哦");
                        } else {
                            EventBus.getInstance().post(new ServiceHourHolder(entity));
                        }
                    }
                });
                flow_layout_four.addView(tv, params);
            }
            if (empty) {
            }
            empty = false;
        } else {
            ll_four.setVisibility(View.GONE);
        }
        // empty is still true here only if all four sections were skipped.
        if (empty) {
            iv_empty.setVisibility(View.VISIBLE);
        } else {
            iv_empty.setVisibility(View.GONE);
        }

    }

    @Override
    public void initEvents() {

    }


    @Override
    public void onDetach() {
        super.onDetach();

        // The lists are fields that loadHours appends to. Without clearing them, a second
        // initViews on this instance would add every hour twice.
        nightHours.clear();
        morningHours.clear();
        afternoonHours.clear();
        eveningHours.clear();

    }

    @Override
    public void setupData() {
    }

    /**
     * Filled by addToTimeOfDayGroup and read by initViews. The order within each list follows the
     * order in which loadHours visits the hours.
     */
    private List<ServiceHourItemEntity> nightHours = new ArrayList<>();
    private List<ServiceHourItemEntity> morningHours = new ArrayList<>();
    private List<ServiceHourItemEntity> afternoonHours = new ArrayList<>();
    private List<ServiceHourItemEntity> eveningHours = new ArrayList<>();

    // Sorts the hour into one of the four time-of-day groups
    private void addToTimeOfDayGroup(int hour) {

        // The label text is zero-padded; for example, hour 9 becomes "09:00" and hour 17 becomes
        // "17:00".
        String time = String.format("%02d:00", hour);
        ServiceHourItemEntity entity = new ServiceHourItemEntity();
        entity.setTime(time);
        entity.setHour(hour);

        // Bounds are inclusive: 8 is night, 9 and 12 are morning, 13 is afternoon and 18 is
        // evening. An hour outside 0–23 matches no branch and is dropped.
        if (0 <= hour && hour <= 8) {
            nightHours.add(entity);
        } else if (9 <= hour && hour <= 12) {
            morningHours.add(entity);
        } else if (13 <= hour && hour <= 17) {
            afternoonHours.add(entity);
        } else if (18 <= hour && hour <= 23) {
            eveningHours.add(entity);
        }
    }

    private void loadHours(ServiceDateItemEntity dateItem) {

        // Walks the stored values by index with valueAt, so only the hour numbers, not the keys,
        // decide the groups. Each entry produces one label, duplicate hours included.
        for (int i = 0; i < dateItem.getHourSparseArray().size(); i++) {
            int hour = dateItem.getHourSparseArray().valueAt(i);

            addToTimeOfDayGroup(hour);
        }
    }


}
