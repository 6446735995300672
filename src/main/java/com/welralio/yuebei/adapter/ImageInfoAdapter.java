/*
 * Edits an ordered list of up to six images with captions. Each image row can be deleted, moved up
 * or down, or tapped to view it large or pick it again. An add tile follows the images while fewer
 * than maxCount are present. Captions are written back into the entities as the user types. Delete
 * and reorder change the shared items list directly and then call notifyDataSetChanged, so every
 * row is rebound with fresh positions and listeners.
 */
package com.welralio.yuebei.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ui.dialog.actionsheet.ActionSheetCallback;
import cn.ui.dialog.actionsheet.ActionSheetDialog;

import com.welralio.core.base.ItemListAdapter;
import com.welralio.core.activity.common.ImageGalleryActivity;
import com.welralio.core.view.common.SquaredSimpleDraweeView;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.common.ImageInfoEditEntity;

import java.util.ArrayList;
import java.util.List;

public class ImageInfoAdapter extends ItemListAdapter<ImageInfoEditEntity> {

    /**
     * Used both by the add tile and by the reselect option of the action sheet, which passes the
     * tapped image view. It may be null, and then neither action does anything.
     */
    private View.OnClickListener addClickListener;

    /**
     * When the item count equals this cap, the add tile is no longer shown.
     */
    private int maxCount = 6;

    public ImageInfoAdapter(Context context, List<ImageInfoEditEntity> items) {
        super(context, items);
    }

    /**
     * 返回当前所有图片的路径的url
     */
    private ArrayList<Uri> getImageUris(){
        // Keeps list order, so an index here matches the adapter position passed to the gallery.
        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (ImageInfoEditEntity entity:items){
            uris.add(entity.getImageUri());
        }
        return uris;
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    /**
     * Number of real images, not counting the add tile.
     */
    public int getDataCount() {
        return super.getCount();
    }

    @Override
    public int getCount() {
        // Example: 3 items give 4 rows, the last being the add tile; 6 items give 6 rows and no
        // tile.
        int count = super.getCount();
        if (count == maxCount) {
            return count;
        } else {
            return count + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {

        int dataCount = super.getCount();
        // Only the last row is type 1, the add tile, and only while the list is not full. Both
        // types use the same layout and holder; the type only decides which container is visible.
        if (dataCount != maxCount && position == getCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ImageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_image_info, null);
            holder = new ImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        if (getItemViewType(position) == 0) {
            holder.rlNormalContainer.setVisibility(View.VISIBLE);
            holder.rlAddContainer.setVisibility(View.GONE);
            // The position is kept in the tag so the close listener reads it when clicked, not
            // from the closure.
            holder.icClose.setTag(position);
            final ImageInfoEditEntity item = getItem(position);
            holder.sivImg.setImageURI(item.getImageUri());
            holder.sivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The options are view large image, reselect and cancel, with cancel drawn in
                    // blue.
                    new ActionSheetDialog()
                            .show(context,
                                    new String[]{"查看大图", "重选", "取消"},
                                    new int[]{context.getResources().getColor(R.color.black), context.getResources().getColor(R.color.black), context.getResources().getColor(R.color.blue)}, new ActionSheetCallback() {

                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onSecondItemClick() {
                                            if (addClickListener != null) {
                                                addClickListener.onClick(v);
                                            }
                                        }

                                        @Override
                                        public void onFirstItemClick() {
                                            // Opens the gallery on all current image Uris,
                                            // starting at this row's image.
                                            ImageGalleryActivity.startWithList(context,getImageUris(),position);
                                        }
                                    });

                }
            });
            // Writes each change of the caption into this row's entity, so the typed text survives
            // scrolling and reordering.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setInfo(s.toString());
                }
            };
            // The watcher from the previous bind is kept in the tag and removed before setText.
            // Otherwise setText would write this item's caption into the entity the reused view
            // showed before, and watchers would pile up on the view.
            TextWatcher tag = (TextWatcher) holder.tvContent.getTag();
            holder.tvContent.setTag(textWatcher);
            if (tag != null) {
                holder.tvContent.removeTextChangedListener(tag);
            }
            holder.tvContent.setText(item.getInfo());
            holder.icClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the tagged position, which hides the outer position inside this
                    // listener.
                    int position = (Integer) v.getTag();
                    // Removing an image brings the list below the cap, so the add tile returns
                    // after the refresh.
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
            holder.tvContent.addTextChangedListener(textWatcher);
            //排序相关逻辑
            holder.ivSortUp.setVisibility(View.VISIBLE);
            holder.ivSortDown.setVisibility(View.VISIBLE);
            // The first row has no up arrow and the last image row has no down arrow, so a move
            // never goes past either end.
            if(position==0){
                holder.ivSortUp.setVisibility(View.GONE);
            }
            if(position==items.size()-1){
                holder.ivSortDown.setVisibility(View.GONE);
            }
            holder.ivSortUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: the item at position 2 is removed and put back at 1, trading places
                    // with the row above. This listener uses the position captured at bind time,
                    // which is why the refresh is needed to rebind it.
                    ImageInfoEditEntity info = items.remove(position);
                    items.add(position-1,info);
                    notifyDataSetChanged();
                }
            });
            holder.ivSortDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageInfoEditEntity info = items.remove(position);
                    // The reverse move: the item at position 1 is put back at 2, trading places
                    // with the row below.
                    items.add(position+1,info);
                    notifyDataSetChanged();
                }
            });

        } else {
            holder.rlAddContainer.setVisibility(View.VISIBLE);
            holder.rlNormalContainer.setVisibility(View.GONE);
            // Only the add container takes the click, and a null listener leaves the tile doing
            // nothing.
            holder.rlAddContainer.setOnClickListener(addClickListener);
        }
        return convertView;
    }

    static class ImageViewHolder {

        @Bind(R.id.siv_img)
        SquaredSimpleDraweeView sivImg;

        /**
         * Editable caption field; its tag holds the TextWatcher that is currently attached.
         */
        @Bind(R.id.tv_content)
        EditText tvContent;

        @Bind(R.id.ic_close)
        ImageView icClose;

        @Bind(R.id.iv_sort_up)
        ImageView ivSortUp;

        @Bind(R.id.iv_sort_down)
        ImageView ivSortDown;

        @Bind(R.id.rl_normal_container)
        RelativeLayout rlNormalContainer;

        @Bind(R.id.rl_add_container)
        RelativeLayout rlAddContainer;

        ImageViewHolder(View item) {
            ButterKnife.bind(this, item);
        }
    }
}
