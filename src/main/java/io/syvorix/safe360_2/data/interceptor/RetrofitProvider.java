package io.syvorix.safe360_2.data.interceptor;

import android.content.Context;

import c.g.c.q;

import c.i.a.a_2;

import io.syvorix.safe360_2.util2.UserPreferences;

import j.B;
import j.F;
import j.I;

import java.util.concurrent.TimeUnit;

import n.r;

/**
 * Provider for Retrofit
 */
public class RetrofitProvider {

    /**
     * TCP connection timeout in seconds
     */
    private final int connectTimeoutSeconds = 30;
    private final int writeTimeoutSeconds = 30;

    /**
     *  header keys
     */
    private final String contentTypeHeader = "Content-Type";
    private final String authorizationHeader = "Authorization";
    private final String apiKeyHeader = "apikey";

    /**
     * header values
     */
    private final String jsonContentType = "application/json";
    private final String apiKey = "YOUR_API_KEY";

    /**
     * an interceptor for adding required headers to a request
     */
    private B interceptor = chain -> {
        I request = chain.b();
        I.a_2 builder = request.f();
        builder.b(contentTypeHeader, jsonContentType);
        builder.b(apiKeyHeader, apiKey);
        builder.a(request.e(), request.a());
        return chain.a(builder.a());
    };

    /**
     * {@link F.a_2} provider
     */
    private F.a_2 clientBuilder;

    /**
     * Gson dependency
     */
    private q gson;

    /**
     * Retrofit instance
     */
    private r retrofit;

    UserPreferences prefs;

    /**
     * Each interceptor constructor casts context to SafeControlApplication, so context must be
     * that application object. prefs is injected only after this constructor returns, so it is
     * null here.
     */
    RetrofitProvider(q gson, Context context) {

        /**
         * Create and configure an http client with all required interceptors
         */
        clientBuilder = new F.a_2();
        // Interceptors are passed in this order: language, a_2, the header lambda, country, then
        // JWT.
        clientBuilder.a(new LanguageInterceptor(context));
        clientBuilder.a(new a_2(context));

        clientBuilder.a(interceptor);
        clientBuilder.a(new CountryInterceptor(context));
        clientBuilder.a(new JwtInterceptor(context));
        clientBuilder.a(connectTimeoutSeconds, TimeUnit.SECONDS);
        clientBuilder.b(writeTimeoutSeconds, TimeUnit.SECONDS);

        this.gson = gson;
    }

    /**
     * Provides a network service with required interface, configured http client and specified base url.
     *
     * @param serviceClass network service
     * @param baseUrl      base url to connect to
     * @param <S>          specified network service
     * @return an instance of a requested service
     */
    public <S> S createService(final Class<S> serviceClass, final String baseUrl) {
        // clientBuilder.a() and builder.a() run on every call. The retrofit field keeps only the
        // result of the latest call, whatever its base URL.
        final F client = clientBuilder.a();

        final r.a_2 builder = new r.a_2();
        builder.a(baseUrl);
        builder.a(client);
        builder.a(n.a.a.a_2.a());
        builder.a(c.h.a.a.a.g_2.a());
        retrofit = builder.a();
        return retrofit.a(serviceClass);
    }
}
