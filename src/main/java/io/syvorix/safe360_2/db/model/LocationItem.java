/*
 * Models one location point: latitude, longitude and timestamp, plus a list of BatteryItem
 * readings under the JSON key battery. It has setters but no getters, so its values are read only
 * through the annotated fields or toString.
 */
package io.syvorix.safe360_2.db.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LocationItem {

    @JsonProperty("latitude")
    private double latitude;

    /**
     * Not set until setBattery is called. When unset, toString prints null; otherwise it prints
     * the list, and each element prints through BatteryItem.toString.
     */
    @JsonProperty("battery")
    private List<BatteryItem> battery;

    @JsonProperty("longitude")
    private double longitude;

    @JsonProperty("timestamp")
    private long timestamp;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Produces log text only and is not parseable JSON.
        return
                "SettingsItem{" +
                        "latitude = '" + latitude + '\'' +
                        ",battery = '" + battery + '\'' +
                        ",longitude = '" + longitude + '\'' +
                        ",timestamp = '" + timestamp + '\'' +
                        "}";
    }

    public void setBattery(List<BatteryItem> battery) {
        this.battery = battery;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
