/*
 * Builds outgoing socket payloads and parses incoming ones, and its constants are the event names.
 * Each builder puts its arguments under fixed keys in a new org.json JSONObject and returns it, or
 * returns null if put throws JSONException. The two parsers turn a received JSONObject back into
 * text and map it with Gson. No state is kept between calls, so any instance gives the same
 * results.
 */
package io.syvorix.safe360_2.repository.remote.api.entities;

import com.google.gson.GsonBuilder;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.syvorix.safe360_2.data.user.share.location.LocationRequest2;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.SocketError;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.auth.SocketLoginResponse;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SocketEntity {
    /**
     * Names are colon-separated, and several come as a base form plus ":error" or ":ok" forms, as
     * with "ch:get", "ch:get:error" and "ch:get:ok".
     */
    public static final String GR_GET_COOR = "gr:get:coor";
    public static final String GR_GET_STATUS = "gr:get:status";
    public static final String GR_SEND_COOR = "gr:send:coor";
    public static final String GR_SEND_COOR_ERROR = "gr:send:coor:error";
    public static final String AUTH_LOGIN = "auth:login";
    public static final String AUTH_OK = "auth:ok";
    public static final String AUTH_ERROR = "auth:error";
    public static final String AUTH_PARALLEL = "auth:parallel";
    public static final String MSG_SEND = "msg:send";
    public static final String MSG_SEND_ERROR = "msg:send:error";
    public static final String MSG_GET = "msg:get";
    public static final String CH_GET = "ch:get";
    public static final String CH_GET_ERROR = "ch:get:error";
    public static final String CH_GET_OK = "ch:get:ok";
    public static final String CH_SEND_MSG = "ch:send:msg";
    public static final String CH_SEND_MSG_ERROR = "ch:send:msg:error";
    public static final String BATTERY_SEND = "battery:send";
    public static final String BATTERY_GET = "battery:get";

    /**
     * A new Gson is built on each call, and the object is turned into text first because Gson
     * parses strings, not org.json trees; a null object throws NullPointerException at toString.
     */
    public SocketError getErrorBody(final JSONObject object) {
        return new GsonBuilder()
                .create()
                .fromJson(object.toString(), SocketError.class);
    }


    /**
     * Gives {"message": ..., "team_id": ...}; with org.json, putting a null value drops that key
     * instead of storing JSON null.
     */
    public JSONObject messageBody(String message, String teamId) {
        JSONObject object = new JSONObject();
        try {
            object.put("message", message);
            object.put("team_id", teamId);
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The channelId argument is stored under the key "user_two_id".
     */
    public JSONObject getChannel(String channelId) {
        JSONObject object = new JSONObject();
        try {
            object.put("user_two_id", channelId);
            return object;
        } catch (JSONException e) {
            Crashlytics.logException(e);
        }
        return null;
    }


    /**
     * Same pattern as messageBody with keys "channel_uuid" and "message", but a failure goes to
     * Crashlytics.
     */
    public JSONObject getMessageBody(String channelId, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put("channel_uuid", channelId);
            object.put("message", message);
            return object;
        } catch (JSONException e) {
            Crashlytics.logException(e);
        }
        return null;
    }

    /**
     * Coordinates come straight from the request's getters; a NaN or infinite coordinate makes put
     * throw, so null is returned.
     */
    public JSONObject locationSend(LocationRequest2 locationRequest) {
        JSONObject object = new JSONObject();
        try {
            object.put("longitude", locationRequest.getLongitude());
            object.put("latitude", locationRequest.getLatitude());
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Boxed arguments go through put(String, Object), so a null level or flag leaves that key out.
     */
    public JSONObject batterySend(Integer batteryLevel, Boolean isCharging) {
        JSONObject object = new JSONObject();
        try {
            object.put("battery_lvl", batteryLevel);
            object.put("is_charging", isCharging);
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null token yields an empty object, since put removes the key.
     */
    public JSONObject loginBody(String token) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", token);
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same Gson mapping as getErrorBody, into SocketLoginResponse.
     */
    public SocketLoginResponse getOkLoginBody(JSONObject object) {
        return new GsonBuilder()
                .create()
                .fromJson(object.toString(), SocketLoginResponse.class);
    }

}
