/*
 * Wraps the application's shared socket.io Socket. It sends location and battery updates, and it
 * turns incoming events into typed callbacks by parsing each JSON payload with Gson. The
 * constructor registers a connect handler that logs in with the auth key from the stored JWT.
 * subscribeAuth then swaps that handler, adds the auth listeners and opens the connection, so it
 * is the call that starts traffic. Every send and subscribe call does nothing while the socket is
 * null, which happens when the application has no socket or after disconnect.
 */
package io.syvorix.safe360_2.socket;

import android.content.Context;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.data.user.share.location.LocationRequest2;
import io.syvorix.safe360_2.repository.remote.api.entities.SocketEntity;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.auth.SocketLoginResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.battery.SocketBatteryResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location.SocketLocationResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.sockets.status.SocketStatusResponse;
import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.analytics.Logger;

import com.crashlytics.android.Crashlytics;

import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONObject;

public class SocketUseCase implements SocketContract {

    private final String TAG = SocketUseCase.class.getSimpleName();

    private final Context context;
    /**
     * The socket is shared with the application rather than owned here. disconnect sets it to
     * null, after which each method here is a no-op and isConnected returns false.
     */
    private Socket socket;
    /**
     * Supplies the payloads passed to emit for login, location and battery messages.
     */
    private SocketEntity socketEntity;

    /**
     * The JWT is read from these preferences on every connect, so a token saved later is used on
     * the next reconnect.
     */
    private UserPreferences socketUser;

    SocketUseCase(Context context,
                  UserPreferences userPreferences) {
        Logger.logDebug(TAG, "SocketUseCase");
        this.socketUser = userPreferences;
        this.context = context;
        this.socketEntity = new SocketEntity();
        this.socket = ((SafeControlApplication) context.getApplicationContext()).getSocket();

        Logger.logToFile("CONNECT: subscribe to EVENT_CONNECT");
        if (socket != null) {
            // Log in with the stored session every time the socket connects
            socket.on("connect", os -> {
                UserDataJWT userDataJWT =
                        JwtUtils.parseSessionPayload(userPreferences.getJwtToken(), context);

                // A token that parses to null sends no login, and the socket stays connected
                // without authenticating.
                if (userDataJWT != null) {
                    Logger.logToFile("AUTH_LOGIN: auth:login");
                    // A NullPointerException while building or sending the body is reported to
                    // Crashlytics instead of escaping the listener.
                    try {
                        socket.emit("auth:login", socketEntity.loginBody(userDataJWT.getAuthKey()));
                    } catch (NullPointerException e) {
                        Crashlytics.logException(e);
                    }
                }
            });
        }

    }

    public Boolean isConnected() {
        return socket != null && socket.connected();
    }

    public void subscribeAuth(AuthCallback callback) {
        Logger.logToFile("CONNECT: subscribe to auth:ok\nauth:error\nauth:parallel");

        AuthListener listener = new AuthListener(callback);
        if (socket != null) {
            // One AuthListener handles all three auth events; it tells them apart only by which
            // fields the parsed payload carries.
            socket.on("auth:ok", listener);
            socket.on("auth:error", listener);
            socket.on("auth:parallel", listener);
            // Replaces the connect listeners registered so far, so each connect sends one auth:login.
            socket.off("connect");
            // Unlike the constructor's handler, this one rejects a null auth key through
            // requireNonNull, so such a session skips login and the exception goes to Crashlytics.
            socket.on("connect", os -> {
                UserDataJWT userDataJWT =
                        JwtUtils.parseSessionPayload(socketUser.getJwtToken(), context);
                if (userDataJWT != null) {
                    try {
                        socket.emit("auth:login",
                                socketEntity.loginBody(Objects.requireNonNull(userDataJWT.getAuthKey())));
                    } catch (NullPointerException e) {
                        Crashlytics.logException(e);
                    }
                }
            });
            // Connecting only after the listeners are attached ensures the first connect event and
            // the auth reply are not missed.
            socket.connect();
        }
    }

    public void disconnect() {
        if (socket != null) {
            // This instance cannot connect again afterwards, because the socket reference is
            // cleared below.
            socket.disconnect();
            socket.close();
            // off() with no arguments removes every listener, including those added by the
            // subscribe methods, so no callback fires after this.
            socket.off();
            socket = null;
        }
    }

    public void sendLocation(LocationRequest2 locationRequest) {
        Logger.logDebug(TAG, "locationRequest " + locationRequest.toString());
        Logger.logToFile("LOCATION: sendLocationInfo " + locationRequest.toString());
        // With no socket the location is dropped, and nothing beyond the two log lines above
        // records it.
        if (socket != null) socket.emit("gr:send:coor", socketEntity.locationSend(locationRequest));
    }

    public void subscribeLocation(LocationCallback2 callback) {
        Logger.logToFile("LOCATION: subscribe to gr:get:coor");
        LocationListener locationListener = new LocationListener(callback);
        // Each call adds another listener, so subscribing twice delivers every gr:get:coor event
        // to both callbacks.
        if (socket != null) socket.on("gr:get:coor", locationListener);
    }

    public void sendBattery(Integer level,
                            Boolean charging) {
        Logger.logToFile("BATTERY: sendBatteryInfo \nlvl:" + level + "\nisCharging: " + charging);
        if (socket != null) socket.emit("battery:send", socketEntity.batterySend(level, charging));
    }

    public void subscribeBattery(BatteryCallback callback) {
        Logger.logToFile("BATTERY: subscribe to battery:get");
        BatteryListener batteryListener = new BatteryListener(callback);
        if (socket != null) socket.on("battery:get", batteryListener);
    }

    public void subscribeStatusOnline(StatusOnlineCallback callback) {
        Logger.logToFile("BATTERY: subscribe to gr:get:status");
        StatusOnlineListener statusOnlineListener = new StatusOnlineListener(callback);
        if (socket != null) socket.on("gr:get:status", statusOnlineListener);
    }

    /**
     * Parses gr:get:coor payloads. An error field wins over a location, and a payload with neither
     * is ignored.
     */
    class LocationListener implements Emitter.Listener {

        private LocationCallback2 callback;

        LocationListener(LocationCallback2 callback) {
            this.callback = callback;
        }

        @Override
        public void call(Object... os) {
            Logger.logDebug(TAG, "LOCATION: " + Arrays.toString(os));
            Logger.logToFile("LOCATION: " + Arrays.toString(os));
            // Assumes the first event argument is a JSONObject, which is turned back into a string
            // so Gson can map it onto the response class.
            JSONObject response = (JSONObject) os[0];
            SocketLocationResponse socketLocationResponse =
                    new GsonBuilder().create()
                            .fromJson(response.toString(), SocketLocationResponse.class);
            if (socketLocationResponse.getError() != null) {
                this.callback.onLocationError(socketLocationResponse.getError());
            } else if (socketLocationResponse.getLocation() != null) {
                this.callback.onLocation(socketLocationResponse.getLocation());
            }
        }
    }

    /**
     * Forwards only a non-null statusOnline; any other payload is dropped because the callback has
     * no error method.
     */
    class StatusOnlineListener implements Emitter.Listener {

        private StatusOnlineCallback callback;

        StatusOnlineListener(StatusOnlineCallback callback) {
            this.callback = callback;
        }

        @Override
        public void call(Object... os) {
            Logger.logDebug(TAG, "STATUS_ONLINE: " + Arrays.toString(os));
            Logger.logToFile("STATUS_ONLINE: " + Arrays.toString(os));
            JSONObject response = (JSONObject) os[0];
            SocketStatusResponse statusResponse =
                    new GsonBuilder().create()
                            .fromJson(response.toString(), SocketStatusResponse.class);
            if (statusResponse.getStatusOnline() != null) {
                this.callback.onStatusOnline(statusResponse.getStatusOnline());
            }
        }
    }

    /**
     * Uses the same error-first order as LocationListener, applied to battery:get payloads.
     */
    class BatteryListener implements Emitter.Listener {

        private BatteryCallback callback;

        BatteryListener(BatteryCallback callback) {
            this.callback = callback;
        }

        @Override
        public void call(Object... os) {
            JSONObject response = (JSONObject) os[0];
            SocketBatteryResponse socketBatteryResponse =
                    new GsonBuilder().create()
                            .fromJson(response.toString(), SocketBatteryResponse.class);
            if (socketBatteryResponse.getError() != null) {
                this.callback.onBatteryError(socketBatteryResponse.getError());
            } else if (socketBatteryResponse.getBattery() != null) {
                this.callback.onBattery(socketBatteryResponse.getBattery());
            }
        }
    }

    /**
     * Precedence for the three auth events is error, then user, then status. For example, a
     * payload carrying both user and status reaches only onUser.
     */
    class AuthListener implements Emitter.Listener {

        private AuthCallback callback;

        AuthListener(AuthCallback callback) {
            this.callback = callback;
        }

        @Override
        public void call(Object... os) {
            Logger.logToFile("AUTH: " + Arrays.toString(os));
            JSONObject response = (JSONObject) os[0];
            SocketLoginResponse socketLoginResponse =
                    new GsonBuilder().create()
                            .fromJson(response.toString(), SocketLoginResponse.class);
            if (socketLoginResponse.getError() != null) {
                this.callback.onAuthError(socketLoginResponse.getError());
            } else if (socketLoginResponse.getUser() != null) {
                this.callback.onUser(socketLoginResponse.getUser());
            } else if (socketLoginResponse.getStatus() != null) {
                this.callback.onStatus(socketLoginResponse.getStatus());
            }
        }
    }

}
