/*
 * Stand-in for the Baidu map and location SDK (a map renderer and a location device), which is
 * not served here: only the members the app calls. See README.md, "Stand-ins".
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
