/*
 * Presents a fixed list of four sort options, each a display name and an integer mode, and
 * highlights the last one chosen. A tap records the position, recolors the rows, puts the name in
 * the caller's TextView, hides the overlay, dismisses the popup and, when the context is a
 * MarkManListAcivity, passes the mode and name to onSortSelected. lastSelectPos is shared between
 * the click listener and the adapter's row coloring.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.startup.App;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.haolinju.MarkManListAcivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopListModePopupWindow extends BasePopupView implements
        PopupWindow.OnDismissListener {
	/**
	 * data Key：mode
	 */
	public static final String DATA_KEY_MODE = "mode";
	/**
	 * data Key：显示名称
	 */
	public static final String DATA_KEY_NAME = "name";

	private ListView mModeListView;

	/**
	 * Each map holds a String under DATA_KEY_NAME and an Integer under DATA_KEY_MODE, in the order
	 * initDats adds them.
	 */
	private List<Map<String, Object>> modeDatas;

	private ModeAdapter mModeAdapter;

	/**
	 * Index of the highlighted row. It starts at 0, the "默认" entry.
	 */
	private int lastSelectPos = 0;

	private View mTabView;

	private Context context;

	private TextView tv_mode;

	private RelativeLayout popu_id;

	public ShopListModePopupWindow(Context context, int width, int height,
	                               TextView tv_mode, RelativeLayout popu_id) {
		super(context, LayoutInflater.from(context).inflate(
                R.layout.pop_le_shop_list_area, null), width, height);
		this.context = context;
		this.tv_mode = tv_mode;
		this.popu_id = popu_id;
		// initDats must run before the adapter is attached, because getCount reads modeDatas.
		initDats();
		mModeAdapter = new ModeAdapter();
		mModeListView.setAdapter(mModeAdapter);
		mModeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			                        int position, long id) {
				// Tapping the third row stores 2, highlights "销量" and passes mode 2 on.
				lastSelectPos = position;
				mModeAdapter.notifyDataSetChanged();
				Map<String, Object> itemmap =

						(Map<String, Object>) mModeAdapter.getItem(position);
				setOnClickText((String) itemmap.get(DATA_KEY_NAME),
						(Integer) itemmap.get(DATA_KEY_MODE));
			}

		});
	}

	/**
	 * Hides the overlay and closes the popup through the base class's dismissSimple.
	 */
	private void Re_Request() {
		popu_id.setVisibility(View.GONE);
		this.dismissSimple();
	}

	private void initDats() {
		modeDatas = new ArrayList<Map<String, Object>>();

		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put(DATA_KEY_NAME, "默认");
		// Modes don't follow row order: rows 0 to 3 carry modes 3, 4, 2 and 5.
		map1.put(DATA_KEY_MODE, 3);
		modeDatas.add(map1);

		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put(DATA_KEY_NAME, "距离");
		map2.put(DATA_KEY_MODE, 4);
		modeDatas.add(map2);

		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put(DATA_KEY_NAME, "销量");
		map3.put(DATA_KEY_MODE, 2);
		modeDatas.add(map3);

		Map<String, Object> map4 = new HashMap<String, Object>();
		map4.put(DATA_KEY_NAME, "价格");
		map4.put(DATA_KEY_MODE, 5);
		modeDatas.add(map4);
	}

	/**
	 * The label is always updated. The host is told only when the context is a MarkManListAcivity.
	 */
	private void setOnClickText(String text, int mode) {
		tv_mode.setText(text);
		Re_Request();
		if (context instanceof MarkManListAcivity) {
			((MarkManListAcivity) context).onSortSelected(mode, text);
		}
	}

	@Override
	public void init() {
	}

	@Override
	public void initEvents() {
	}

	@Override
	public void initViews() {

		mModeListView = (ListView) findViewById(R.id.lv_area);

	}

	@Override
	public void onDismiss() {
		// Runs however the popup closes, so the overlay is hidden even when no row was picked.
		popu_id.setVisibility(View.GONE);
		if (mTabView != null) {
		}
	}

	/**
	 * Shows without an explicit anchor, offset vertically by ScreenUtil.toPx(0.5f).
	 */
	public void showAsDropDown() {
		popu_id.setVisibility(View.VISIBLE);
		super.showAsDropDown(0, ScreenUtil.toPx(0.5f));
	}

	/**
	 * @param addressView 吸附的View
	 */
	@Override
	public void showAsDropDown(View addressView, int distancePix) {
		// Stores the anchor and refreshes the list, so reopening shows the highlight for
		// lastSelectPos.
		mTabView = addressView;
		popu_id.setVisibility(View.VISIBLE);
		super.showAsDropDown(mTabView, distancePix);
		if (null != mModeAdapter) {
			mModeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reads the outer modeDatas and lastSelectPos directly, with no data of its own.
	 */
	class ModeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return modeDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return modeDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled. The ViewHolder in the tag saves repeated findViewById calls.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.adapter_shop_list_sub_type, null);
				holder = new ViewHolder();
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Map<String, Object> itemmap = (Map<String, Object>) getItem(position);

			if (null != itemmap) {
				holder.tv_name.setText((CharSequence) itemmap.get(DATA_KEY_NAME));
				// Both branches set a color because a recycled row keeps the color of its last
				// use.
				if (lastSelectPos == position) {
					holder.tv_name.setTextColor(ContextCompat.getColor(App.appContext,R.color.colorMaster));
				} else {
					holder.tv_name.setTextColor(ContextCompat.getColor(App.appContext,R.color.title_bar_title_text_color));
				}
			}

			return convertView;
		}
	}

	public class ViewHolder {
		public TextView tv_name;
	}

}
