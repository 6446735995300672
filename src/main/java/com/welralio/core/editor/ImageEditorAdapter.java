/*
 * Shows the selected image uris followed by one trailing add cell while the list is below
 * maxCount. Tapping an image opens the gallery for result with request code 4660, a copy of the
 * list and the tapped position. The close button removes the image from the caller's list in place
 * and refreshes the adapter. The add cell forwards taps to the listener given to
 * setAddClickListener.
 */
package com.welralio.core.editor;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welralio.core.base.ItemListAdapter;
import com.welralio.core.activity.common.ImageGalleryActivity;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.lib.R;
import com.welralio.core.view.common.SquaredSimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片编辑区域的 Adapter。
 */
public class ImageEditorAdapter extends ItemListAdapter<Uri> {
    private View.OnClickListener addClickListener;
    private int maxCount = 9;

    /**
     * 构造方法，图片编辑区域（已选中图片）
     * @param context
     * @param items 编辑的图片 uris，是一个List，会进行直接修改，可能需要调用者注意线程安全问题
     * @param maxCount 最多可添加的图片数目
     */
    public ImageEditorAdapter(Context context, List<Uri> items, int maxCount , boolean showRedInfo) {
        super(context, items);
        this.maxCount = maxCount;
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    @Override
    public int getCount() {
        // The extra slot is the add cell. With maxCount 9 and 3 images the count is 4, and slot 3
        // is the add cell; with 9 images the count is 9 and there is no add cell.
        int maxCount = (super.getCount() == this.maxCount) ? this.maxCount : super.getCount() + 1;
        return maxCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the add cell, which is the final slot, and only while the list has not
        // reached maxCount; type 0 is an image.
        return (super.getCount() != this.maxCount && position == getCount() - 1) ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EditorHolder holder;
        View view;
        if (convertView == null) {
            // Inflates without a parent, and caches the holder in the view's tag so recycled views
            // skip the findViewById calls.
            view = LayoutInflater.from(this.context).inflate(R.layout.list_item_image_editor, null);
            holder = new EditorHolder(view);
            view.setTag(holder);
        } else {
            holder = (EditorHolder) convertView.getTag();
            view = convertView;
        }
        if (getItemViewType(position) == 0) {
            holder.closeButton.setVisibility(View.VISIBLE);
            // The close button stores this cell's position, so the click handler reads the index
            // of its current binding even after the view has been recycled.
            holder.closeButton.setTag(position);
            ImageLoader.display(getItem(position), holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes a copy of the list, so the gallery does not share the list this
                    // adapter edits.
                    ImageGalleryActivity.startForResult((Activity) ImageEditorAdapter.this.context, 4660, new ArrayList<>(ImageEditorAdapter.this.items), position, true);
                }
            });
            holder.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int intValue = (Integer) view.getTag();
                    // Unboxing to int makes this remove by index rather than by object;
                    // notifyDataSetChanged then rebinds, which also brings the add cell back if
                    // the list dropped below maxCount.
                    ImageEditorAdapter.this.items.remove(intValue);
                    ImageEditorAdapter.this.notifyDataSetChanged();
                }
            });
        } else {
            // The close button is hidden here because a recycled image cell may still show it.
            holder.closeButton.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.icon_photo_add);
            holder.image.setContentDescription("添加图片");
            holder.image.setOnClickListener(this.addClickListener);
        }
        return view;
    }

    static class EditorHolder {
        SquaredSimpleDraweeView image;
        ImageView closeButton;

        EditorHolder(View view) {
            this.image = (SquaredSimpleDraweeView) view.findViewById(R.id.siv_img);
            this.closeButton = (ImageView) view.findViewById(R.id.ic_close);
        }
    }
}
