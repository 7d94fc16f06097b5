/*
 * Passes analytics events straight to the shared AppsFlyer instance; both static methods take a
 * context, an event type and a parameter map and forward them unchanged.
 */
package io.syvorix.safe360_2.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class EventTracker {

    public static void trackEvent2(Context context, String type, Map<String, Object> params) {
        AppsFlyerLib.getInstance().trackEvent(context, type, params);
    }

    /**
     * Same as trackEvent2, under the name ReceiptSubscriber calls.
     */
    public static void trackEvent(Context context, String type, Map<String, Object> params) {
        trackEvent2(context, type, params);
    }

}
