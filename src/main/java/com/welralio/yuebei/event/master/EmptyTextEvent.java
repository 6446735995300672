/*
 * Immutable event carrying one int text resource id, set in the constructor and read back through
 * its only getter.
 */
package com.welralio.yuebei.event.master;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 达人列表为空时显示的提示文字
 */
public class EmptyTextEvent extends SerializableBase {
	private int textResId;

	public EmptyTextEvent(int textResId) {
		this.textResId = textResId;
	}

	public int getTextResId() {
		return textResId;
	}
}
