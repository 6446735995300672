/*
 * Models one weekday as four fixed time slots a user can tick, and reports which slot is ticked
 * and what share of the day is ticked. Both constructors build the same four unselected
 * TimeAreaEntity slots through initTimes, and the int constructor also maps 0 to 6 onto a
 * Monday-to-Sunday label. Callers flip selected on the slots from getTimeAreas, then read the
 * getSelect methods.
 */
package com.welralio.yuebei.entity.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DayEntity implements Serializable{

	/**
	 * Day position, 0 for Monday through 6 for Sunday; the no-arg constructor leaves it 0 and
	 * weekOfDay null.
	 */
	private int index;
	
	/* 周一，周二等 */
	private String weekOfDay;

	private List<TimeAreaEntity> timeAreas;

	public DayEntity() {
		initTimes();
	}

	public DayEntity(int index) {
		super();
		this.index = index;
		this.weekOfDay = getWeekOfDay(index);
		initTimes();
		
	}
	
	/**
	 * An index outside 0 to 6 matches no case and yields null.
	 */
	private String getWeekOfDay(int index){
		String str = null;
		switch (index) {
		case 0:
			str = "星期一";
			break;
		case 1:
			str = "星期二";
			break;
		case 2:
			str = "星期三";
			break;
		case 3:
			str = "星期四";
			break;
		case 4:
			str = "星期五";
			break;
		case 5:
			str = "星期六";
			break;
		case 6:
			str = "星期日";
			break;
		}
		
		return str;
		
	}

	private void initTimes() {
		 timeAreas = new ArrayList<TimeAreaEntity>();
		 TimeAreaEntity entity = new TimeAreaEntity();
		 entity.setIndex(0);
		 entity.setDesc("凌晨(0:00-8:00)");
		 entity.setBegin("0:00");
		 entity.setEnd("8:00");
		 entity.setSelected(false);
		 timeAreas.add(entity);
		 
		 entity = new TimeAreaEntity();
		 entity.setIndex(1);
		 entity.setDesc("上午(9:00-12:00)");
		 entity.setBegin("9:00");
		 entity.setEnd("12:00");
		 entity.setSelected(false);
		 timeAreas.add(entity);
		 
		 entity = new TimeAreaEntity();
		 entity.setIndex(2);
		 entity.setDesc("下午(13:00-17:00)");
		 entity.setBegin("13:00");
		 entity.setEnd("17:00");
		 entity.setSelected(false);
		 timeAreas.add(entity);
		 
		 entity = new TimeAreaEntity();
		 entity.setIndex(3);
		 entity.setDesc("晚上(18:00-23:00)");
		 entity.setBegin("18:00");
		 entity.setEnd("23:00");
		 entity.setSelected(false);
		 timeAreas.add(entity);
		 
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Gives the begin time of the first ticked slot in list order, so with slots 1 and 2 ticked it
	 * returns "9:00"; null when none is ticked or the list is null.
	 */
	public String getSelectBegin() {
		if (timeAreas != null) {
			for (TimeAreaEntity entity : timeAreas) {
				if (entity.isSelected()) {
					return entity.getBegin();
				}
			}
		}

		return null;
	}

	public String getSelectEnd() {
		if (timeAreas != null) {
			for (TimeAreaEntity entity : timeAreas) {
				if (entity.isSelected()) {
					return entity.getEnd();
				}
			}
		}

		return null;
	}

	/**
	 * Integer percentage of ticked slots: two of four gives 200/4 = 50, one of three gives 33;
	 * needs a non-null, non-empty list.
	 */
	public int getSelectPersent() {
		int num = 0;
		// 所有时间个数，一天总共4个，上午，下午，晚上，凌晨。
		// 有选中的就为1，
		// 占比为num/4

		for (TimeAreaEntity entity : timeAreas) {
			if (entity.isSelected()) {
				num++;
			}
		}

		return (100 * num) / timeAreas.size();
	}

	/**
	 * Returns the list itself, so ticking a slot through it changes what the select methods
	 * report.
	 */
	public List<TimeAreaEntity> getTimeAreas() {
		return timeAreas;
	}

	public String getWeekOfDay() {
		return weekOfDay;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setTimeAreas(List<TimeAreaEntity> timeAreas) {
		this.timeAreas = timeAreas;
	}

	/**
	 * Only the label changes; index keeps its old value.
	 */
	public void setWeekOfDay(int index) {
		weekOfDay = getWeekOfDay(index);
	}
	
	public void setWeekOfDay(String weekOfDay) {
		this.weekOfDay = weekOfDay;
	}

}
