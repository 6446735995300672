/*
 * Describes one day in a service schedule. It holds display strings for the date, year and
 * weekday, the Calendar for that day, flags for today and for service dates, and a SparseArray of
 * hour values keyed by int. It crosses Android component boundaries as a Parcelable, with
 * writeToParcel and the Parcel constructor handling the fields in the same order. It sorts by its
 * Calendar through compareTo.
 */
package com.welralio.yuebei.entity.master;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.Calendar;

public class ServiceDateItemEntity implements Parcelable, Comparable<ServiceDateItemEntity> {
    private String liteDate;
    private String date;
    private String year;
    private String weekDay;
    private Calendar calendar;
    private boolean isToday;
    private boolean isServiceDate;
    /**
     * Starts empty and has no setter; callers fill it through getHourSparseArray, which returns
     * this same instance until a Parcel read replaces it.
     */
    private SparseArray<Integer> hourSparseArray = new SparseArray<>();

    public ServiceDateItemEntity() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only misaligns every read after it.
     */
    protected ServiceDateItemEntity(Parcel in) {
        liteDate = in.readString();
        date = in.readString();
        year = in.readString();
        weekDay = in.readString();
        calendar = (Calendar) in.readSerializable();
        // Booleans travel as single bytes, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        isToday = in.readByte() != 0;
        isServiceDate = in.readByte() != 0;
        hourSparseArray = in.readSparseArray(Integer.class.getClassLoader());
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public String getDate() {
        return date;
    }

    public SparseArray<Integer> getHourSparseArray() {
        return hourSparseArray;
    }

    public String getLiteDate() {
        return liteDate;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public String getYear() {
        return year;
    }

    public boolean isServiceDate() {
        return isServiceDate;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLiteDate(String liteDate) {
        this.liteDate = liteDate;
    }

    public void setServiceDate(boolean isServiceDate) {
        this.isServiceDate = isServiceDate;
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public int compareTo(ServiceDateItemEntity another) {
        // Orders by Calendar with nulls first. Two null calendars compare equal, a null one sorts
        // before a non-null one (-1), and two non-null ones fall through to Calendar.compareTo,
        // which compares their millisecond times.
        return calendar == null ? (another.getCalendar() == null ? 0 : -1) : another.getCalendar() == null ? 1 : calendar.compareTo(another.getCalendar());
    }

    /**
     * The creator Android uses to rebuild instances; createFromParcel and newArray simply delegate
     * to parseEntity and newEntityArray.
     */
    public static final Creator<ServiceDateItemEntity> CREATOR = new Creator<ServiceDateItemEntity>() {
        @Override
        public ServiceDateItemEntity createFromParcel(Parcel in) {
            return parseEntity(in);
        }

        @Override
        public ServiceDateItemEntity[] newArray(int size) {
            return newEntityArray(size);
        }

        public ServiceDateItemEntity parseEntity(Parcel in) {
            return new ServiceDateItemEntity(in);
        }

        public ServiceDateItemEntity[] newEntityArray(int size) {
            return new ServiceDateItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liteDate);
        dest.writeString(date);
        dest.writeString(year);
        dest.writeString(weekDay);
        // Calendar goes into the parcel through Java serialization and comes back through
        // readSerializable plus a cast, so its field order slot must match the constructor's.
        dest.writeSerializable(calendar);
        dest.writeByte((byte) (isToday ? 1 : 0));
        dest.writeByte((byte) (isServiceDate ? 1 : 0));
        dest.writeSparseArray(hourSparseArray);
    }
}
