/*
 * Shows one day's time areas as a vertical list with a select-all box. Its arguments carry the day
 * index, which picks the English day name, and the day entity, whose areas the list adapter
 * toggles. The adapter reports edits back through a callback that keeps the select-all box in
 * step. Tapping the box sets every area at once and asks the adapter to redraw.
 */
package com.welralio.yuebei.activity.common;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.adapter.master.TimeRecyclerAdapter;
import com.welralio.yuebei.entity.common.DayEntity;
import com.welralio.yuebei.entity.common.TimeAreaEntity;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.util.callback.ResultCallback;

import java.util.List;

public class TimeAreaSelectFragment extends BaseFragment {

    @Bind(R.id.rcv_time)
    RecyclerView rcv_time;
    @Bind(R.id.tv_day_time)
    TextView tv_day_time;
    @Bind(R.id.cb_all)
    CheckBox cb_all;

    private TimeRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;

    private DayEntity dayEntity;
    private int position = 0;

    /**
     * Positions 0 to 6 map to Monday through Sunday; any other position leaves the label as the
     * layout set it.
     */
    private void showDayName(int position) {
        switch (position) {
            case 0:
                tv_day_time.setText("Monday");
                break;
            case 1:
                tv_day_time.setText("Tuesday");
                break;
            case 2:
                tv_day_time.setText("Wednesday");
                break;
            case 3:
                tv_day_time.setText("Thursday");
                break;
            case 4:
                tv_day_time.setText("Friday");
                break;
            case 5:
                tv_day_time.setText("Saturday");
                break;
            case 6:
                tv_day_time.setText("Sunday");
                break;
        }
    }

    /**
     * Checks the select-all box only when every time area is selected.
     *
     * @param timeAreaEntities
     */
    private void updateSelectAllCheck(List<TimeAreaEntity> timeAreaEntities) {
        // An empty list has no unselected area, so the box ends up checked. Both the selected and
        // checked flags are set because the click handler reads the selected flag to decide which
        // way to toggle.
        boolean hasUnselect = false;
        for (TimeAreaEntity entity : timeAreaEntities) {
            if (!entity.isSelected()) {
                hasUnselect = true;
                continue;
            }
        }
        if (hasUnselect) {
            cb_all.setSelected(false);
            cb_all.setChecked(false);
        } else {
            cb_all.setSelected(true);
            cb_all.setChecked(true);
        }
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        // Arguments must hold the "dayentity" and "position" keys set by the activity. Without the
        // entity, getSerializable yields null and the next call fails.
        dayEntity = (DayEntity) getArguments().getSerializable("dayentity");
        updateSelectAllCheck(dayEntity.getTimeAreas());
        position = getArguments().getInt("position");
        showDayName(position);
        layoutManager = new GridLayoutManager(getActivity(), 5);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_time.setLayoutManager(layoutManager);
        // The callback receives the area list after an edit in the list and re-derives the
        // select-all state from it.
        adapter = new TimeRecyclerAdapter(getActivity(), dayEntity, new ResultCallback<List<TimeAreaEntity>>() {
            @Override
            public void onResult(List<TimeAreaEntity> result) {
                updateSelectAllCheck(result);
            }
        });
        rcv_time.setAdapter(adapter);
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_timeareaselect;
    }

    @Override
    public void initEvents() {
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected flag, not the checked state, drives the toggle. The new value is
                // copied to every area of the day before the adapter redraws the rows.
                if (cb_all.isSelected()){
                    cb_all.setSelected(false);
                } else {
                    cb_all.setSelected(true);
                }
                for (TimeAreaEntity entity : dayEntity.getTimeAreas()) {
                    entity.setSelected(cb_all.isSelected());
                }
                adapter.notifyChanged();
            }
        });
    }
}
