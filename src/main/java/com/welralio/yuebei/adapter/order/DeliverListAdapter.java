/*
 * Shows delivery entries as a list, one text row each captioned with the entry's logistics string.
 * The list given to the constructor or to setDelivers is held by reference and read again on each
 * getCount and getView call, and setDelivers asks the attached list view to redraw.
 */
package com.welralio.yuebei.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralio.core.base.BaseSimpleAdapter;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.order.DeliverEntity;

import java.util.List;

public class DeliverListAdapter extends BaseSimpleAdapter {

    private Context              context;
    private List<DeliverEntity>  delivers;

    public DeliverListAdapter(Context context, List<DeliverEntity> delivers) {
        this.context = context;
        this.delivers = delivers;
    }

    public void setDelivers(List<DeliverEntity> delivers) {
        this.delivers = delivers;
        notifyDataSetChanged();
    }

    
    @Override
    public int getCount() {
        return delivers.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    private class ViewHolder {
        public TextView  title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The parent is passed so layout params from the row XML apply, but attachToRoot is
            // false because the list view attaches the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_deliver, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            // The holder is kept as the row's tag so a recycled convertView skips the findViewById
            // lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String logisticeString = delivers.get(position).getLogisticeString();
        // The whole DeliverEntity is stored on the title view's tag, which lets any code holding
        // that view get back the entry it shows.
        holder.title.setTag(delivers.get(position));
        holder.title.setText(logisticeString);

        return convertView;
    }
}
