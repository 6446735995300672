/*
 * Drop-down list of four fixed sort options: picking one highlights its row, writes its name into
 * the supplied label, closes the popup and posts a ServiceTextEvent carrying that option's mode
 * code on EventBus. Options are maps in modeDatas keyed by DATA_KEY_NAME and DATA_KEY_MODE and
 * built by init, while initViews looks up the list view. mModeListView must already be set when
 * the constructor reaches setAdapter, so initViews has to have run inside the superclass
 * constructor. lastSelectPos decides which row the inner adapter colours as selected.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralio.core.startup.App;
import com.welralio.core.util.EventBus;
import com.welralio.yuebei.R;
import com.welralio.yuebei.event.ServiceTextEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortPopWindow extends BasePopupWindow {

    private Context context;
    private ListView mModeListView;
    private List<Map<String, Object>> modeDatas;
    private ModeAdapter mModeAdapter;
    private View mTabView;
    /**
     * Keys into each option map: the text shown in the row and label, and the mode code sent in
     * the event.
     */
    public static final String DATA_KEY_NAME = "name";
    public static final String DATA_KEY_MODE = "mode";
    /**
     * Index of the highlighted row; it starts at 0, so the first option shows as selected before
     * any pick.
     */
    private int lastSelectPos = 0;
    private TextView tv_mode;
    private RelativeLayout popu_id;

    public SortPopWindow(Context context, int width, int height, TextView tv_mode) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_sort_list, null), width, height);
        this.context = context;
        this.tv_mode = tv_mode;

        mModeAdapter = new ModeAdapter();
        mModeListView.setAdapter(mModeAdapter);

        // Stores the position and refreshes so getView recolours every row, then passes the row's
        // name and code on. Example: tapping the third row sets lastSelectPos to 2 and posts mode
        // "2".
        mModeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lastSelectPos = position;
                mModeAdapter.notifyDataSetChanged();
                Map<String, Object> data = (Map<String, Object>) mModeAdapter.getItem(position);
                setOnClickText((String) data.get(DATA_KEY_NAME), (String) data.get(DATA_KEY_MODE));
            }
        });
    }

    private void Re_Request() {
    }

    /**
     * The order of the adds is the row order; the mode codes are not in that order, as rows 0 to 3
     * carry "3", "4", "2" and "5".
     */
    private void initDats() {
        modeDatas = new ArrayList<>();
        Map<String, Object> data = null;
        data = new HashMap<>();
        data.put(DATA_KEY_NAME, "默认");
        data.put(DATA_KEY_MODE, "3");
        modeDatas.add(data);

        data = new HashMap<>();
        data.put(DATA_KEY_NAME, "距离");
        data.put(DATA_KEY_MODE, "4");
        modeDatas.add(data);

        data = new HashMap<>();
        data.put(DATA_KEY_NAME, "销量");
        data.put(DATA_KEY_MODE, "2");
        modeDatas.add(data);

        data = new HashMap<>();
        data.put(DATA_KEY_NAME, "价格");
        data.put(DATA_KEY_MODE, "5");
        modeDatas.add(data);
    }

    /**
     * Sets the label, closes the popup, then posts the event with the mode code and true.
     */
    private void setOnClickText(String text, String order) {
        tv_mode.setText(text);
        dismiss();
        EventBus.getInstance().post(new ServiceTextEvent(order, true));
    }

    @Override
    public void init() {
        initDats();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        mModeListView = (ListView) findViewById(R.id.lv_area);
    }


    /**
     * Reads modeDatas directly, so init must have built it before the list is drawn; each item id
     * is just its position.
     */
    class ModeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return modeDatas.size();
        }

        @Override
        public Object getItem(int arg0) {
            return modeDatas.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Reuses convertView and its ViewHolder tag when given one; the colour is set on every
         * bind because a recycled row would otherwise keep the colour of the row it last showed.
         */
        @Override
        public View getView(int pos, View convertView, ViewGroup arg2) {
            ViewHolder vh = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(arg2.getContext()).inflate(R.layout.adapter_shop_list_sub_type, null);
                vh = new ViewHolder();
                vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            Map<String, Object> data = (Map<String, Object>) getItem(pos);
            if (data != null) {
                vh.tv_name.setText((CharSequence) data.get(DATA_KEY_NAME));
                if (lastSelectPos == pos) {
                    vh.tv_name.setTextColor(ContextCompat.getColor(App.context, R.color.colorMaster));
                } else {
                    vh.tv_name.setTextColor(ContextCompat.getColor(App.context, R.color.title_bar_title_text_color));
                }
            }
            return convertView;
        }

    }

    /**
     * Holds the name view so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView tv_name;
    }

    public void dismissSimple() {

    }
}
