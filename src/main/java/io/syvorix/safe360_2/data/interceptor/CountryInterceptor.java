package io.syvorix.safe360_2.data.interceptor;

import android.content.Context;

import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.events.LogoutEvent;
import io.syvorix.safe360_2.util2.UserPreferences;

import j.B;
import j.I;
import j.M;

import java.io.IOException;

public class CountryInterceptor implements B {

    EventBus bus;

    UserPreferences prefs;

    private final String tag = CountryInterceptor.class.getSimpleName();

    public CountryInterceptor(Context context) {
        // The cast throws ClassCastException unless context is a SafeControlApplication. bus comes
        // from getSession(), set after inject.
        SafeControlApplication app = (SafeControlApplication) context;
        app.getApiClient().inject(this);
        bus = app.getSession();
    }

    @Override
    public M a(B.a_2 chain) throws IOException {
        I.a_2 b = chain.b().f();
        b.b("Country", "");
        M response = chain.a(b.a());
        // Posts LogoutEvent, not UnauthorizedEvent; the response is returned either way.
        if (response.c() == 401) {
            bus.post(new LogoutEvent());
        }
        return response;
    }
}
