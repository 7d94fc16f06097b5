/*
 * Runs the settings screen's network actions and reports their results to SettingsView. Most
 * public methods mark the view as loading, then start a request on one of four injected
 * repositories and hand it a callback object kept in a field. Those callbacks hold this presenter,
 * save any returned JWT through tokenStore, and touch the view only while isStarted is true.
 * setNotifications and cancelRequests set no loading state.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter;

import io.syvorix.safe360_2.data.location.ShareLocationRequest;
import io.syvorix.safe360_2.auth.callbacks.AuthCallbacks;
import io.syvorix.safe360_2.auth.callbacks.AuthRepositoryImpl;
import io.syvorix.safe360_2.domain.usecase.guest.GuestAuthUseCase;
import io.syvorix.safe360_2.usecases.remote.guest.GuestAuthUseCaseImpl;
import io.syvorix.safe360_2.places.read.IMemberUseCase;
import io.syvorix.safe360_2.places.read.PlacesReadInteractor;
import io.syvorix.safe360_2.profile2.ProfileCallbacks;
import io.syvorix.safe360_2.profile2.ProfileManager;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthSocial;
import io.syvorix.safe360_2.repository.remote.api.models.request.guest.GuestAuth;
import io.syvorix.safe360_2.ui.base.BasePresenter;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.location.place.SocialProvider;

import java.io.File;

public class SettingsPresenter extends BasePresenter<SettingsView> implements SettingsContract {

    /**
     * Guest user credentials login
     */
    private GuestAuthUseCase.TokenListener loginCallback = new TokenLoginCallback(this);

    /**
     * Social sign in
     */
    private AuthCallbacks.TokenErrorListener guestCallback = new GuestLoginCallback(this);


    /**
     * Notifications setting update
     */
    private IMemberUseCase.OnCreateInviteCodeListener socialCallback = new SocialLoginCallback(this);

    /**
     * Avatar upload
     */
    private ProfileCallbacks.TokenCallback profileTokenCallback = new ProfileTokenCallback(this);

    /**
     * Receives updateEmail results; on error or failure it reloads the profile.
     */
    private ProfileCallbacks.LoginCallback upgradeCallback = new UpgradeCallback(this);

    /**
     * Profile callback
     */
    private ProfileCallbacks.ProfileCallback profileCallback = new ProfileCallback(this);

    /**
     * Receives signOut results; it drives setProfileLoading rather than setLoading.
     */
    private ProfileCallbacks.ProfileUpdateCallback signOutCallback = new SignOutCallback(this);

    /**
     * Package-private so that the callback classes in this package can save JWTs through it.
     */
    final UserPreferences tokenStore;

    private final ProfileManager accountRepository;

    private final PlacesReadInteractor notificationRepository;

    private final AuthRepositoryImpl socialAuthRepository;

    private final GuestAuthUseCase authRepository;

    /**
     * Package-private; SettingsPresenterFactory.create builds it. The guest use case arrives as
     * its implementation type and is stored through the GuestAuthUseCase interface.
     */
    SettingsPresenter(ProfileManager accountRepository,
                      PlacesReadInteractor notificationRepository,
                      UserPreferences tokenStore,
                      AuthRepositoryImpl socialAuthRepository,
                      GuestAuthUseCaseImpl authRepository) {
        this.notificationRepository = notificationRepository;
        this.tokenStore = tokenStore;
        this.accountRepository = accountRepository;
        this.socialAuthRepository = socialAuthRepository;
        this.authRepository = authRepository;
    }

    public void uploadAvatar(File avatar) {
        getView().setLoading(true);
        accountRepository.uploadAvatar(avatar, profileTokenCallback);
    }


    /**
     * The provider is sent as its enum name, together with the sign-in token and a GuestAuth
     * carrying fcm and "ANDROID". guestCallback then shows either guest registration or login.
     */
    public void loginWithGoogle(String token, String fcm) {
        getView().setLoading(true);
        socialAuthRepository.register(new AuthSocial(SocialProvider.GOOGLE.name(), token, new GuestAuth(fcm, "ANDROID")), guestCallback);
    }

    /**
     * Sign-out is a loadProfileList request; SignOutCallback shows the signed-out state on
     * success.
     */
    public void signOut() {
        getView().setProfileLoading(true);
        accountRepository.loadProfileList(signOutCallback);
    }

    /**
     * ProfileTokenCallback and UpgradeCallback also call this to reload the profile after a failed
     * change.
     */
    public void loadProfile(){
        getView().setLoading(true);
        accountRepository.loadSelfProfile(profileCallback);
    }

    /**
     * Disposes only accountRepository requests; social, guest and notification requests keep
     * running.
     */
    public void cancelRequests() {
        accountRepository.dispose();
    }

    public void updateEmail(String guestId) {
        getView().setLoading(true);
        accountRepository.login(guestId, upgradeCallback);
    }


    /**
     * authWithIp is passed to loginWithFlag unchanged. On success, TokenLoginCallback opens the
     * main screen.
     */
    public void loginAsGuest(String fcm, boolean authWithIp) {
        getView().setLoading(true);
        authRepository.loginWithFlag(new GuestAuth(fcm, "ANDROID"), authWithIp, loginCallback);
    }


    public void loginWithFacebook(String token, String fcm) {
        getView().setLoading(true);
        socialAuthRepository.register(new AuthSocial(SocialProvider.FACEBOOK.name(), token, new GuestAuth(fcm, "ANDROID")), guestCallback);
    }

    /**
     * Sends the flag in a ShareLocationRequest. socialCallback saves any returned JWT and clears
     * loading.
     */
    public void setNotifications(Boolean isOn) {
        notificationRepository.shareLocation(new ShareLocationRequest(isOn), socialCallback);
    }
}
