/*
 * Stand-in for the Baidu map and location SDK (a map renderer and a location device), which is
 * not served here: only the members the app calls. See README.md, "Stand-ins".
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    boolean openGps;
    boolean isNeedAddress;

    // Mode, coordinate type, interval, time-out and direction change nothing here: one reading of
    // the device's last known location is reported, in its own coordinates, with its bearing.
    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setTimeOut(int timeOut) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
