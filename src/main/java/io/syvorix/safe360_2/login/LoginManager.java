package io.syvorix.safe360_2.login;

import io.syvorix.safe360_2.data.CombinedRepository;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthCode;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthEmail;

/**
 * Requests run only while disposables.e() is false. Each observer is stored in its field and added
 * to the shared container.
 */
public class LoginManager implements LoginCallbacks {
    private CombinedRepository api;
    private e.b.b.b_2 disposables;
    private e.b.b.c_2 sessionSubscription;
    private e.b.b.c_2 loginSubscription;
    private e.b.b.c_2 emailSubscription;

    public LoginManager(CombinedRepository api, e.b.b.b_2 disposables) {
        this.api = api;
        this.disposables = disposables;
    }

    /**
     * refreshSession sends the code through sendCode, and its failures can yield session, code or
     * star messages.
     */
    public void refreshSession(AuthCode code, SessionCallback sessionCallback) {
        SessionObserver observer = new SessionObserver(this, sessionCallback);
        if (!disposables.e()) {
            api.sendCode(code)
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .c(observer);
            sessionSubscription = (e.b.b.c_2) observer;
            disposables.b(sessionSubscription);
        }
    }

    public void login(AuthEmail authEmail, EmailCallback emailCallback) {
        EmailObserver observer = new EmailObserver(this, emailCallback);
        if (!disposables.e()) {
            api.sendEmail(authEmail)
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .c(observer);
            loginSubscription = (e.b.b.c_2) observer;
            disposables.b(loginSubscription);
        }
    }

    /**
     * Goes through resendCode and gets an EmailResponse on success.
     */
    public void sendEmailCode(AuthCode authCode, EmailLoginCallback loginCallback) {
        EmailLoginObserver observer = new EmailLoginObserver(this, loginCallback);
        if (!disposables.e()) {
            api.resendCode(authCode)
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .c(observer);
            emailSubscription = (e.b.b.c_2) observer;
            disposables.b(emailSubscription);
        }
    }

    /**
     * Calls disposables.d() on the injected container as a whole, rather than disposables.a(...)
     * per stored subscription as ProfileManager does. Whatever else shares that container is
     * affected too.
     */
    public void dispose() {
        if (!disposables.e()) {
            disposables.d();
        }
    }
}
