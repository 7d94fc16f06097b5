/*
 * Drives the settings screen. It fills a profile header and a section list, routes taps from the
 * list and the edit, cancel and photo controls to dialogs, intents or SettingsPresenter calls, and
 * gets results back through the SettingsView callbacks. Google and Facebook sign-in start from the
 * list and come back through onActivityResult or the registered Facebook callback. They end in
 * presenter login calls, and a successful login posts a UserSession carrying the new token on the
 * session EventBus. The holder built in onActivityCreated must exist before setupView, setLoading
 * or any presenter callback touches its views.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.events.UserSession;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.SelfProfile;
import io.syvorix.safe360_2.ui.base.BaseFragment;
import io.syvorix.safe360_2.ui.base.marker.MarkerLayout;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.adapter.SettingsAdapter;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.adapter.SettingsSubAdapter;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter.SettingsPresenter;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter.SettingsView;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.web.WebViewActivity;
import io.syvorix.safe360_2.ui.component.subscription.defaultActivity.SubscriptionActivity;
import io.syvorix.safe360_2.util2.AppConstants;
import io.syvorix.safe360_2.util2.DeviceInfo;
import io.syvorix.safe360_2.util2.JwtUtils;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.location.place.SocialProvider;
import io.syvorix.safe360_2.analytics.Logger;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Settings page fragment
 */

@MarkerLayout(value = R.layout.fragment_settings)
public class SettingsFragment extends BaseFragment implements SettingsView {

    /**
     * Set by injection, then replaced in initViews by the application's session bus.
     */
    EventBus bus;
    /**
     * Overwritten by updateUserInfo with the payload parsed from the stored JWT, and set to null
     * when parsing yields null.
     */
    UserDataJWT user;
    SettingsPresenter presenter;
    UserPreferences preferences;
    private SettingsHolder holder;
    /**
     * Image chosen in the picker. While it is set, showLoginSuccess uploads it instead of
     * refreshing the header, and showAccountUpgraded clears it.
     */
    private File photoFile;
    /**
     * Bus subscription made in setupView and disposed in onDestroy.
     */
    private io.reactivex.disposables.Disposable receiptSubscription;
    private SettingsAdapter settingsAdapter;
    /**
     * Built in setupGoogleSignIn and signed out by signInListener before each new sign-in intent,
     * so every attempt starts without a cached account.
     */
    public GoogleSignInClient googleSignInClient;
    /**
     * Created in onActivityCreated; every activity result is forwarded to it so Facebook login
     * results reach facebookCallback.
     */
    private CallbackManager callbackManager;
    /**
     * Registered with LoginManager in onActivityCreated; onDestroy unregisters the callback
     * manager it was registered with.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookLoginCallback(this);
    /**
     * Device identifier read in onActivityCreated and passed to guest and Google logins.
     */
    String androidId;

    public static BaseFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected void initViews() {
        // The application context is cast to SafeControlApplication to reach its API client;
        // requireNonNull throws if the fragment has no activity yet.
        SafeControlApplication app = (SafeControlApplication) Objects.requireNonNull(getActivity()).getApplicationContext();
        app.getApiClient().inject(this);
        // Replaces the injected bus with the application's session bus, so the events that
        // saveToken posts and the events setupView listens for use that bus.
        bus = app.getSession();
    }

    /**
     * Copies the injected presenter into the base class field and attaches this fragment as its
     * view, which depends on initViews having run the injection first.
     */
    @Override
    protected void initListeners() {
        (super.presenter = presenter).attachView(this);
    }



    /**
     * Null until onActivityCreated creates the holder.
     */
    public SettingsHolder getSettingsHolder() {
        return holder;
    }

    /**
     * The holder under the name MainActivity's back handling asks for.
     */
    public SettingsHolder getLayoutId() {
        // Returns the same holder as getSettingsHolder, so it is also null before
        // onActivityCreated.
        return holder;
    }

    public void setupGoogleSignIn() {
        // The ID token requested for the server client id is what handleSignInResult later passes
        // to presenter.loginWithGoogle.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The holder is bound first because setupView, updateUserInfo and the presenter callbacks
        // all read its views.
        holder = new SettingsHolder(getView());
        setupGoogleSignIn();
        setupView();
        // The loaded profile arrives in showProfile and overwrites the header filled from the
        // token.
        presenter.loadProfile();
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        // WEB_VIEW_ONLY makes Facebook login run in a web view rather than in the Facebook app.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_VIEW_ONLY);
        androidId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to the Facebook callback manager before the request-code checks below.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Result of the image picker
        if (requestCode == 42141) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker returns a list of paths, and only the first one is used.
                List<String> photoPaths = data.getStringArrayListExtra("EXTRA_IMAGE_PATH");
                if (photoPaths != null) {
                    this.photoFile = new File(photoPaths.get(0));

                    // Shows the picked image right away, with the blank portrait as placeholder
                    // and error image; the file is only uploaded on the next showLoginSuccess.
                    RequestManager manager = com.bumptech.glide.Glide.with(holder.civUserPhoto);
                    manager.applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.com_facebook_profile_picture_blank_portrait)
                            .error(R.drawable.com_facebook_profile_picture_blank_portrait));
                    manager.load(photoFile)
                            .into(holder.civUserPhoto);
                }
            } else {
                Logger.logInfo(className, "OnCancel");
            }
        }
        // Google sign-in result. A non-OK result only clears the loading state that signInListener
        // set.
        if (requestCode == AppConstants.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                setLoading(true);
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            } else {
                setLoading(false);
            }

        }
    }

    /**
     * Tears down what was set up: the bus subscription, pending presenter requests, then the
     * Facebook callback registered in onActivityCreated.
     */
    @Override
    public void onDestroy() {
        if (!receiptSubscription.isDisposed()) {
            receiptSubscription.dispose();
        }
        presenter.cancelRequests();
        LoginManager.getInstance().unregisterCallback(callbackManager);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilding on every start recomputes the sections and the header visibility from the
        // current token each time the fragment becomes visible.
        setupAdapter();
    }

    private void setupView() {
        updateUserInfo();
        setupAdapter();

        holder.btnEdit.setOnClickListener(onClickListener);
        holder.btnCancel.setOnClickListener(onClickListener);
        holder.rlChangePhoto.setOnClickListener(onClickListener);

        // Only a BaseReceiptResponse on the bus redraws the settings list, and the redraw waits
        // until the adapter exists; other events are ignored.
        receiptSubscription = bus.asObservable().subscribe(object -> {
            if (object instanceof BaseReceiptResponse) {
                if (settingsAdapter != null)
                    settingsAdapter.notifyDataSetChanged();
            }
        });
    }

    private void updateUserInfo() {
        // When the stored token cannot be parsed, the header photo and name are left as they were.
        user = JwtUtils.parseSessionPayload(preferences.getJwtToken(),getContext());
        if (user != null) {
            RequestManager manager = com.bumptech.glide.Glide.with(holder.civUserPhoto);
            manager.applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.drawable.com_facebook_profile_picture_blank_portrait)
                    .error(R.drawable.com_facebook_profile_picture_blank_portrait));
            manager.load(user.getPhoto()).into(holder.civUserPhoto);

            holder.edtUserName.setText(user.getName());
        }
    }

    private void setupAdapter() {
        // The adapter and its two listeners are created once; later calls only replace its items
        // and header state.
        if (settingsAdapter == null) {
            settingsAdapter = new SettingsAdapter();
            settingsAdapter.setClickListener(signInListener);
            settingsAdapter.setSubClickListener(subAdapterListener);
        }

        settingsAdapter.setItems(holder.buildSettingsSections());
        UserDataJWT user = JwtUtils.parseSessionPayload(preferences.getJwtToken(), getContext());
        if (user != null) {
            // The header is hidden when the account email contains '@'. If the token cannot be
            // parsed, the header state from the previous call is kept.
            settingsAdapter.setHeaderHidden(user.getEmail().contains("@"));
        }
        holder.rvSettings.setAdapter(settingsAdapter);
    }

    /**
     * Tries the market link first and falls back to the web store link, each formatted with the
     * app's package id. If no app resolves either intent, a toast replaces startActivity, which
     * would otherwise fail.
     */
    private void openPlayStore() {
        Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
        appStoreIntent.setData(Uri.parse(String.format(getString(R.string.market_link), "io.syvorix.safe")));
        // NO_HISTORY keeps the store activity out of the back stack once the user leaves it.
        appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        if (appStoreIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(appStoreIntent);
        } else {
            appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    String.format(getString(R.string.google_play_store_link), "io.syvorix.safe")));
            if (appStoreIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(appStoreIntent);

            } else{
                Toast.makeText(getContext(), "No play store or browser app", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Ends the current session of the chosen provider, shows loading, then starts sign-in. Google
     * results return through onActivityResult with AppConstants.REQUEST_CODE, and Facebook results
     * return through facebookCallback.
     */
    private SettingsAdapter.OnSettingsClickListener signInListener = (position, provider) -> {
        if (provider == SocialProvider.GOOGLE) {
            googleSignInClient.signOut();
            setLoading(true);
            startActivityForResult(googleSignInClient.getSignInIntent(), AppConstants.REQUEST_CODE);
        } else if (provider == SocialProvider.FACEBOOK) {
            LoginManager.getInstance().logOut();
            setLoading(true);
            // Asks Facebook for the email read permission only.
            LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("email"));
        }
    };

    /**
     * Dispatches on the sub-item id, and ids without a case do nothing. Ids 1 and 11 both open the
     * store, and ids 2 and 9 both send a support email with different subjects.
     */
    private SettingsSubAdapter.OnSubSettingClickListener subAdapterListener = (position, item) -> {
        switch (item.getId()) {
            case 2:
                sendSupportEmail(getString(R.string.tech_support));
                break;
            case 0:
                shareApp();
                break;
            case 1:
                openPlayStore();
                break;
            case 3:
                // The location toggle's checked state goes to the presenter, to the preferences
                // and to MainActivity, which gets checkDailyUpdate when on and stopServices when
                // off.
                presenter.setNotifications(item.isChecked());
                Logger.logInfo(className, "Switch location tracking to " + item.isChecked());
                preferences.setGlobalLocationSharing(item.isChecked());
                if (getActivity() != null) {
                    if (item.isChecked()) {
                        ((MainActivity) getActivity()).checkDailyUpdate();
                    } else {
                        ((MainActivity) getActivity()).stopServices();
                    }
                }
                break;
            case 4:
                // The battery toggle is only stored in preferences; no presenter call is made.
                preferences.setGlobalBatterySharing(item.isChecked());
                break;
            case 12:
                showLogoutDialog();
                break;
            case 7:
                showWithdrawDialog();
                break;
            case 8:
                // Opens the privacy policy page in the app's own WebViewActivity.
                startActivity(WebViewActivity.createIntent(getContext(),"https://www.company.example/privacy_policy"));
                break;
            case 9:
                sendSupportEmail(getString(R.string.privacy_policy));
                break;
            case 11:
                openPlayStore();
                break;
            case 6:
                onClickOpenSubscriptionActivity();
                break;
        }
    };

    /**
     * An active subscription shows a notice instead of opening the subscription screen, and
     * nothing opens when no activity is attached.
     */
    private void onClickOpenSubscriptionActivity() {
        if (!preferences.isSubscriptionActive()) {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
                Bundle options = ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle();
                startActivity(intent, options);
            }
        } else {
            showAlreadySubscribedDialog();
        }
    }

    /**
     * Any exception while building or starting the chooser is logged instead of propagating.
     */
    private void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.share_app_let_me_recommend_you_this_application), "io.syvorix.safe"));
            startActivity(Intent.createChooser(shareIntent, getString(R.string.choose_one)));
        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    private void showAlreadySubscribedDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.subscription)
                .setMessage(R.string.you_already_subscribed)
                .setPositiveButton(getString(R.string.ok), null)
                .show();
    }

    /**
     * On confirm, MainActivity's onLogout runs before performLogout(true); declining just closes
     * the dialog.
     */
    private void showLogoutDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.log_out)
                .setMessage(R.string.are_you_sure_want_to_exit)
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).onLogout();
                        ((MainActivity) getActivity()).performLogout(true);
                    }
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    /**
     * Confirming asks the presenter to sign out; declining closes the dialog.
     */
    private void showWithdrawDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.are_you_sure_want_to_withdraw_you_privacy_policy_content)
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    presenter.signOut();
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    /**
     * Fills in the support address, the given subject and a body with app version, device name and
     * OS version. Using ACTION_SENDTO with a mailto: URI limits the chooser to email apps.
     */
    private void sendSupportEmail(String emailSubject) throws NullPointerException {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT,
                String.format(getString(R.string.info_for_tech_support),
                        DeviceInfo.getAppVersion(getContext()),
                        DeviceInfo.getDeviceName(),
                        DeviceInfo.getOsVersion()));
        startActivityForResult(Intent.createChooser(emailIntent, getString(R.string.send_email)), 4000);
    }

    /**
     * The first tap on btn_edit enters edit mode, and the next submits the field text through
     * presenter.updateEmail. btn_cancel toggles the edit state and restores name and photo from
     * the token.
     */
    private View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.btn_edit:
                if (!holder.isEditing())
                    holder.updateEditState();
                else
                    presenter.updateEmail(holder.edtUserName.getText().toString());
                break;
            case R.id.btn_cancel:
                holder.updateEditState();
                updateUserInfo();
                break;
            case R.id.rl_change_photo:
                // The chosen image comes back through onActivityResult.
                holder.openImagePicker(this);
                break;
        }
    };

    /**
     * A non-cancelable choice between keeping the old account's data (true) and keeping the guest
     * data (false); both answers call loginAsGuest with androidId.
     */
    @Override
    public void showGuestRegistration() {
            new AlertDialog.Builder(getActivity())
                .setMessage(getActivity().getString(R.string.save_old_user_data_or_save_guest_data))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.save_old_data), (dialog, which) -> presenter.loginAsGuest(androidId, true))
                .setNegativeButton(getString(R.string.save_guest_data), (dialog, which) -> {

                    presenter.loginAsGuest(androidId, false);
                })
                .show();
    }

    @Override
    public void showAuthMessage(String message) {
        // Auth messages are only logged, not shown to the user.
        Logger.logInfo(className, message);
    }

    /**
     * getResult throws ApiException when sign-in failed, and that case shows a toast and clears
     * loading. On success the ID token and androidId go to the presenter, and loading stays on.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            presenter.loginWithGoogle(account.getIdToken(),androidId);

        } catch (ApiException e) {
            Toast.makeText(getActivity(), getString(R.string.cannot_get_user_info), Toast.LENGTH_SHORT).show();
            setLoading(false);
            Logger.logException(e);
        }
    }

    @Override
    public void showSignedOut() {
        // Records the withdrawal in preferences before MainActivity logs out.
        if (getActivity() != null) {
            preferences.setWithdraw(true);
            ((MainActivity) getActivity()).performLogout(true);
        }
    }

    @Override
    public void showProfile(SelfProfile selfProfile) {


        RequestManager manager = com.bumptech.glide.Glide.with(holder.civUserPhoto);
        manager.applyDefaultRequestOptions(new RequestOptions()
                .placeholder(R.drawable.com_facebook_profile_picture_blank_portrait)
                .error(R.drawable.com_facebook_profile_picture_blank_portrait));
        manager.load(selfProfile.getImage())
                .into(holder.civUserPhoto);
        holder.edtUserName.setText(selfProfile.getName());
    }

    @Override
    public void showSocialLoginSuccess() {
    }

    /**
     * With a picked photo pending, the upload runs instead of the header refresh and edit reset.
     * In both cases the new token is posted.
     */
    @Override
    public void showLoginSuccess(JWToken jwToken) {

        if (photoFile != null) {
            presenter.uploadAvatar(photoFile);
        } else {
            updateUserInfo();
            presenter.loadProfile();
            holder.cancelEdit();
        }

        saveToken(jwToken);

    }

    /**
     * Clears the picked photo so a later login does not upload it again, then refreshes the
     * header, reloads the profile and ends editing.
     */
    @Override
    public void showAccountUpgraded(JWToken jwToken) {
        photoFile = null;
        updateUserInfo();
        presenter.loadProfile();
        holder.cancelEdit();
        saveToken(jwToken);
    }

    /**
     * Wraps the token in a UserSession event on the session bus for its subscribers.
     */
    private void saveToken(JWToken jwToken) {
        UserSession userSession = new UserSession();
        userSession.setToken(jwToken);
        bus.post(userSession);
    }

    /**
     * Disables the photo, cancel and edit controls while loading, so no new edit or photo change
     * starts mid-request.
     */
    @Override
    public void setLoading(boolean isLoading) {
        holder.rlChangePhoto.setEnabled(!isLoading);
        holder.btnCancel.setEnabled(!isLoading);
        holder.btnEdit.setEnabled(!isLoading);
        holder.progress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProfileLoading(boolean isLoading) {
        holder.rlGlobalProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * The error text is not displayed; an open edit is cancelled.
     */
    @Override
    public void showError(String error) {
        if (holder.isEditing()) {
            holder.cancelEdit();
        }
    }

    /**
     * Recreating the host activity restarts it, so it is rebuilt under the current session.
     */
    @Override
    public void navigateToMain() {
        if (getActivity() != null) {
            getActivity().recreate();
        }
    }

    @Override
    public void showLogin() {
        if (getActivity() != null) {
            getActivity().recreate();
        }
    }


}
