/*
 * Shows a bottom cart popup built from the shared static AppApplication.goodsList, with the item
 * count, the total price, and either a remaining-amount label or a next-step button depending on a
 * minimum amount. The views are looked up in initViews and wired in initEvents. initAdapter binds
 * the list, initData recomputes totals and styling, and popuAdapterSetChange pushes the current
 * list into the adapter. Showing the popup reveals the caller's overlay view, and dismissing it
 * hides that view and resets the caller's arrow image.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralio.core.startup.App;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.core.util.DisplayUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.haolinju.Refreshable;
import com.welralio.yuebei.activity.haolinju.GoodsAdapterListener;
import com.welralio.yuebei.adapter.haolinju.CartMenuAdapter;
import com.welralio.yuebei.config.AppApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ShopBottomPopupWindow extends BasePopupWindow implements
		View.OnClickListener, PopupWindow.OnDismissListener {

	/**
	 * Image owned by the caller, reset to the cart icon on every dismiss.
	 */
	private ImageView iv_arrow;

	private FrameLayout ll_bmenu_header;
	

	private RelativeLayout rl_select_arrow;

	private TextView tv_to_send_price;

	private TextView tv_total_price;

	private TextView tv_total_unit;

	private Button btn_next_step;

	/**
	 * Overlay view from the caller, made visible in showAsDropDown and hidden in onDismiss.
	 */
	private RelativeLayout popu_id;

	private ListView lv_menu_bottom;

	private RelativeLayout bg_color;

	private CartMenuAdapter adapter;

	public ShopBottomPopupWindow(Context context) {
		super(context);
	}

	/**
	 * Only this constructor sets popu_id and iv_arrow, which showAsDropDown and onDismiss
	 * dereference.
	 */
	public ShopBottomPopupWindow(Context mContext, int width, int height,
			ImageView sendInfoArrow, RelativeLayout popu_id) {
		super(mContext, LayoutInflater.from(mContext).inflate(
				R.layout.pop_shop_menu_bottom, null), width, height);
		setOnDismissListener(this);
		this.popu_id = popu_id;
		this.mContext = mContext;
		this.iv_arrow = sendInfoArrow;
	}

	public ShopBottomPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShopBottomPopupWindow(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Sums cart_nums over the shared list, so items with 2 and 3 give 5. A null or empty list
	 * gives 0.
	 */
	private int caculateTotalNums() {
		int totalNums = 0;
		if (AppApplication.goodsList != null
				&& AppApplication.goodsList.size() > 0) {
			for (int i = 0; i < AppApplication.goodsList.size(); i++) {
				totalNums += AppApplication.goodsList.get(i).cart_nums;
			}
		}
		return totalNums;
	}

	private double caculateTotalPrices() {
		double totalPrices = 0;
		if (AppApplication.goodsList != null
				&& AppApplication.goodsList.size() > 0) {
			for (int i = 0; i < AppApplication.goodsList.size(); i++) {
				totalPrices += ParseUtils.toDoubleOrZero(AppApplication.goodsList.get(i).getPrice())* AppApplication.goodsList.get(i).cart_nums;
			}
		}
		return totalPrices;
	}

	/**
	 * Callback run when the next-step button is pressed, just before the popup closes.
	 */
	Refreshable nextStepOnClickListener;

	public void addNextStepOnClickListener(
			Refreshable nextStepOnClickListener) {
		this.nextStepOnClickListener = nextStepOnClickListener;
	}

	/**
	 * Calls Display.getRealMetrics through reflection for the full screen height and subtracts
	 * getHeight, for example 1920 - 1794 = 126. Any exception leaves the result at 0.
	 */
	public int getVirtualBarHeigh() {
		int vh = 0;
		WindowManager windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.view.Display");
			@SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
			method.invoke(display, dm);
			vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vh;
	}

	@Override
	public void init() {

	}

	/**
	 * Needs lv_menu_bottom from initViews. The adapter is given AppApplication.goodsList, so
	 * popuAdapterSetChange is how a replaced list reaches it.
	 */
	public void initAdapter(final GoodsAdapterListener gListener) {
		adapter = new CartMenuAdapter(mContext, AppApplication.goodsList);
		lv_menu_bottom.setAdapter(adapter);
		adapter.setListener(gListener);
	}

	/**
	 * With minSend 20 and a total of 15, the button is hidden and the difference of 5 is passed
	 * through NumberUtils.metersToKilometers, rounded to 2 places and shown after "还差¥".
	 */
	public void initData(double minSend, String shopstatus) {
		int totalNums = caculateTotalNums();
		double totalPrices = caculateTotalPrices();
		if (totalPrices >= minSend) {
			tv_to_send_price.setVisibility(View.GONE);
			btn_next_step.setVisibility(View.VISIBLE);
			bg_color.setBackgroundResource(R.color.colorAccent);
		} else {
			String price = NumberUtils.roundToScale(
					NumberUtils.metersToKilometers(Double.valueOf(minSend - totalPrices)).doubleValue(), 2) + "";
			tv_to_send_price.setText("还差¥" + price);
			tv_to_send_price.setVisibility(View.VISIBLE);
			btn_next_step.setVisibility(View.GONE);
			bg_color.setBackgroundResource(R.color.gray);
		}
		
		// shopstatus must be non-null. Any value but "1" overrides the background chosen above
		// with colorUnable.
		if(!shopstatus.equals("1")){//打烊
			bg_color.setBackgroundResource(R.color.colorUnable);
		}
		String price = NumberUtils.roundToScale(
				NumberUtils.metersToKilometers(Double.valueOf(totalPrices)).doubleValue(), 2) + "";
		tv_total_price.setText("¥" + price);
		tv_total_unit.setText("已选:" + totalNums + "件");
		// A zero or negative total, as with an empty cart, closes the popup, and that runs
		// onDismiss.
		if (totalPrices <= 0) {
			dismiss();
		}
	}

	@Override
	public void initEvents() {
		// tv_total_price is registered here, but onClick falls to the default case for it and does
		// nothing.
		ll_bmenu_header.setOnClickListener(this);
		btn_next_step.setOnClickListener(this);
		rl_select_arrow.setOnClickListener(this);
		tv_total_price.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		setAnimationStyle(R.style.ActionSheetAnimation);

		btn_next_step = (Button) findViewById(R.id.btn_next_step);
		ll_bmenu_header = (FrameLayout) findViewById(R.id.ll_bmenu_header);
		rl_select_arrow = (RelativeLayout) findViewById(R.id.rl_select_arrow);
		tv_total_price = (TextView) findViewById(R.id.tv_total_price);
		tv_to_send_price = (TextView) findViewById(R.id.tv_to_send_price);
		tv_total_unit = (TextView) findViewById(R.id.tv_total_unit);
		bg_color = (RelativeLayout) findViewById(R.id.bg_color);

		// The divider is 1 pixel high and uses the pop_bg color.
		lv_menu_bottom = (ListView) findViewById(R.id.lv_menu_bottom);
		lv_menu_bottom.setDivider(new ColorDrawable(DisplayUtils
				.getColorCompat(App.appContext, R.color.pop_bg)));
		lv_menu_bottom.setDividerHeight(1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The callback runs before dismiss, so it fires while the overlay is still visible.
		case R.id.btn_next_step:
			if (nextStepOnClickListener != null) {
				nextStepOnClickListener.refresh();
			}
			dismiss();
			break;
		case R.id.ll_bmenu_header:
			dismiss();
			break;
		case R.id.rl_select_arrow:
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDismiss() {
		iv_arrow.setImageResource(R.mipmap.xiuxiu_shop_cart);
		popu_id.setVisibility(View.GONE);
	}

	/**
	 * Replaces a null shared list with an empty one before handing it to the adapter. The adapter
	 * is updated only after initAdapter has created it.
	 */
	public void popuAdapterSetChange() {
		if (AppApplication.goodsList == null) {
			AppApplication.goodsList = new ArrayList<>();
		}
		if (adapter != null){
			adapter.setItems(AppApplication.goodsList);
		}

	}

	/**
	 * The cast needs the list's parent to be a LinearLayout. The given value becomes a fixed
	 * height, not an upper bound.
	 */
	public void setListMaxHeigh(int maxHeigh) {
		if (lv_menu_bottom != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lv_menu_bottom.getLayoutParams();
			params.width = LinearLayout.LayoutParams.MATCH_PARENT;
			params.height = maxHeigh;
			lv_menu_bottom.setLayoutParams(params);
		}
	}

	/**
	 * The overlay is shown before the popup itself appears.
	 */
	@Override
	public void showAsDropDown(View mObject) {
		popu_id.setVisibility(View.VISIBLE);
		super.showAsDropDown(mObject);
	}

}
