/*
 * Login choice screen offering Facebook, Google, email or guest access, in either sign-up or
 * sign-in mode. Clicks start a provider flow. Facebook and Google results come back through the
 * Facebook callback manager and onActivityResult, and their tokens go to the injected presenter,
 * whose callbacks call back into this view. Errors and loading flags travel through two RxJava
 * subjects that onCreate subscribes, and these become toasts and the progress overlay.
 * setButtonsEnabled and setInputEnabled record analytics, set tutorial flags and route through
 * checkDailyUpdate.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse;
import io.syvorix.safe360_2.services.component.subscription.ReceiptCallback;
import io.syvorix.safe360_2.ui.base.BaseActivity;
import io.syvorix.safe360_2.ui.component.authorization.email.EmailActivity;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.util2.AppConstants;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.analytics.Analytics;
import io.syvorix.safe360_2.analytics.EventTracker;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.analytics.Logger;
import io.syvorix.safe360_2.utils.views.CustomButton;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Identifiable(id = R.layout.activity_auth_type)
public class AuthTypeActivity extends BaseActivity
    implements AuthView, ReceiptCallback, View.OnClickListener {

  /**
   * The ButterKnife unbinder fills these fields. btnFacebook is bound as optional and may be null;
   * all the others are required.
   */
  ImageButton btnFacebook;
  ImageButton btnGoogle;
  ImageButton btnEmail;
  TextView txtAuth;
  ImageView ivCloseSkipRegistrationFlow;
  CustomButton btnSkipRegistration;
  Button btnSignInToolbar;
  Button btnSkip;
  View vBlackMat;
  ConstraintLayout clSkipRegistrationFlow;
  RelativeLayout rlGlobalProgress;


  /**
   * Set by the injector. initPresenter copies it into the base class's presenter field and
   * attaches this view.
   */
  AuthPresenter presenter2;
  UserPreferences sessionStore;
  /**
   * Set by the injector and set again in setupViews from the application's session. onReceipt
   * posts receipts to it.
   */
  EventBus receiptManager;


  //Facebook
  private com.facebook.CallbackManager callbackManager;
  public GoogleSignInClient googleSignInClient;

  /**
   * True means sign-up mode. onCreate reads it from the launching intent, and the toolbar button
   * flips it.
   */
  public Boolean signUpMode = true;

  /**
   * showError and showSuccess push values here for the toast subscriber set up in onCreate. A
   * PublishSubject keeps no history, so values sent before that subscription are lost.
   */
  private io.reactivex.subjects.PublishSubject<String> errorSubject = io.reactivex.subjects.PublishSubject.create();
  private io.reactivex.subjects.PublishSubject<Boolean> loadingSubject = io.reactivex.subjects.PublishSubject.create();


  /**
   * Created at field initialisation, so it already exists when initFacebook registers it with the
   * LoginManager.
   */
  private com.facebook.FacebookCallback<LoginResult> facebookCallback = new FacebookLoginCallback(AuthTypeActivity.this);

  private void initFacebook() {
    callbackManager = com.facebook.CallbackManager.Factory.create();
    LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
    // Web-view-only login keeps the Facebook flow inside a web view instead of handing it to an
    // installed app.
    LoginManager.getInstance().setLoginBehavior(com.facebook.login.LoginBehavior.WEB_VIEW_ONLY);
  }

  @SuppressLint("HardwareIds")
  private void updateViews() {
    // The toolbar button shows the mode a tap would switch to: sign_in while in sign-up mode,
    // sign_up otherwise.
    btnSignInToolbar.setText(getString(signUpMode ? R.string.sign_in : R.string.sign_up));
    txtAuth.setText(
        getString(signUpMode ? R.string.create_an_account_and_your_data_will_be_safe : R.string.sign_in_and_your_data_will_be_safe));
    applyStatusBarPadding();
    setToolbarUpIndicator(R.drawable.ic_chevron_left);
    if (btnFacebook != null) btnFacebook.setOnClickListener(this);
    btnGoogle.setOnClickListener(this);
    btnEmail.setOnClickListener(this);
    btnSignInToolbar.setOnClickListener(this);
    btnSkipRegistration.setOnClickListener(this);
    ivCloseSkipRegistrationFlow.setOnClickListener(this);
    clSkipRegistrationFlow.setOnClickListener(this);
    btnSkip.setOnClickListener(this);
    // Tapping the dimmed backdrop acts like the close icon and slides the sheet away.
    vBlackMat.setOnClickListener(view -> {
        ivCloseSkipRegistrationFlow.callOnClick();
    });
  }

  // Guest login keyed by the device's Android ID
  @SuppressLint("HardwareIds")
  private void skipLogin() {
    final String android_id = Settings.Secure.getString(getContentResolver(),
            Settings.Secure.ANDROID_ID);
    presenter2.loginAsGuest(android_id);
  }

  /**
   * When toBottom is true, the skip sheet slides from 1000 px below into place while the backdrop
   * fades in over 250 ms. When false, the sheet slides back down 1000 px and the backdrop is set
   * GONE right away.
   */
  private void animateSkipFlow(boolean toBottom) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(250);
    ObjectAnimator msgAnim;
    ObjectAnimator blackMatAnim;
    if (toBottom){
      msgAnim = ObjectAnimator.ofFloat(clSkipRegistrationFlow, "translationY", 1000f, 0f);
      blackMatAnim = ObjectAnimator.ofFloat(vBlackMat, View.ALPHA, 0f, 1f);
      vBlackMat.setVisibility(View.VISIBLE);
    } else {
      msgAnim = ObjectAnimator.ofFloat(clSkipRegistrationFlow, "translationY", 0f, 1000f);
      blackMatAnim = ObjectAnimator.ofFloat(vBlackMat, View.ALPHA, 1f, 0f);
      vBlackMat.setVisibility(View.GONE);
    }

    animatorSet.playTogether(msgAnim, blackMatAnim);
    animatorSet.start();
  }

  /**
   * Shows the progress overlay and opens the Google chooser. The result returns to
   * onActivityResult under AppConstants.REQUEST_CODE.
   */
  public void startGoogleSignIn() {
    showProgress(true);
    Intent signInIntent = googleSignInClient.getSignInIntent();
    startActivityForResult(signInIntent, AppConstants.REQUEST_CODE);
  }

  public void initGoogleClient() {
    GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestEmail()
            .build();
    // Requesting the server client ID makes the returned account carry an ID token, which
    // handleGoogleSignInResult sends to the presenter.
    googleSignInClient = GoogleSignIn.getClient(this, signInOptions);
  }

  public void signOutGoogle() {
    googleSignInClient.signOut();
  }

  public void goToMain() {
    startActivity(new Intent(this, MainActivity.class));
    // finishAffinity closes this activity and those below it in the task, so Back cannot return to
    // the login flow.
    finishAffinity();
  }

  /**
   * FacebookTokenCallback and TokenCallback call this with the token's registration flag. When the
   * flag is true it is treated as a new sign-up: it logs the up_google events, restarts the
   * tutorial at screen 0, asks for the subscription screen afterwards, and records whether a
   * non-empty deeplink is stored. When false it logs in_google and jumps the tutorial to screen 3
   * without the subscription screen. Both paths end in checkDailyUpdate.
   */
  @Override
  public void setButtonsEnabled(boolean enabled) {
    Analytics.INSTANCE.trackEvent(this, enabled ? "up_google" : "in_google");
    Analytics.INSTANCE.trackEvent(this, "After_registration");
    if (enabled){
      Map<String, Object> eventValue = new HashMap<>();
      eventValue.put("af_registration_method", "up_google");
      EventTracker.trackEvent2(AuthTypeActivity.this, "af_complete_registration", eventValue);
      sessionStore.setLastTutorialScreen(0);
      sessionStore.setSubscriptionScreenAfterTutorial(true);
      if (!sessionStore.getDeeplink().isEmpty()){
        sessionStore.setSignUpAndDeeplink(true);
      } else {
        sessionStore.setSignUpAndDeeplink(false);
      }
    } else {
      sessionStore.setLastTutorialScreen(3);
      sessionStore.setSubscriptionScreenAfterTutorial(false);
    }
    checkDailyUpdate();
  }

  @Override
  public void showProgress(boolean show) {
    rlGlobalProgress.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * Same flow as setButtonsEnabled, but with the up_fb and in_fb event names.
   * RegistrationTokenCallback calls it.
   */
  @Override
  public void setInputEnabled(boolean enabled) {
    Analytics.INSTANCE.trackEvent(this, enabled ? "up_fb" : "in_fb");
    Analytics.INSTANCE.trackEvent(this, "After_registration");
    if (enabled){
      Map<String, Object> eventValue = new HashMap<>();
      eventValue.put("af_registration_method", "up_fb");
      EventTracker.trackEvent2(AuthTypeActivity.this, "af_complete_registration", eventValue);
      sessionStore.setLastTutorialScreen(0);
      sessionStore.setSubscriptionScreenAfterTutorial(true);
      if (!sessionStore.getDeeplink().isEmpty()){
        sessionStore.setSignUpAndDeeplink(true);
      } else {
        sessionStore.setSignUpAndDeeplink(false);
      }
    } else {
      sessionStore.setLastTutorialScreen(3);
      sessionStore.setSubscriptionScreenAfterTutorial(false);
    }
    checkDailyUpdate();
  }

  @Override
  public void showSuccess() {
    errorSubject.onNext("");
  }

  @Override
  protected void setupViews() {
    // Injects the annotated fields through the application's API client component, then replaces
    // receiptManager with the application's session.
    SafeControlApplication app = (SafeControlApplication) getApplicationContext();
    app.getApiClient().inject(this);
    receiptManager = app.getSession();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes to the Facebook callback manager first, which passes Facebook login
    // results to facebookCallback.
    callbackManager.onActivityResult(requestCode, resultCode, data);
    if (requestCode == AppConstants.REQUEST_CODE) {
      if (resultCode == RESULT_OK) {
        showProgress(true);
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        handleGoogleSignInResult(task);
      } else {
        Toast.makeText(this, getString(R.string.cannot_get_user_info), Toast.LENGTH_SHORT).show();
        setLoading(false);
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // scheduleSurveyWork logs out any earlier Facebook session, then openPlayStore starts a
      // fresh Facebook login.
      case R.id.btn_facebook_auth:
        scheduleSurveyWork();
        openPlayStore();
        break;
      // Signing out first makes Google show the account picker again instead of silently reusing
      // the last account.
      case R.id.btn_google_auth:
        signOutGoogle();
        startGoogleSignIn();
        break;
      case R.id.btn_email_auth:
        // Passes the current mode to the email screen under the same isSignUp key that this screen
        // reads.
        final Intent intent = new Intent(this, EmailActivity.class);
        intent.putExtra("isSignUp", signUpMode);
        startActivity(intent);
        break;
      case R.id.btn_sign_in_toolbar:
        signUpMode = !signUpMode;
        btnSignInToolbar.setText(getString(signUpMode ? R.string.sign_in : R.string.sign_up));
        txtAuth.setText(
                getString(signUpMode ? R.string.create_an_account_and_your_data_will_be_safe : R.string.sign_in_and_your_data_will_be_safe));
        break;
      // Starts guest login and hides the sheet together; the result arrives later through the
      // presenter's callback.
      case R.id.btnSkip:
        skipLogin();
        animateSkipFlow(false);
        break;
      case R.id.btnSkipRegistration:
        animateSkipFlow(true);
        break;
      case R.id.ivCloseSkipRegistrationFlow:
        animateSkipFlow(false);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Binding has to come before updateViews, which uses the bound views.
    ButterKnife.bind(this);

    initGoogleClient();
    initFacebook();

    // Defaults to sign-up mode when the intent carries no isSignUp extra.
    signUpMode = getIntent().getBooleanExtra("isSignUp", true);
    updateViews();

    // Errors show as a toast; the empty string that showSuccess sends shows nothing.
    errorSubject.subscribe(error -> {
      if (!error.isEmpty()) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
      }
    });
    // The end of loading takes the progress overlay down.
    loadingSubject.subscribe(this::showProgress);
  }

  @Override
  protected void onDestroy() {
    presenter2.clearSession();
    // Unregistering stops the LoginManager singleton from calling back into a destroyed activity.
    LoginManager.getInstance().unregisterCallback(callbackManager);
    super.onDestroy();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void initPresenter() {
    presenter = presenter2;
    presenter.attachView(this);
  }

  // Without any location permission the permission screen comes first
  public void checkDailyUpdate() {
    if(androidx.core.content.ContextCompat.checkSelfPermission(AuthTypeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(AuthTypeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      startActivity(new Intent(AuthTypeActivity.this, PermissionActivity.class));
      finishAffinity();
    } else {
      goToMain();
    }
  }

  /**
   * Shows the overlay and starts a Facebook login that asks for the email read permission. The
   * outcome goes to facebookCallback.
   */
  public void openPlayStore() {
    showProgress(true);
    LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("email"));
  }

  /**
   * Only logs the current Facebook user out.
   */
  public void scheduleSurveyWork() {
    LoginManager.getInstance().logOut();
  }

  private void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
    try {
      // getResult throws ApiException when sign-in failed. A null account is turned into the same
      // exception so both cases share the catch.
      GoogleSignInAccount acct = task.getResult(ApiException.class);
      if (acct == null) {
        throw new ApiException(Status.RESULT_INTERRUPTED);
      } else {
        presenter2.loginWithGoogle(acct.getIdToken());
      }
    } catch (ApiException e) {
      Toast.makeText(this, getString(R.string.cannot_get_user_info), Toast.LENGTH_SHORT).show();
      setLoading(false);
      Logger.logException(e);
    }
  }

  @Override
  public void onReceipt(BaseReceiptResponse receiptResponse) {
    // Null receipts are dropped, and any other receipt is posted to receiptManager.
    if (receiptResponse != null) {
      receiptManager.post(receiptResponse);
    }
  }

  @Override
  public void showError(String error) {
    errorSubject.onNext(error);
    Logger.logInfo(TAG, "Error: " + error);
  }

  @Override
  public void setLoading(boolean b) {
    // Routed through loadingSubject, so showProgress runs in the subscriber that onCreate sets up.
    loadingSubject.onNext(b);
  }
}
