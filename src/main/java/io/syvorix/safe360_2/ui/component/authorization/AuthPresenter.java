/*
 * Presenter for the authorization screen that starts guest, Facebook and Google sign-in and
 * receives the results through callback objects created in its field initializers. Each login
 * method turns on the view's progress indicator and then passes a request, together with one of
 * those callbacks, to a use case or repository. Each callback holds this presenter so it can reach
 * getView() when a result arrives. Collaborators arrive through the constructor, normally from
 * AuthPresenterFactory, and clearSession disposes two of them. Only loginWithGoogle checks
 * isStarted first; the other two call getView() directly, so they expect a view to be attached.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import android.content.Context;

import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthSocial;
import io.syvorix.safe360_2.repository.remote.api.models.request.guest.GuestAuth;
import io.syvorix.safe360_2.ui.base.BasePresenter;
import io.syvorix.safe360_2.auth.callbacks.AuthCallbacks;
import io.syvorix.safe360_2.auth.callbacks.AuthRepositoryImpl;
import io.syvorix.safe360_2.usecases.remote.guest.GuestAuthUseCaseImpl;
import io.syvorix.safe360_2.usecases.remote.guest.IGuestAuthUseCase;
import io.syvorix.safe360_2.usecases.remote.ipinfo.IIpUseCase;
import io.syvorix.safe360_2.usecases.remote.ipinfo.IpInfoUseCase;
import io.syvorix.safe360_2.login.LoginCallbacks;
import io.syvorix.safe360_2.login.LoginManager;
import io.syvorix.safe360_2.places.read.IMemberUseCase;
import io.syvorix.safe360_2.places.read.PlacesReadInteractor;
import io.syvorix.safe360_2.receipt.ReceiptManager;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.location.place.SocialProvider;

public class AuthPresenter extends BasePresenter<AuthView> implements AuthPresenterContract {

    private final IGuestAuthUseCase authInteractor;
    /**
     * Each callback is built while this presenter is being constructed and receives a reference to
     * it, so results can be routed back to the attached view.
     */
    private IGuestAuthUseCase.OnGuestAuthListener guestAuthCallback = new TokenCallback(this);
    UserPreferences preferences;
    private Context context;
    private AuthCallbacks.TokenErrorListener googleAuthCallback = new FacebookTokenCallback(this);
    private AuthCallbacks.TokenErrorListener facebookAuthCallback = new RegistrationTokenCallback(this);
    private AuthRepositoryImpl guestAuthRepository;
    private ReceiptManager tokenRepository;
    private LoginCallbacks.EmailCallback accountCallback = new EmailLoginCallback(this);
    private IMemberUseCase.OnUseInviteCodeListener loginCallback = new InviteCodeCallback(this);
    private IMemberUseCase.OnSetGlobalLocationStatusListener guestCallback = new SubscriptionCallback(this);
    private IMemberUseCase.OnDeleteMemberListener memberResultHandler = new MemberAuthCallback(this);
    private IMemberUseCase.OnGetMembers membersResultHandler = new MembersAuthCallback(this);
    private IMemberUseCase.OnCreateInviteCodeListener tokenResultHandler = new TokenAuthCallback(this);
    private IIpUseCase.OnIpInfoListener profileCallback = new AuthPresenterCallback(this);

    private LoginManager memberRepository;
    private PlacesReadInteractor authRepository;
    private IpInfoUseCase socialAuthRepository;

    /**
     * The constructor is package-private, so instances come from
     * AuthPresenterFactory.createPresenter or other code in this package. It only stores its
     * arguments and starts no work.
     */
    AuthPresenter(AuthRepositoryImpl guestAuthRepository, UserPreferences preferences, ReceiptManager tokenRepository,
                  LoginManager memberRepository, PlacesReadInteractor authRepository, IpInfoUseCase socialAuthRepository, GuestAuthUseCaseImpl authInteractor, Context context) {
        this.guestAuthRepository = guestAuthRepository;
        this.tokenRepository = tokenRepository;
        this.memberRepository = memberRepository;
        this.authRepository = authRepository;
        this.socialAuthRepository = socialAuthRepository;
        this.preferences = preferences;
        this.authInteractor = authInteractor;
        this.context = context;
    }

    /**
     * Releases the two collaborators that expose dispose(), the login manager and the guest auth
     * repository; the other collaborators are not touched here.
     */
    public void clearSession() {
        memberRepository.dispose();
        guestAuthRepository.dispose();
    }

    /**
     * Sends the device id with the fixed platform string "ANDROID" as a guest login, and the
     * result comes back on guestAuthCallback, a TokenCallback.
     */
    public void loginAsGuest(String deviceId) {
        getView().showProgress(true);
        authInteractor.login(new GuestAuth(deviceId, "ANDROID"), guestAuthCallback);
    }

    /**
     * Registers with the Facebook provider name and the raw token, and the result is delivered to
     * whatever facebookAuthCallback holds.
     */
    public void loginWithFacebook(String token) {
        getView().showProgress(true);
        guestAuthRepository.register(new AuthSocial(SocialProvider.FACEBOOK.getName(), token), facebookAuthCallback);
    }

    public void loginWithGoogle(String token) {
        // When the presenter is not started the request is skipped entirely, so no progress is
        // shown and no callback fires.
        if (isStarted()) {
            getView().showProgress(true);
            guestAuthRepository.register(new AuthSocial(SocialProvider.GOOGLE.getName(), token), googleAuthCallback);
        }
    }

}
