/*
 * Shows each image-and-caption entry as an image stretched to the screen width at its own aspect
 * ratio, with the caption hidden when empty. getView reuses rows through a ButterKnife-bound
 * ViewHolder. It reads the image's pixel size from the trailing "_WxH" part of its file name via
 * parseImageSize, sizes the drawee view to match, and then hands the URI to ImageLoader.
 */
package com.welralio.yuebei.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.core.base.ItemListAdapter;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.common.ImageInfoEditEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DetailImageInfoAdapter extends ItemListAdapter<ImageInfoEditEntity> {
    public DetailImageInfoAdapter(Context context, List<ImageInfoEditEntity> items) {
        super(context, items);
    }

    /**
     * 从文件名中解析出图片的尺寸信息
     *
     * @param imageUri 图片的uri
     */
    private ImageSize parseImageSize(Uri imageUri) {
        //有可能解析出错
        try {
            // For example, a path of "/a/photo_640x480.jpg" is cut at the first dot to
            // "/a/photo_640x480". Its last underscore segment is "640x480", which gives width 640
            // and height 480.
            String path = imageUri.getPath();
            String imageFileName = path.split("\\.")[0];
            String[] nameSegments = imageFileName.split("_");
            String[] widthAndHeight = nameSegments[nameSegments.length - 1].split("x");
            return new ImageSize(Integer.valueOf(widthAndHeight[0]), Integer.valueOf(widthAndHeight[1]));
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            // A 1x1 fallback makes both the ratio and the scale factor in getView finite, so an
            // unparsable name yields a square image.
            return new ImageSize();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated only when none is offered for reuse, and its holder is stored in
        // the tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_detail_image_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageInfoEditEntity item = getItem(position);
        holder.tvContent.setText(item.getInfo());
        holder.tvContent.setVisibility(TextUtils.isEmpty(item.getInfo()) ? View.GONE : View.VISIBLE);

        ImageSize imageSize = parseImageSize(item.getImageUri());
        // Width over height, so 640x480 gives 1.33.
        holder.sivImg.setAspectRatio((float) imageSize.getWidth() / imageSize.getHeight());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.sivImg.getLayoutParams();
        int margin = layoutParams.leftMargin + layoutParams.rightMargin;
        layoutParams.width = org.kymjs.kjframe.utils.DensityUtils.getScreenW(context) - margin;
        // The image height is scaled by the same factor as its width. For 640x480 in a
        // 1000-pixel-wide view, this gives 480 × (1000 / 640) = 750.
        layoutParams.height = (int) (imageSize.getHeight() * ((layoutParams.width * 1.0) / imageSize.getWidth()));
        holder.sivImg.setLayoutParams(layoutParams);
        ImageLoader.display(item.getImageUri(), holder.sivImg);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.siv_img)
        SimpleDraweeView sivImg;

        @Bind(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View item) {
            ButterKnife.bind(this, item);
        }


    }

    /**
     * Holds the parsed pixel size. The no-argument form is the 1x1 fallback.
     */
    class ImageSize {
        public ImageSize(){
            width = 1;
            height = 1;
        }
        public ImageSize(int _width, int _height) {
            width = _width;
            height = _height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public int height;
        public int width;
    }
}
