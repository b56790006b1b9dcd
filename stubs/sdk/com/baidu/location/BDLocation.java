/*
 * Stand-in for the Baidu map and location SDK (a map renderer and a location device), which is
 * not served here: only the members the app calls. See README.md, "Stand-ins".
 */
package com.baidu.location;

import android.location.Location;

/** A device location with the street it lies on. */
public class BDLocation {
    private final Location location;
    private final String street;

    BDLocation(Location location, String street) {
        this.location = location;
        this.street = street;
    }

    public float getDirection() {
        return location.getBearing();
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getRadius() {
        return location.getAccuracy();
    }

    public String getStreet() {
        return street;
    }
}
