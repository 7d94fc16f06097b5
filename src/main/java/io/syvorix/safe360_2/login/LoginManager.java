/*
 * Starts three auth requests through CombinedRepository (sendCode, sendEmail, resendCode) on the
 * IO scheduler and delivers their results on the Android main thread. Each call wraps the caller's
 * callback in a new observer from this package and subscribes it. The observer is kept in a field
 * for that request kind and added to the injected CompositeDisposable. A repeated call overwrites
 * the field, while the earlier observer stays in the container.
 */
package io.syvorix.safe360_2.login;

import io.syvorix.safe360_2.data.CombinedRepository;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthCode;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthEmail;

/**
 * Requests run only while disposables.isDisposed() is false. Each observer is stored in its field and added
 * to the shared container.
 */
public class LoginManager implements LoginCallbacks {
    private CombinedRepository api;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private io.reactivex.disposables.Disposable sessionSubscription;
    private io.reactivex.disposables.Disposable loginSubscription;
    private io.reactivex.disposables.Disposable emailSubscription;

    public LoginManager(CombinedRepository api, io.reactivex.disposables.CompositeDisposable disposables) {
        this.api = api;
        this.disposables = disposables;
    }

    /**
     * Sends the code via api.sendCode; the JWToken, or the error, reaches sessionCallback through
     * SessionObserver.
     */
    public void refreshSession(AuthCode code, SessionCallback sessionCallback) {
        // The observer is built before the disposed check, so when the container is disposed it is
        // created but never subscribed, and sessionCallback is never called.
        SessionObserver observer = new SessionObserver(this, sessionCallback);
        if (!disposables.isDisposed()) {
            api.sendCode(code)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
            sessionSubscription = (io.reactivex.disposables.Disposable) observer;
            disposables.add(sessionSubscription);
        }
    }

    /**
     * Sends the AuthEmail via api.sendEmail and reports through EmailObserver.
     */
    public void login(AuthEmail authEmail, EmailCallback emailCallback) {
        EmailObserver observer = new EmailObserver(this, emailCallback);
        if (!disposables.isDisposed()) {
            api.sendEmail(authEmail)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
            loginSubscription = (io.reactivex.disposables.Disposable) observer;
            disposables.add(loginSubscription);
        }
    }

    /**
     * Sends the code again via api.resendCode and reports through EmailLoginObserver.
     */
    public void sendEmailCode(AuthCode authCode, EmailLoginCallback loginCallback) {
        EmailLoginObserver observer = new EmailLoginObserver(this, loginCallback);
        if (!disposables.isDisposed()) {
            api.resendCode(authCode)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
            emailSubscription = (io.reactivex.disposables.Disposable) observer;
            disposables.add(emailSubscription);
        }
    }

    /**
     * Calls disposables.dispose() on the injected container as a whole, rather than disposables.remove(...)
     * per stored subscription as ProfileManager does. Whatever else shares that container is
     * affected too.
     */
    public void dispose() {
        // The check makes a second dispose() do nothing; after the first, every request method
        // here skips its call.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
