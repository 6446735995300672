/*
 * Pairs an int hour with a display time string, both stored as given; nothing here ties the two
 * values together or checks their range.
 */
package com.welralio.yuebei.entity.master;

import java.io.Serializable;

public class ServiceHourItemEntity implements Serializable {
    private int hour;
    private String time;

    public int getHour() {
        return hour;
    }

    public String getTime() {
        return time;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
