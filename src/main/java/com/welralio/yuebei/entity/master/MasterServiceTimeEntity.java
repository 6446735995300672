/*
 * Holds a weekly booking window for a service: the week value as a string, and begin and end times
 * as strings, stored unchecked.
 */
package com.welralio.yuebei.entity.master;

import java.io.Serializable;

/**
 * 达人服务的可预约时间段, week 1-7 表示周一到周日
 */
public class MasterServiceTimeEntity implements Serializable {
    private String week;
    private String begin;
    private String end;

    public String getWeek() {
        return week;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
