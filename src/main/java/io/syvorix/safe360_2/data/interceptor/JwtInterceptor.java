/*
 * Sends the stored JWT on every request as an Authorization header of the form "JWT " plus the
 * token, records the android_latest_ver response header in preferences when present, and on a 401
 * logs it and posts an UnauthorizedEvent. The response itself is returned unchanged.
 */
package io.syvorix.safe360_2.data.interceptor;

import android.content.Context;

import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.events.UnauthorizedEvent;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.analytics.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class JwtInterceptor implements Interceptor {

    EventBus bus;

    UserPreferences prefs;

    private final String tag = JwtInterceptor.class.getSimpleName();

    public JwtInterceptor(Context context) {
        SafeControlApplication app = (SafeControlApplication) context;
        app.getApiClient().inject(this);
        bus = app.getSession();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request.Builder b = chain.request().newBuilder();
        // The token is read on each call, so a token stored after login is picked up by the next
        // request.
        b.header("Authorization", "JWT " + prefs.getJwtToken());

        Response response = chain.proceed(b.build());
        String androidVersion = response.header("android_latest_ver", null);
        // When the header is absent, the stored version is left untouched.
        if (androidVersion != null) prefs.setAndroidLatestVersion(androidVersion);
        if (response.code() == 401) {
            Logger.logDebug(tag, "401 code");
            bus.post(new UnauthorizedEvent());
        }
        return response;
    }
}
