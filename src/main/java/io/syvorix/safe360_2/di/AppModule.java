/*
 * Supplies application-wide objects built from a stored Context, including the session payload
 * parsed from the stored JWT and a ReactiveLocationProvider that retries when its connection is
 * suspended. The factories in this package call these methods and reject a null result.
 */
package io.syvorix.safe360_2.di;

import android.content.Context;

import com.google.gson.Gson;

import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.util2.UserPreferences;

public class AppModule {

    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    Context getContext(){
        return context;
    }

    UserDataJWT provideApi(UserPreferences prefs){
        // Parses the token on every call, so the payload reflects whatever token is stored at that
        // moment.
        return JwtUtils.parseSessionPayload(prefs.getJwtToken(), context);
    }

     Gson provideGson(){
        // Returns a new default Gson on each call; nothing is cached.
        return new com.google.gson.GsonBuilder().create();
    }

    /**
     * Uses the context passed in, not the field; HttpClientFactory supplies it from its own
     * provider.
     */
    pl.charmas.android.reactivelocation2.ReactiveLocationProvider provideHttpClient(Context context){
        pl.charmas.android.reactivelocation2.ReactiveLocationProviderConfiguration.Builder builder = pl.charmas.android.reactivelocation2.ReactiveLocationProviderConfiguration.builder();
        builder.setRetryOnConnectionSuspended(true);
        pl.charmas.android.reactivelocation2.ReactiveLocationProviderConfiguration config = builder.build();
        pl.charmas.android.reactivelocation2.ReactiveLocationProvider httpClient = new pl.charmas.android.reactivelocation2.ReactiveLocationProvider(context, config);
        return httpClient;
    }

    io.reactivex.disposables.CompositeDisposable provideBus(){
        return new io.reactivex.disposables.CompositeDisposable();
    }
}
