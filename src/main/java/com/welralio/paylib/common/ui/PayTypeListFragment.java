/*
 * Shows a list of payment channels and keeps track of one selected row, reporting each selection
 * to an optional listener. The list travels from newInstance through the fragment's argument
 * Bundle, and onCreate copies it into items. onCreateView then wraps that same list object in the
 * inner adapter. Row clicks and selectPosition both go through the adapter's select, which stores
 * the position, derives a numeric id from the channel code, notifies the listener and redraws the
 * rows. The accessors that reach the adapter only work after onCreateView has run.
 */
package com.welralio.paylib.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralio.paylib.R;
import com.welralio.paylib.common.model.PayChannel;
import com.welralio.paylib.common.f.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTypeListFragment extends Fragment {
    View rootView;
    ListView listView;
    PayTypeAdapter adapter;

    /**
     * Shared by reference with the adapter, so the adapter sees whatever onCreate put here.
     */
    private final List<PayChannel> items = new ArrayList<>();
    private OnPayTypeSelectedListener listener;

    protected int layoutResId = R.layout.list_item_pay_type;
    protected boolean selectable = true;
    /**
     * Maps a channel keyword to an icon resource. onCreateView adds the 支付宝 entry only when the
     * map is still empty, so a subclass that fills it earlier replaces that default entirely.
     */
    protected final Map<String, Integer> iconMap = new HashMap<>();

    public static PayTypeListFragment newInstance(List<PayChannel> payTypes) {

        PayTypeListFragment fragment = new PayTypeListFragment();
        Bundle args = new Bundle();
        // The cast needs a Serializable list such as ArrayList, otherwise it throws here.
        args.putSerializable("ARG_LIST", (Serializable) payTypes);
        fragment.setArguments(args);
        return fragment;
    }

    public int getSelectedPosition() {
        // An empty list reports -1 even though the adapter's own position starts at 0.
        return adapter == null || adapter.getCount() == 0 ? -1 : adapter.getSelectedPosition();
    }

    /**
     * Has no effect before onCreateView because the adapter does not exist yet; otherwise it fires
     * the listener just like a click.
     */
    public void selectPosition(int position) {
        if (adapter != null) {
            adapter.setSelectedPosition(position);
        }
    }

    public void setOnPayTypeSelectedListener(OnPayTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Read at click time, so changing it later affects rows that are already shown.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public int getSelectedId() {
        return adapter.getSelectedId();
    }

    public PayChannel getSelectedItem() {
        return adapter.getSelectedPosition() < 0 ? null : adapter.getPayType(adapter.getSelectedPosition());
    }

    /**
     * A subclass hook for a different row layout; the default is layoutResId.
     */
    protected int getItemLayoutId() {
        return layoutResId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.logVerbose(this.getClass().getSimpleName()+"->onCreate");
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            List<PayChannel> payTypes = (List<PayChannel>) getArguments().getSerializable("ARG_LIST");
            // A null or empty argument list leaves items as they are, which is empty on first
            // creation.
            if (payTypes != null && !payTypes.isEmpty()) {
                items.clear();
                items.addAll(payTypes);
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.logVerbose(this.getClass().getSimpleName()+"->onCreateView");

        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_pay_type_list, null);
        listView = (ListView) rootView.findViewById(R.id.lv_pay_type);

        adapter = new PayTypeAdapter(getActivity(), items);
        listView.setAdapter(adapter);

        if(iconMap.isEmpty()){
            iconMap.put("支付宝", R.mipmap.icon_alipay);
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        LogUtils.logVerbose(this.getClass().getSimpleName()+"->onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogUtils.logVerbose(this.getClass().getSimpleName()+"->onDestroyView");
        super.onDestroyView();
    }

    private class PayTypeAdapter extends BaseAdapter {
        private Context context;
        private final List<PayChannel> items;

        private int selectedPosition = 0;
        private int selectedId = 0;

        public PayTypeAdapter(Context context, List<PayChannel> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * A negative position gives id -1; any other position parses the channel code as an int,
         * so a non-numeric code throws NumberFormatException. notifyDataSetChanged makes getView
         * redraw the selection marker.
         */
        private void select(int position) {
            this.selectedPosition = position;
            if (position < 0) {
                this.selectedId = -1;
            } else {
                this.selectedId = Integer.parseInt(getPayType(position).getCode());
            }
            if (listener != null) {
                listener.onPayTypeSelected(selectedId, position);
            }
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return this.selectedPosition;
        }
        public PayChannel getPayType(int position) {
            return items.get(position);
        }
        public int getSelectedId() {
            // Recomputed from the current position rather than read from selectedId. For example,
            // if position 2 has code "3", it returns 3.
            return selectedPosition < 0 ? -1 : Integer.parseInt(getPayType(selectedPosition).getCode());
        }
        public void setSelectedPosition(int position) {
            select(position);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return getPayType(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the list has no stable ids to go on.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.bind(getPayType(position));
            // The listener is set again on each bind because a recycled view can now show a
            // different position, and the final position is captured for the click.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectable) {
                        select(position);
                    }
                }
            });
            // Only the row at selectedPosition is marked. It starts at 0, so the first row appears
            // selected without the listener being called.
            holder.selectView.setSelected(selectedPosition == position);
            return convertView;
        }

        class ViewHolder {
            private View itemView;
            ImageView iconView, selectView;
            RelativeLayout layoutView;
            TextView nameView, tipsView;

            ViewHolder(View itemView) {
                this.itemView = itemView;

                iconView = (ImageView) itemView.findViewById(R.id.iv_pay_icon);
                nameView = (TextView) itemView.findViewById(R.id.tv_pay_type_name);
                tipsView = (TextView) itemView.findViewById(R.id.tv_tips);
                selectView = (ImageView) itemView.findViewById(R.id.iv_pay_select);
                layoutView = (RelativeLayout) itemView.findViewById(R.id.rl_pay_layout);
            }

            void bind(PayChannel payChannel) {
                nameView.setText(payChannel.getName() + "支付");
                tipsView.setText("推荐已安装"+payChannel.getName()+"客户端的用户使用");

                // A name containing 微信 or 银联 looks up a key that holds nothing unless it was added
                // to iconMap; unboxing that null throws, and the catch shows the 支付宝 icon instead.
                // A name that matches no keyword keeps whatever icon the recycled view already
                // had.
                try{
                    if (payChannel.getName().contains("微信")) {
                        iconView.setImageResource(iconMap.get("微信"));
                    } else if (payChannel.getName().contains("支付宝")) {
                        iconView.setImageResource(iconMap.get("支付宝"));
                    } else if (payChannel.getName().contains("银联")) {
                        iconView.setImageResource(iconMap.get("银联"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    iconView.setImageResource(R.mipmap.icon_alipay);
                }

            }

        }
    }

    public interface OnPayTypeSelectedListener {
        /**
         * typeId is the parsed channel code, or -1 for a negative position.
         */
        void onPayTypeSelected(int typeId, int position);
    }
}
