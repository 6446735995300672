/*
 * Holds one bookable delivery day and the list of time-slot strings offered on that day.
 */
package com.welralio.yuebei.entity.order;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 可预约送货日期及当天的时间段
 */
public class DeliveryTimeEntity implements Serializable {
    private String day;
    private ArrayList<String> time;

    public String getDay() {
        return day;
    }

    public ArrayList<String> getTime() {
        return time;
    }
}
