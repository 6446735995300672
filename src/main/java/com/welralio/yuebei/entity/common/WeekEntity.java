/*
 * Models a seven-day week as a list of DayEntity objects and turns the selected time ranges into a
 * fastjson JSON array of MasterServiceTimeEntity records. The constructor seeds the days, callers
 * mark time areas as selected, and getJsonDate reads that state back out.
 */
package com.welralio.yuebei.entity.common;

import com.welralio.yuebei.entity.master.MasterServiceTimeEntity;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeekEntity implements Serializable{
    private List<DayEntity> dayEntities = new ArrayList<>();

    /**
     * Creates days 0 to 6, each with index and weekday equal to its list position.
     */
    public WeekEntity(){
        for(int i = 0; i < 7; i++){
            DayEntity dayEntity = new DayEntity();
            dayEntity.setIndex(i);
            dayEntity.setWeekOfDay(i);
            dayEntities.add(dayEntity);
        }
    }

    public List<DayEntity> getDayEntities() {
        return dayEntities;
    }

    /**
     * Copies begin and end of every selected time area in day order; week is the day's index plus
     * one as text, so index 0 gives "1" and index 6 gives "7". With nothing selected the result is
     * "[]".
     */
    public String getJsonDate(){
        List<MasterServiceTimeEntity> result = new ArrayList<>();
        for(int i = 0; i < dayEntities.size(); i++){
            for(int j = 0; j < dayEntities.get(i).getTimeAreas().size(); j++){
                if(dayEntities.get(i).getTimeAreas().get(j).isSelected()){
                    MasterServiceTimeEntity serviceTimeEntity = new MasterServiceTimeEntity();
                    serviceTimeEntity.setBegin(dayEntities.get(i).getTimeAreas().get(j).getBegin());
                    serviceTimeEntity.setEnd(dayEntities.get(i).getTimeAreas().get(j).getEnd());
                    serviceTimeEntity.setWeek(dayEntities.get(i).getIndex() + 1 + "");
                    result.add(serviceTimeEntity);
                }
            }
        }
        return JSON.toJSONString(result);
    }

    public void setDayEntities(List<DayEntity> dayEntities) {
        this.dayEntities = dayEntities;
    }
}
