package io.syvorix.safe360_2.profile2;

import io.syvorix.safe360_2.data.CombinedRepository;
import io.syvorix.safe360_2.repository.remote.api.models.request.profile.SyncDTO;

import java.io.File;
import java.util.List;

/**
 * Each method builds an observer and sends a request only while disposables.e() is false. It then
 * stores the observer in one field per request kind and registers it with the shared container. A
 * skipped request leaves its callback uncalled.
 */
public class ProfileManager implements ProfileCallbacks {
    private CombinedRepository api;
    private e.b.b.b_2 disposables;
    private e.b.b.c_2 loginSubscription;
    private e.b.b.c_2 updateProfileSubscription;
    private e.b.b.c_2 profileListSubscription;
    private e.b.b.c_2 selfProfileSubscription;
    private e.b.b.c_2 avatarSubscription;

    public ProfileManager(CombinedRepository api, e.b.b.b_2 disposables) {
        this.api = api;
        this.disposables = disposables;
    }

    /**
     * ids is not sent. It goes only to the observer, which returns it with the response.
     */
    public void updateProfile(SyncDTO sync, ProfileListCallback profileListCallback, List<Integer> ids) {
        ProfileListObserver observer = new ProfileListObserver(this, profileListCallback, ids);
        if (!disposables.e()) {
            api.updateProfile(sync)
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .c(observer);
            // A repeated call overwrites this field, so dispose() reaches only the most recent
            // observer of each kind.
            updateProfileSubscription = (e.b.b.c_2) observer;
            disposables.b(updateProfileSubscription);
        }
    }

    /**
     * Uses LoginObserver, so only name-field messages reach onError.
     */
    public void login(String login, LoginCallback loginCallback) {
        LoginObserver observer = new LoginObserver(this, loginCallback);
        if (!disposables.e()) {
            api.setUserName(login)
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .c(observer);
            loginSubscription = (e.b.b.c_2) observer;
            disposables.b(loginSubscription);
        }
    }

    /**
     * The result is a JWToken, so this uses TokenCallback rather than ProfileUpdateCallback.
     */
    public void uploadAvatar(File image, TokenCallback avatarCallback) {
        TokenObserver observer = new TokenObserver(this, avatarCallback);
        if (!disposables.e()) {
            api.setPhoto(image)
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .c(observer);
            avatarSubscription = (e.b.b.c_2) observer;
            disposables.b(avatarSubscription);
        }
    }

    public void loadProfileList(ProfileUpdateCallback profileUpdateCallback) {
        ProfileUpdateObserver observer = new ProfileUpdateObserver(this, profileUpdateCallback);
        if (!disposables.e()) {
            api.deleteProfile()
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .c(observer);
            profileListSubscription = (e.b.b.c_2) observer;
            disposables.b(profileListSubscription);
        }
    }

    public void loadSelfProfile(ProfileCallback selfProfileCallback) {
        ProfileObserver observer = new ProfileObserver(this, selfProfileCallback);
        if (!disposables.e()) {
            api.getSelfProfile()
                    .b(e.b.h.b_2.a())
                    .a(e.b.a.b.b_2.a())
                    .c(observer);
            selfProfileSubscription = (e.b.b.c_2) observer;
            disposables.b(selfProfileSubscription);
        }
    }

    /**
     * Passes each stored observer to disposables.a(...) one by one, so the shared container itself
     * stays usable for other callers. Fields still null, because that request was never made, are
     * skipped.
     */
    public void dispose() {
        if (!disposables.e()) {
            if (loginSubscription != null) {
                disposables.a(loginSubscription);
            }
            if (avatarSubscription != null) {
                disposables.a(avatarSubscription);
            }
            if (profileListSubscription != null) {
                disposables.a(profileListSubscription);
            }
            if (selfProfileSubscription != null) {
                disposables.a(selfProfileSubscription);
            }
            if (updateProfileSubscription != null) {
                disposables.a(updateProfileSubscription);
            }
        }
    }
}
