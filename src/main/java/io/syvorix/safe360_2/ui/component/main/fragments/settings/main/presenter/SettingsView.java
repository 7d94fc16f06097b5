/*
 * Receives SettingsPresenter's results; the presenter's callbacks call these methods only while
 * the presenter is started.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.SelfProfile;
import io.syvorix.safe360_2.ui.base.marker.MarkerDataProvider;

public interface SettingsView extends MarkerDataProvider {
    void showProfile(SelfProfile selfProfile);
    void showError(String error);
    void showLoginSuccess(JWToken token);
    void showAuthMessage(String error);
    void setLoading(boolean show);
    void showSocialLoginSuccess();

    void showGuestRegistration();
    /**
     * A second loading indicator, used only around sign-out and kept separate from setLoading.
     */
    void setProfileLoading(boolean show);
    void showSignedOut();

    void navigateToMain();

    void showAccountUpgraded(JWToken token);

    void showLogin();
}
