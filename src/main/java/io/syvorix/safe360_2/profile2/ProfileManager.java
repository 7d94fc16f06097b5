/*
 * Runs five profile requests against CombinedRepository: updateProfile, setUserName, setPhoto,
 * deleteProfile and getSelfProfile. Each is subscribed on the IO scheduler and observed on the
 * Android main thread. Each method wraps its callback in a dedicated observer from this package,
 * and that observer turns the Single's result into onSuccess or onFailure (plus onError for the
 * name check). The container is injected, and observers are tracked in fields so dispose() can
 * pull out only this manager's requests.
 */
package io.syvorix.safe360_2.profile2;

import io.syvorix.safe360_2.data.CombinedRepository;
import io.syvorix.safe360_2.repository.remote.api.models.request.profile.SyncDTO;

import java.io.File;
import java.util.List;

/**
 * Each method builds an observer and sends a request only while disposables.isDisposed() is false. It then
 * stores the observer in one field per request kind and registers it with the shared container. A
 * skipped request leaves its callback uncalled.
 */
public class ProfileManager implements ProfileCallbacks {
    private CombinedRepository api;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private io.reactivex.disposables.Disposable loginSubscription;
    private io.reactivex.disposables.Disposable updateProfileSubscription;
    private io.reactivex.disposables.Disposable profileListSubscription;
    private io.reactivex.disposables.Disposable selfProfileSubscription;
    private io.reactivex.disposables.Disposable avatarSubscription;

    public ProfileManager(CombinedRepository api, io.reactivex.disposables.CompositeDisposable disposables) {
        this.api = api;
        this.disposables = disposables;
    }

    /**
     * Sends the SyncDTO via api.updateProfile. The ids are not sent; they are carried by the
     * observer and returned with the response.
     */
    public void updateProfile(SyncDTO sync, ProfileListCallback profileListCallback, List<Integer> ids) {
        ProfileListObserver observer = new ProfileListObserver(this, profileListCallback, ids);
        if (!disposables.isDisposed()) {
            api.updateProfile(sync)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
            // A new call overwrites this field, so dispose() removes only the latest observer of
            // this kind; earlier ones remain in the container.
            updateProfileSubscription = (io.reactivex.disposables.Disposable) observer;
            disposables.add(updateProfileSubscription);
        }
    }

    /**
     * The login string goes through api.setUserName. A rejected name comes back as
     * LoginCallback.onError with the first name message.
     */
    public void login(String login, LoginCallback loginCallback) {
        LoginObserver observer = new LoginObserver(this, loginCallback);
        if (!disposables.isDisposed()) {
            api.setUserName(login)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
            loginSubscription = (io.reactivex.disposables.Disposable) observer;
            disposables.add(loginSubscription);
        }
    }

    /**
     * Uploads the file through api.setPhoto. The JWToken in the reply is passed to avatarCallback.
     */
    public void uploadAvatar(File image, TokenCallback avatarCallback) {
        TokenObserver observer = new TokenObserver(this, avatarCallback);
        if (!disposables.isDisposed()) {
            api.setPhoto(image)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
            avatarSubscription = (io.reactivex.disposables.Disposable) observer;
            disposables.add(avatarSubscription);
        }
    }

    /**
     * Calls api.deleteProfile(). ProfileUpdateObserver drops the response body, so the callback
     * learns only success or failure.
     */
    public void loadProfileList(ProfileUpdateCallback profileUpdateCallback) {
        ProfileUpdateObserver observer = new ProfileUpdateObserver(this, profileUpdateCallback);
        if (!disposables.isDisposed()) {
            api.deleteProfile()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
            profileListSubscription = (io.reactivex.disposables.Disposable) observer;
            disposables.add(profileListSubscription);
        }
    }

    /**
     * Fetches the current user's SelfProfile via api.getSelfProfile and hands it to
     * selfProfileCallback.
     */
    public void loadSelfProfile(ProfileCallback selfProfileCallback) {
        ProfileObserver observer = new ProfileObserver(this, selfProfileCallback);
        if (!disposables.isDisposed()) {
            api.getSelfProfile()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
            selfProfileSubscription = (io.reactivex.disposables.Disposable) observer;
            disposables.add(selfProfileSubscription);
        }
    }

    /**
     * Passes each stored observer to disposables.remove(...) one by one, so the shared container itself
     * stays usable for other callers. Fields still null, because that request was never made, are
     * skipped.
     */
    public void dispose() {
        // Once the container is disposed, it has already disposed all its members, so nothing is
        // removed here.
        if (!disposables.isDisposed()) {
            if (loginSubscription != null) {
                // CompositeDisposable.remove also disposes the observer, so this manager's pending
                // requests are cancelled and their callbacks do not fire.
                disposables.remove(loginSubscription);
            }
            if (avatarSubscription != null) {
                disposables.remove(avatarSubscription);
            }
            if (profileListSubscription != null) {
                disposables.remove(profileListSubscription);
            }
            if (selfProfileSubscription != null) {
                disposables.remove(selfProfileSubscription);
            }
            if (updateProfileSubscription != null) {
                disposables.remove(updateProfileSubscription);
            }
        }
    }
}
