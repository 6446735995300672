/*
 * A text view styled from customTextView XML attributes: a rounded, stroked background, an
 * optional image shown in place of the text, and optional normal and selected text colors.
 * applyAttributes reads every attribute once during construction and builds one GradientDrawable,
 * kept in a field that setSolidColor later recolors. setTextDrawable swaps the image at runtime.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welralio.core.lib.R;

public class CustomTextView extends TextView {
	
	private GradientDrawable background;
	
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}
	
	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.customTextView);
		// Colors and sizes default to 0 when absent, and 0 then counts as unset for the radii and
		// the text colors.
		int textSolidColor = a.getColor(R.styleable.customTextView_textSolidColor,
				0);
		int textStrokeColor = a.getColor(R.styleable.customTextView_textStrokeColor,
				0);
		int textRadius = a.getDimensionPixelSize(
				R.styleable.customTextView_textRadius, 0);
		int textLeftTopRadius = a.getDimensionPixelSize(
				R.styleable.customTextView_textLeftTopRadius, 0);
		int textLeftBottomRadius = a.getDimensionPixelSize(
				R.styleable.customTextView_textLeftBottomRadius, 0);
		int textRightTopRadius = a.getDimensionPixelSize(
				R.styleable.customTextView_textRightTopRadius, 0);
		int textRightBottomRadius = a.getDimensionPixelSize(
				R.styleable.customTextView_textRightBottomRadius, 0);
		int textStrokeWidth = a.getDimensionPixelSize(
				R.styleable.customTextView_textStrokeWidth, 0);
		Drawable textDrawable = a.getDrawable(R.styleable.customTextView_textDrawable);
		int textNormalTextColor = a.getColor(R.styleable.customTextView_textNormalTextColor, 0);
		int textSelectedTextColor = a.getColor(R.styleable.customTextView_textSelectedTextColor, 0);
		a.recycle();
		background = new GradientDrawable();
        background.setStroke(textStrokeWidth, textStrokeColor);
        background.setColor(textSolidColor);
        // A single textRadius wins over the four per-corner radii, which are used only if at least
        // one of them is positive.
        if (textRadius > 0) {
            background.setCornerRadius(textRadius);
        } else if (textLeftTopRadius > 0 || textLeftBottomRadius > 0
                || textRightTopRadius > 0 || textRightBottomRadius > 0) {
            // Radii come in x and y pairs, clockwise from the top-left corner: top-left,
            // top-right, bottom-right, bottom-left.
            background.setCornerRadii(new float[]{textLeftTopRadius, textLeftTopRadius, textRightTopRadius,
                    textRightTopRadius, textRightBottomRadius, textRightBottomRadius, textLeftBottomRadius, textLeftBottomRadius});
        }
        setBackgroundDrawable(background);
        if (textDrawable != null) {
        	// The drawable must be a bitmap drawable, because only its bitmap is used.
        	BitmapDrawable bd = (BitmapDrawable) textDrawable;
        	ImageSpan imageSpan = new ImageSpan(getContext(), bd.getBitmap());
        	// The image span covers the whole placeholder, so only the image shows, and any text
        	// set in XML is replaced.
        	SpannableString spanned = new SpannableString("[icon]");
        	spanned.setSpan(imageSpan, 0, "[icon]".length(),
        			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        	setText(spanned);
        }
        // Both text colors must be non-zero to enable the state list, so fully transparent black
        // counts as unset; otherwise the view is made non-clickable.
        if (textNormalTextColor == 0 || textSelectedTextColor == 0) {
        	setClickable(false);
		} else {
			setClickable(true);
			int[] colors = new int[] { textSelectedTextColor, textSelectedTextColor,
					textNormalTextColor };
			int[][] states = new int[3][1];
			// The first matching state set wins, so selected or pressed gives the selected color,
			// and the empty set catches every other state.
			states[0] = new int[] { android.R.attr.state_selected };
			states[1] = new int[] { android.R.attr.state_pressed };
			states[2] = new int[] {};
			ColorStateList stateList = new ColorStateList(states, colors);
			setTextColor(stateList);
		}
        
	}
	
	public void setSolidColor(int color) {
		background.setColor(color);
		setBackgroundDrawable(background);
	}
	
	public void setTextDrawable(int res) {
		// A resource id of 0 is ignored and leaves the current text unchanged.
		if (res != 0) {
			BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(
					res);
			ImageSpan imageSpan = new ImageSpan(getContext(), bd.getBitmap());
			SpannableString spanned = new SpannableString("[icon]");
			spanned.setSpan(imageSpan, 0, "[icon]".length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			setText(spanned);
		}
	}
	
}
