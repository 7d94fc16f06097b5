/*
 * Sets the language header on each request to AppConstants.LANGUAGE, replacing any earlier value,
 * and posts a LogoutEvent on the bus when the response is 401. Its constructor casts the context
 * to SafeControlApplication, injects bus, then replaces it with the application session, so the
 * session bus is the one that receives events.
 */
package io.syvorix.safe360_2.data.interceptor;

import android.content.Context;

import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.events.LogoutEvent;
import io.syvorix.safe360_2.util2.AppConstants;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class LanguageInterceptor implements Interceptor {

    EventBus bus;

    private final String tag = LanguageInterceptor.class.getSimpleName();

    public LanguageInterceptor(Context context) {
        SafeControlApplication app = (SafeControlApplication) context;
        app.getApiClient().inject(this);
        bus = app.getSession();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder b = chain.request().newBuilder();
        b.header("language", AppConstants.LANGUAGE);
        Response response = chain.proceed(b.build());
        if (response.code() == 401) {
            bus.post(new LogoutEvent());
        }
        return response;
    }
}
