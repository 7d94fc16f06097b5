/*
 * Holds a device's charge state, whether it is charging and its battery level, read from and
 * written to JSON under the keys isCharging and batteryLvl. Both values are set only by the
 * constructor, and getBatteryLevel and getBatteryLvl return the same field.
 */
package io.syvorix.safe360_2.contact;

public class LocalBatteryLevel {

    @com.google.gson.annotations.SerializedName("isCharging")
    private boolean charging;

    @com.google.gson.annotations.SerializedName("batteryLvl")
    private int batteryLevel;

    /**
     * No range check is made: any int, negative or above 100, is stored as given.
     */
    public LocalBatteryLevel(boolean charging, int batteryLevel) {
        this.charging = charging;
        this.batteryLevel = batteryLevel;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public boolean isCharging() {
        return charging;
    }

    @Override
    public String toString(){
        return
                "LocalBatteryLvl{" +
                        "isCharging = '" + charging + '\'' +
                        ",batteryLvl = '" + batteryLevel + '\'' +
                        "}";
    }

    /**
     * The name the own marker reads the level under.
     */
    public int getBatteryLvl() {
        return batteryLevel;
    }
}
