/*
 * Sends analytics events to the default Amplitude instance, either as a bare event name or with a
 * JSON object of properties built from a map or from a single key and value. trackAddPlaceSelected
 * turns a place-type code into a localized label and reports it through trackEventWithValues.
 */
package io.syvorix.safe360_2.analytics

import android.app.Activity
import android.content.Context
import com.amplitude.api.Amplitude
import io.syvorix.safe.R
import io.syvorix.safe360_2.location.place.PlaceType
import org.json.JSONException
import org.json.JSONObject

object Analytics {

    /**
     * This object itself, under the name the callers (Java and Kotlin) reach it by.
     */
    @JvmField
    val instance: Analytics = this

    /**
     * Same as trackEvent.
     */
    fun track(context: Context, eventType: String) {
        trackEvent(context, eventType)
    }

    /**
     * Logs the event name with no properties.
     */
    fun trackEvent(context: Context, eventType: String) {
        Amplitude.getInstance().logEvent(eventType)
    }

    fun trackEventWithValues(context: Context, eventType: String, eventValue: Map<String, Any>) {
        val jsonObject = JSONObject()
        try {
            for (s in eventValue.keys) {
                // Each map entry becomes one JSON property under the same key, with its value
                // passed to JSONObject.put as is.
                jsonObject.put(s, eventValue.get(s))
            }
        } catch (e: JSONException) {

        }
        Amplitude.getInstance().logEvent(eventType, jsonObject)
    }

    fun trackEventWithSubType(context: Context, eventType: String, eventSubType: String) {
        val jsonObject = JSONObject()
        try {
            // The event type is both the event name and the property key, so ("X", "y") logs event
            // "X" with {"X": "y"}.
            jsonObject.put(eventType, eventSubType)
        } catch (e: JSONException) {

        }
        Amplitude.getInstance().logEvent(eventType, jsonObject)
    }

    fun trackDeepLinkStart(activity: Activity) {
        Amplitude.getInstance().logEvent("DEEP_LINK_START")
    }

    /**
     * Always logs "ONBOARDING" with the subtype under the key "ONBOARDING".
     */
    fun trackOnboarding(context: Context, eventSubType: String) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("ONBOARDING", eventSubType)
        } catch (e: JSONException) {

        }
        Amplitude.getInstance().logEvent("ONBOARDING", jsonObject)
    }

    /**
     * Only codes 1 to 4 (DEFAULT, HOME, SCHOOL, WORK) log "Press_add_1place". Codes 5 to 7 log
     * nothing. The "type" value comes from string resources, so it follows the device language.
     */
    fun trackAddPlaceSelected(i: Int, context: Context) {
        if (i == PlaceType.DEFAULT.code) {
            val jsonObject = HashMap<String, String>()
            jsonObject["type"] = context.getString(R.string.add_first_place2)
            trackEventWithValues(context, "Press_add_1place", jsonObject)
        }
        if (i == PlaceType.HOME.code) {
            val jsonObject = HashMap<String, String>()
            jsonObject["type"] = context.getString(R.string.home)
            trackEventWithValues(context, "Press_add_1place", jsonObject)
        }
        if (i == PlaceType.SCHOOL.code) {
            val jsonObject = HashMap<String, String>()
            jsonObject["type"] = context.getString(R.string.school)
            trackEventWithValues(context, "Press_add_1place", jsonObject)
        }
        if (i == PlaceType.WORK.code) {
            val jsonObject = HashMap<String, String>()
            jsonObject["type"] = context.getString(R.string.work)
            trackEventWithValues(context, "Press_add_1place", jsonObject)
        }
    }
}
