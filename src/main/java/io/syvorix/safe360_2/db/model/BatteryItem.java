/*
 * Holds one battery reading. Level, charging flag and timestamp are bound by Jackson to the keys
 * battery_lvl, is_charging and timestamp. batteryId and locationItemId carry no annotation, so
 * Jackson maps them through their getters and setters under their property names. Plain getters
 * and setters are the only behaviour apart from toString.
 */
package io.syvorix.safe360_2.db.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BatteryItem {
    /**
     * Unannotated; serialized as batteryId because getBatteryId and setBatteryId are public.
     */
    private int batteryId;

    /**
     * Unannotated; serialized as locationItemId through its public getter and setter.
     */
    private int locationItemId;

    @JsonProperty("battery_lvl")
    private int batteryLevel;

    @JsonProperty("is_charging")
    private boolean charging;

    @JsonProperty("timestamp")
    private long timestamp;

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBatteryId(int batteryId) {
        this.batteryId = batteryId;
    }

    public void setLocationItemId(int locationItemId) {
        this.locationItemId = locationItemId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isCharging() {
        return charging;
    }

    @Override
    public String toString() {
        // Builds a name = 'value' text for logging; the output is not JSON.
        return
                "BatteryItem{" +
                        "id = '" + batteryId + '\'' +
                        "locationItemId = '" + locationItemId + '\'' +
                        "battery_lvl = '" + batteryLevel + '\'' +
                        ",is_charging = '" + charging + '\'' +
                        ",timestamp = '" + timestamp + '\'' +
                        "}";
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getBatteryId() {
        return batteryId;
    }

    public int getLocationItemId() {
        return locationItemId;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
