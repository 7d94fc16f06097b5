// Stand-in for Fabric (io.fabric.sdk.android), which no registry serves. Nothing starts it here,
// so it never reports itself initialised.
package io.fabric.sdk.android;

public class Fabric {
    public static boolean isInitialized() {
        return false;
    }
}
