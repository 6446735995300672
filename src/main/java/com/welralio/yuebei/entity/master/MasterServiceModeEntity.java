/*
 * Describes how a talent service is provided: a mode string, an address with coordinates, freight
 * settings, a minimum order amount, a home-visit amount and a service range with its unit. Every
 * value is a String, so numeric use needs parsing, and a missing key leaves its field null.
 */
package com.welralio.yuebei.entity.master;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Name: MasterServiceModeEntity
 * Intro: 达人服务模式
 */
public class MasterServiceModeEntity implements Serializable {
    /**
     * The mode codes 1 to 4 are ints while mode is a String, so comparing them needs parsing or
     * String.valueOf.
     */
    public static final int SERVICE_TYPE_HOME = 1;
    public static final int SERVICE_TYPE_SHOP = 2;
    public static final int SERVICE_TYPE_ONLINE = 3;
    public static final int SERVICE_TYPE_DELIVERY = 4;

    @SerializedName("serviceAddress")
    private String detailAddress;//服务地址

    private String freightType;//运费规则

    /**
     * Latitude and longitude are Strings filled from the keys addressLat and addressLng; parse
     * both before any numeric use, and expect null when they are absent.
     */
    @SerializedName("addressLat")
    private String latitude;//纬度
    @SerializedName("locateAddress")
    private String locationAddress;//当前位置
    @SerializedName("addressLng")
    private String longitude;//经度
    /**
     * Holds the mode as text; the SERVICE_TYPE constants give the int codes.
     */
    private String mode;

    /**
     * The JSON key is spelled serviceFreifht; this field is filled only while the annotation
     * matches that key exactly.
     */
    @SerializedName("serviceFreifht")
    private String serviceFreight;

    private String serviceOrderAmount;//最低下单金额

    /**
     * It is read together with serviceRangeType, which holds its unit; neither value is checked
     * here.
     */
    private String serviceRange;//服务范围

    private String serviceRangeType;//单位

    private String upperDoorAmount;//上门金额

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getFreightType() {
        return freightType;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMode() {
        return mode;
    }

    public String getServiceFreight() {
        return serviceFreight;
    }

    public String getServiceOrderAmount() {
        return serviceOrderAmount;
    }

    public String getServiceRange() {
        return serviceRange;
    }

    public String getServiceRangeType() {
        return serviceRangeType;
    }

    public String getUpperDoorAmount() {
        return upperDoorAmount;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setServiceFreight(String serviceFreight) {
        this.serviceFreight = serviceFreight;
    }

    public void setServiceOrderAmount(String serviceOrderAmount) {
        this.serviceOrderAmount = serviceOrderAmount;
    }

    public void setServiceRange(String serviceRange) {
        this.serviceRange = serviceRange;
    }

    public void setServiceRangeType(String serviceRangeType) {
        this.serviceRangeType = serviceRangeType;
    }

    public void setUpperDoorAmount(String upperDoorAmount) {
        this.upperDoorAmount = upperDoorAmount;
    }
}
