/** Stand-in for Baidu Location SDK's LocationClientOption (not served by any registry): the options of a location request. */
package com.baidu.location;

public class LocationClientOption {

    String coorType = "gcj02";
    int scanSpan;
    boolean openGps;
    int timeOut = 12000;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
