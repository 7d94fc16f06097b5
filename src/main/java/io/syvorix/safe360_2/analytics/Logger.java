/*
 * Static logging helpers: logToFile prefixes the message with "toFile " and hands it to logInfo
 * under that tag, and logException sends a throwable to crash reporting and to Logcat under the
 * tag "Throwable".
 */
package io.syvorix.safe360_2.analytics;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class Logger {

    public static void logToFile(String message) {
        logInfo("toFile", "toFile " + message);
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void logWarning(String tag, String message) {
    }

    public static void logException(Throwable throwable) {
        // Crashlytics reporting depends on Fabric.isInitialized(); the Logcat line below is written either way.
        if (Fabric.isInitialized()) {
            Crashlytics.logException(throwable);
        }
        // toString runs only on a non-null throwable, so a null argument logs a null message here.
        final String throwableString = throwable != null ? throwable.toString() : null;
        Log.e("Throwable", throwableString, throwable);
    }
}
