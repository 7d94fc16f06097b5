/*
 * Starts four auth requests through CombinedRepository and pairs each with its own observer class,
 * which turns the Single's outcome into calls on the matching AuthCallbacks listener. Every
 * request runs on the io scheduler and reports on the Android main thread. Each request is also
 * registered in the CompositeDisposable passed to the constructor, which the caller can share.
 * After dispose(), in-flight requests are cancelled and all later request calls return without
 * starting anything, so a fresh instance with a fresh composite is needed afterwards.
 */
package io.syvorix.safe360_2.auth.callbacks;

import io.syvorix.safe360_2.data.CombinedRepository;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthCode;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthSocial;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.LoginRequest;

public class AuthRepositoryImpl implements AuthCallbacks {

    /**
     * This and the three similar fields hold the observer of the latest request of their kind.
     * They are only written here, and each new call overwrites them while earlier observers stay
     * in the composite.
     */
    private io.reactivex.disposables.Disposable emailCall;
    private io.reactivex.disposables.Disposable signInCall;
    /**
     * Once disposed, a CompositeDisposable stays disposed, so every request method below becomes a
     * no-op for the rest of this instance's life.
     */
    private io.reactivex.disposables.CompositeDisposable disposable;
    private CombinedRepository authApi;
    private io.reactivex.disposables.Disposable checkEmailCall;
    private io.reactivex.disposables.Disposable registerCall;

    public AuthRepositoryImpl(CombinedRepository authApi, io.reactivex.disposables.CompositeDisposable disposable) {
        this.authApi = authApi;
        this.disposable = disposable;
    }

    public void signIn(AuthCode authCode, TokenListener listener) {
        // The callback is built even when the request is skipped; it is then never subscribed, so
        // its listener receives nothing.
        TokenCallback callback = new TokenCallback(this, listener);
        // While isDisposed() returns true, the request is never started and the listener gets no call.
        if (!disposable.isDisposed()) {
            // The network call runs on the io scheduler, and the observer's methods, and so the
            // listener, run on the Android main thread.
            authApi.authorizeWithCode(authCode)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(callback);
            // The observer is added after subscribing so that dispose() can cancel an in-flight
            // call. A disposed observer gets neither onSuccess nor onError, so its listener hears
            // nothing.
            signInCall = callback;
            disposable.add(signInCall);
        }
    }

    /**
     * Follows the signIn pattern, using requestAuthCode and an EmailCallback.
     */
    public void sendEmailCode(AuthCode authCode, EmailListener listener) {
        EmailCallback callback = new EmailCallback(this, listener);
        if (!disposable.isDisposed()) {
            authApi.requestAuthCode(authCode)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(callback);
            emailCall = callback;
            disposable.add(emailCall);
        }
    }

    /**
     * Follows the signIn pattern, using login and an EmailErrorCallback.
     */
    public void checkEmail(LoginRequest loginRequest, EmailErrorListener listener) {
        EmailErrorCallback callback = new EmailErrorCallback(this, listener);
        if (!disposable.isDisposed()) {
            authApi.login(loginRequest)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(callback);
            checkEmailCall = callback;
            disposable.add(checkEmailCall);
        }
    }

    /**
     * Follows the signIn pattern, using loginWithSocial and a TokenErrorCallback.
     */
    public void register(AuthSocial authSocial, TokenErrorListener listener) {
        TokenErrorCallback callback = new TokenErrorCallback(this, listener);
        if (!disposable.isDisposed()) {
            authApi.loginWithSocial(authSocial)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(callback);
            registerCall = callback;
            disposable.add(registerCall);
        }
    }

    /**
     * Does nothing once isDisposed() returns true.
     */
    public void dispose() {
        if (!disposable.isDisposed()) {
            // Disposes every request added above along with anything else the caller placed in the
            // same composite.
            disposable.dispose();
        }
    }
}
