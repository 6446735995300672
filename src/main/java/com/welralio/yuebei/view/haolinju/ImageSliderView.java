/*
 * One slide for the daimajia image slider. Each call to getView inflates the library's default
 * slide layout, finds its image view, passes both to the base class's bindEventAndShow and returns
 * the inflated view.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * 广告轮播的一页: 只显示图片
 */
public class ImageSliderView extends BaseSliderView {

    public ImageSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext())
                .inflate(com.daimajia.slider.library.R.layout.render_type_default, null);
        ImageView target = (ImageView) view.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image);
        bindEventAndShow(view, target);
        return view;
    }
}
