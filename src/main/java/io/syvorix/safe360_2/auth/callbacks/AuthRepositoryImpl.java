package io.syvorix.safe360_2.auth.callbacks;

import io.syvorix.safe360_2.data.CombinedRepository;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthCode;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthSocial;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.LoginRequest;

/**
 * Starts auth requests and registers every callback in one shared container, so dispose() reaches
 * all of them.
 */
public class AuthRepositoryImpl implements AuthCallbacks {

    private e.b.b.c_2 emailCall;
    private e.b.b.c_2 signInCall;
    private e.b.b.b_2 disposable;
    private CombinedRepository authApi;
    private e.b.b.c_2 checkEmailCall;
    private e.b.b.c_2 registerCall;

    public AuthRepositoryImpl(CombinedRepository authApi, e.b.b.b_2 disposable) {
        this.authApi = authApi;
        this.disposable = disposable;
    }

    public void signIn(AuthCode authCode, TokenListener listener) {
        TokenCallback callback = new TokenCallback(this, listener);
        // While e() returns true, the request is never started and the listener gets no call.
        if (!disposable.e()) {
            authApi.authorizeWithCode(authCode)
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .c(callback);
            // Holds only the latest callback. Earlier ones stay registered in the container after
            // this field is overwritten.
            signInCall = callback;
            disposable.b(signInCall);
        }
    }

    public void sendEmailCode(AuthCode authCode, EmailListener listener) {
        EmailCallback callback = new EmailCallback(this, listener);
        if (!disposable.e()) {
            authApi.requestAuthCode(authCode)
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .c(callback);
            emailCall = callback;
            disposable.b(emailCall);
        }
    }

    public void checkEmail(LoginRequest loginRequest, EmailErrorListener listener) {
        EmailErrorCallback callback = new EmailErrorCallback(this, listener);
        if (!disposable.e()) {
            authApi.login(loginRequest)
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .c(callback);
            checkEmailCall = callback;
            disposable.b(checkEmailCall);
        }
    }

    public void register(AuthSocial authSocial, TokenErrorListener listener) {
        TokenErrorCallback callback = new TokenErrorCallback(this, listener);
        if (!disposable.e()) {
            authApi.loginWithSocial(authSocial)
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .c(callback);
            registerCall = callback;
            disposable.b(registerCall);
        }
    }

    /**
     * Does nothing once e() returns true.
     */
    public void dispose() {
        if (!disposable.e()) {
            disposable.d();
        }
    }
}
