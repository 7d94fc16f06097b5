package io.syvorix.safe360_2.di;

import android.content.Context;

import c.g.c.q;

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

    /**
     * The token is read from prefs on each call, so the next call sees a newly stored token.
     */
    UserDataJWT provideApi(UserPreferences prefs){
        return JwtUtils.parseSessionPayload(prefs.getJwtToken(), context);
    }

     q provideGson(){
        return new c.g.c.r().a();
    }

    /**
     * Uses the context argument, not the context field, so the caller decides which context the
     * client gets.
     */
    m.a.a.a.a_2 provideHttpClient(Context context){
        m.a.a.a.c_2.a_2 builder = m.a.a.a.c_2.a();
        builder.a(true);
        m.a.a.a.c_2 config = builder.a();
        m.a.a.a.a_2 httpClient = new m.a.a.a.a_2(context, config);
        return httpClient;
    }

    e.b.b.b_2 provideBus(){
        return new e.b.b.b_2();
    }
}
