/*
 * One selectable time slot of a day, holding a position, a label, begin and end times as text such
 * as "9:00", and a selected flag.
 */
package com.welralio.yuebei.entity.common;

import java.io.Serializable;

public class TimeAreaEntity implements Serializable {

	private int index;

	/**
	 * The only field DayEntity's select methods test; DayEntity starts every slot false.
	 */
	private boolean selected;

	private String desc;

	/* 周一，周二等 */
	private String weekOfDay;

	/* 开始时间 */
	private String begin;

	/**
	 * End time text, returned by DayEntity.getSelectEnd for the first ticked slot; DayEntity never
	 * sets weekOfDay on slots.
	 */
	private String end;

	public String getBegin() {
		return begin;
	}

	public String getDesc() {
		return desc;
	}

	public String getEnd() {
		return end;
	}

	public int getIndex() {
		return index;
	}

	public String getWeekOfDay() {
		return weekOfDay;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setBegin(String begin) {
		this.begin = begin;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setWeekOfDay(String weekOfDay) {
		this.weekOfDay = weekOfDay;
	}

}
