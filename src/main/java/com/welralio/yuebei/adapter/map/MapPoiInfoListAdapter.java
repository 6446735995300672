/*
 * Shows a RecyclerView of Baidu map POI results, each row with a name and an address. Holders are
 * built through createPoiViewHolder and filled by bindViewHolder. Tapping a row posts a
 * PoiInfoHolder carrying that POI on the default EventBus, so the adapter keeps no selection
 * state.
 */
package com.welralio.yuebei.adapter.map;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.core.util.EventBus;
import com.welralio.yuebei.R;
import com.welralio.yuebei.event.map.PoiInfoHolder;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class MapPoiInfoListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list, read on each bind; a null list shows no rows.
     */
    private final List<PoiInfo> pois;

    public MapPoiInfoListAdapter(Context context, List<PoiInfo> pois) {
        this.context = context;
        this.pois = pois;
    }

    @Override
    public int getItemCount() {
        return pois == null ? 0 : pois.size();
    }

    public ViewHolder createPoiViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params on the row's root are not applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_map_poi_info, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        // Each click listener captures its own POI, so a recycled row posts the item it currently
        // shows.
        final PoiInfo poi = pois.get(position);
        holder.tvName.setText(poi.name);
        holder.tvAddress.setText(poi.address);
        holder.tvName.getPaint().setFakeBoldText(true);//加粗
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PoiInfoHolder h = new PoiInfoHolder();
                h.poiInfo = poi;
                EventBus.getDefault().post(h);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPoiViewHolder(parent, viewType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_address)
        TextView tvAddress;

        ViewHolder(View view) {
            super(view);
            // ButterKnife fills tvName and tvAddress from the view before the holder is used.
            ButterKnife.bind(this, view);
        }
    }
}
