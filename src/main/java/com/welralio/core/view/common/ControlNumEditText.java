/*
 * An edit text that caps its content at maxNum characters (120 unless set) and reports the current
 * count to a listener. The check runs inside getText, so it takes effect whenever any code reads
 * the text.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class ControlNumEditText extends EditText {
	
	private OnTextEditListener textEditListener;
	private int maxNum = 120;
	private String lastText;

	public ControlNumEditText(Context context) {
		super(context);
	}
	
	public ControlNumEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Editable getText() {
		Editable text = super.getText();
		String oldStr = text.toString();
		// Text that is unchanged since the last read returns at once, so the listener only hears
		// about new content.
		if ((null != lastText) && lastText.equals(oldStr)){
			return super.getText();
		}
		lastText = oldStr;
		int nowNum = (int) measureLength(text);
		if (nowNum > maxNum) {
			// Cuts everything past the limit: with 120 allowed and 125 present, indices 120 to 124
			// are removed.
			text.delete(maxNum, nowNum);
			nowNum = maxNum;
		}
		if (textEditListener != null) {
			textEditListener.onNumChanged(nowNum);
		}
		return super.getText();
	}

	private long measureLength(CharSequence str) {
		return str.length();
	}

	public int getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public void setOnTextEditListener(OnTextEditListener textEditListener) {
		this.textEditListener = textEditListener;
	}

	public interface OnTextEditListener {
		void onNumChanged(int nowNum);
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
	}

}
