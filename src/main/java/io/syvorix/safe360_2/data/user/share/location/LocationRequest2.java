/*
 * Jackson request body for one coordinate pair. The constructor takes longitude before latitude,
 * so arguments must be passed in that order.
 */
package io.syvorix.safe360_2.data.user.share.location;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LocationRequest2 {
    @JsonProperty("longitude")
    private double longitude;
    @JsonProperty("latitude")
    private double latitude;

    public LocationRequest2(double longitude, double latitude){
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Labels itself LocationRequest rather than by the class name, and prints longitude first.
     */
    @Override
    public String toString() {
        return "LocationRequest{" +
                "longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }
}
