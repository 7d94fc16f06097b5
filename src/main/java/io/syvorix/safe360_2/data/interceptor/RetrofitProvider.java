package io.syvorix.safe360_2.data.interceptor;

import android.content.Context;

import com.google.gson.Gson;

import com.readystatesoftware.chuck.ChuckInterceptor;

import io.syvorix.safe360_2.util2.UserPreferences;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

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
    private Interceptor interceptor = chain -> {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.header(contentTypeHeader, jsonContentType);
        builder.header(apiKeyHeader, apiKey);
        builder.method(request.method(), request.body());
        return chain.proceed(builder.build());
    };

    /**
     * {@link OkHttpClient.Builder} provider
     */
    private OkHttpClient.Builder clientBuilder;

    /**
     * Gson dependency
     */
    private Gson gson;

    /**
     * Retrofit instance
     */
    private Retrofit retrofit;

    UserPreferences prefs;

    /**
     * Each interceptor constructor casts context to SafeControlApplication, so context must be
     * that application object. prefs is injected only after this constructor returns, so it is
     * null here.
     */
    RetrofitProvider(Gson gson, Context context) {

        /**
         * Create and configure an http client with all required interceptors
         */
        clientBuilder = new OkHttpClient.Builder();
        // Interceptors are passed in this order: language, Chuck, the header lambda, country, then
        // JWT.
        clientBuilder.addInterceptor(new LanguageInterceptor(context));
        clientBuilder.addInterceptor(new ChuckInterceptor(context));

        clientBuilder.addInterceptor(interceptor);
        clientBuilder.addInterceptor(new CountryInterceptor(context));
        clientBuilder.addInterceptor(new JwtInterceptor(context));
        clientBuilder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS);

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
        // clientBuilder.build() and builder.build() run on every call. The retrofit field keeps only the
        // result of the latest call, whatever its base URL.
        final OkHttpClient client = clientBuilder.build();

        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("api.base.url", baseUrl));
        builder.client(client);
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * The name the place emitters use for createService.
     */
    public <S> S create(final Class<S> serviceClass, final String baseUrl) {
        return createService(serviceClass, baseUrl);
    }
}
