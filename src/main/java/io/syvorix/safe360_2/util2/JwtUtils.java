/*
 * Turns JSON and JWT strings into objects with Gson. parseSessionPayload splits a token,
 * Base64url-decodes its middle part and maps it to UserDataJWT, broadcasting a logout intent when
 * the token is empty or has no payload part. parseJson returns null on failure, while the
 * unchecked variant used for tokens lets Gson exceptions reach the caller.
 */
package io.syvorix.safe360_2.util2;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.crashlytics.android.Crashlytics;
import com.google.gson.GsonBuilder;

import io.syvorix.safe360_2.data.user.UserDataJWT;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class JwtUtils {

    /**
     * Returns null on any parse failure. The exception goes to Crashlytics only when
     * io.fabric.sdk.android.Fabric.isInitialized() is true.
     */
    public static <T> T parseJson(Class<T> clazz, String json) {
        try {
            return new GsonBuilder().create()
                    .fromJson(json, (Type) clazz);
        } catch (Exception exception) {
            if (io.fabric.sdk.android.Fabric.isInitialized()) {
                Crashlytics.logException(exception);
            }
            return null;
        }
    }

    /**
     * Same Gson call as parseJson but with no catch, so malformed payload JSON propagates as an
     * exception.
     */
    private static <T> T parseJsonUnchecked(Class<T> clazz, String json) {
        return new GsonBuilder().create()
                .fromJson(json, (Type) clazz);
    }

    public static UserDataJWT parseSessionPayload(String jwt, Context context) throws RuntimeException {
        // Checked first because both logout branches need the context for LocalBroadcastManager.
        if (context == null) {
            throw new NullPointerException("Context might not be null");
        }
        if (ValueChecks.isNullOrEmpty(jwt)) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("io.syvorix.safe.broadcast_logout"));
            return null;
        }
        // The payload is the second dot-separated part of the token
        String[] jwtParts = jwt.split("\\.");
        // Any token with two or more parts passes, e.g. "h.p.s" decodes "p", while "h." splits to
        // one part because split drops trailing empty strings, so it takes the logout branch.
        if (jwtParts.length > 1) {
            return parseJsonUnchecked(UserDataJWT.class, decodeBase64(jwtParts[1]));
        } else {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("io.syvorix.safe.broadcast_logout"));

            return null;
        }

    }

    public static String decodeBase64(String encoded) {
        // URL_SAFE expects - and _ in place of + and /; malformed input makes Base64.decode throw
        // IllegalArgumentException.
        byte[] data = Base64.decode(encoded, Base64.URL_SAFE);
        return new String(data, StandardCharsets.UTF_8);
    }
}
