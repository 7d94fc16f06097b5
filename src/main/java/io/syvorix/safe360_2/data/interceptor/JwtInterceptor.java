package io.syvorix.safe360_2.data.interceptor;

import android.content.Context;

import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.events.UnauthorizedEvent;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.analytics.Logger;

import j.B;
import j.I;
import j.M;

import java.io.IOException;

public class JwtInterceptor implements B {

    EventBus bus;

    UserPreferences prefs;

    private final String tag = JwtInterceptor.class.getSimpleName();

    public JwtInterceptor(Context context) {
        // The cast throws ClassCastException unless context is a SafeControlApplication. bus is
        // assigned after inject, so getSession() decides its final value.
        SafeControlApplication app = (SafeControlApplication) context;
        app.getApiClient().inject(this);
        bus = app.getSession();
    }

    @Override
    public M a(B.a_2 chain) throws IOException {

        I.a_2 b = chain.b().f();
        // The value is "JWT " plus the stored token; a null token becomes "JWT null" by string
        // concatenation.
        b.b("Authorization", "JWT " + prefs.getJwtToken());

        M response = chain.a(b.a());
        String androidVersion = response.a("android_latest_ver", null);
        // A null value leaves the stored latest version unchanged.
        if (androidVersion != null) prefs.setAndroidLatestVersion(androidVersion);
        // The event is posted and the response is still returned, so the caller sees it too.
        if (response.c() == 401) {
            Logger.logDebug(tag, "401 code");
            bus.post(new UnauthorizedEvent());
        }
        return response;
    }
}
