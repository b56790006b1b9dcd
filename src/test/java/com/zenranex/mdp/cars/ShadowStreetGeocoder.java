package com.zenranex.mdp.cars;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Geocoder's answer for every instance (Robolectric's own keeps one per instance): the street
 * that the run says the device is on.
 */
@Implements(Geocoder.class)
public class ShadowStreetGeocoder {
    public static String street = "中央大街";

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.CHINA);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setThoroughfare(street);
        return Collections.singletonList(address);
    }
}
