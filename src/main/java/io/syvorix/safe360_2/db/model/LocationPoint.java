/*
 * Models a location point with an id and with latitude, longitude and timestamp bound to
 * same-named JSON keys. Unlike LocationItem it exposes getters and carries no battery list.
 */
package io.syvorix.safe360_2.db.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LocationPoint {

    /**
     * Unannotated; Jackson reaches it through getId and setId under the name id.
     */
    private int id;

    @JsonProperty("latitude")
    private double latitude;

    @JsonProperty("longitude")
    private double longitude;

    @JsonProperty("timestamp")
    private long timestamp;

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored value as set or deserialized; nothing here checks the range.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // Produces log text in name = 'value' form; it is not JSON.
        return
                "SettingsItem{" +
                        "id = '" + id + '\'' +
                        "latitude = '" + latitude + '\'' +
                        ",longitude = '" + longitude + '\'' +
                        ",timestamp = '" + timestamp + '\'' +
                        "}";
    }

    public int getId() {
        return id;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
