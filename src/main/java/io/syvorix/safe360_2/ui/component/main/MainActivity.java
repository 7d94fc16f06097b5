/*
 * Runs the main screen: a bottom navigation bar over a view pager filled by MainPagerAdapter, with
 * a tutorial overlay drawn over a blurred capture of the window. onCreate first decides from
 * isGames2 whether a chat tab exists and sets AppConstants.settingsTab, then builds the tabs,
 * listens for unauthorized session events, schedules location work, handles the launch intent and
 * any stored deep link, and subscribes to the presenter streams. Every tab change goes through
 * selectTab, which repaints the icons and moves the navigation selection. Logout takes two calls
 * to performLogout: the first unregisters the device token, a later one clears stored state and
 * opens onboarding. Rx subscriptions live in the injected CompositeDisposable and are disposed in
 * onDestroy.
 */
package io.syvorix.safe360_2.ui.component.main;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.disposables.Disposable;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.events.UnauthorizedEvent;
import io.syvorix.safe360_2.repository.remote.api.models.response.Members;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;
import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationUpdatesService;
import io.syvorix.safe360_2.services.component.location.LocationTrackingWorker;
import io.syvorix.safe360_2.services.component.push.PayloadData;
import io.syvorix.safe360_2.services.component.sockets.SocketsService;
import io.syvorix.safe360_2.ui.base.BaseActivity;
import io.syvorix.safe360_2.ui.component.authorization.OnBoardingActivity;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.InvitationActivity;
import io.syvorix.safe360_2.ui.component.main.presenter.MainPresenter;
import io.syvorix.safe360_2.ui.component.main.presenter.MainPresenter2;
import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.MapFragment;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.SettingsFragment;
import io.syvorix.safe360_2.ui.component.subscription.yearly.YearlySubscriptionActivity;
import io.syvorix.safe360_2.util2.AppConstants;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.analytics.Analytics;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.utils.views.tutorial.Showable;
import io.syvorix.safe360_2.utils.views.tutorial.TutorialStep;
import io.syvorix.safe360_2.utils.views.tutorial.TutorialView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@Identifiable(id = R.layout.activity_main)
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in setUpBottomNavigation. The tab listener, openPlayStore and openTab all read
     * fragments from it, so none of them may run before that.
     */
    MainPagerAdapter tabAdapter;
    @Inject UserPreferences preferences;
    /**
     * Source of the members and loading streams read in bindObservables, and the target that the
     * member and place actions are posted to.
     */
    @Inject MainPresenter mainPresenter;

    private AHBottomNavigationViewPager viewPager;
    public AHBottomNavigation bottomNavigation;
    /**
     * Disposed in onDestroy. Once a CompositeDisposable is disposed, anything added to it
     * afterwards is disposed at once.
     */
    @Inject io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Kept apart from the composite because it is created in onCreate, and it is disposed on its
     * own in onDestroy.
     */
    private Disposable busSubscription;
    ConstraintLayout content;

    private ArrayList<AHBottomNavigationItem> navigationItems = new ArrayList<>();

    private View rootView;
    LinearLayout llTutorial;
    ImageView ivFakeMap;

    /**
     * Receives back presses, activity results and the first-step map snapshot. It is null until
     * the tab listener, openPlayStore or openTab sets it, and every use checks for null or uses
     * instanceof.
     */
    private Fragment currentFragment;
    /**
     * Created in onCreate before setUpBottomNavigation, because openPlayStore can reach
     * startTutorialStep, which requires it to be non-null.
     */
    private TutorialView tutorialOverlay;
    private Showable tutorialDialog;
    /**
     * Latest list from the members stream. showNoInternetSnackbar reads it to decide whether to
     * stay silent on the people tab.
     */
    private Members members;
    private LogoutReceiver logoutReceiver;
    /**
     * Set when an invitation result arrives during a sign-up that came through a deep link.
     * onMembersLoaded consumes it and starts tutorial step index 2.
     */
    private Boolean tutorialPending;
    @Inject MainPresenter2 presenter;
    pl.charmas.android.reactivelocation2.ReactiveLocationProvider presenterRef;
    /**
     * Used only to debounce login-state emissions: each new emission cancels the one still
     * waiting.
     */
    private Handler settingChangeHandler;
    /**
     * Holds at most one pending tutorial step. startTutorialStep, checkPendingInvitations and
     * onMembersLoaded all clear it before acting.
     */
    Handler tutorialHandler;

    /**
     * Set on the second, final phase of performLogout. It also makes onLogout do nothing once
     * logout is under way.
     */
    private Boolean loggingOut;
    /**
     * Set on the first phase of performLogout, so the next call takes the final phase.
     */
    private boolean unregistering;
    /**
     * Listener objects that hold this activity. They are registered with BaseActivity in
     * bindObservables and setLocationCallback.
     */
    private BaseActivity.BatteryServiceListener firstReceiver;
    private BaseActivity.SocketsServiceListener secondReceiver;
    BatteryAndLocationUpdatesService.OnBatteryUpdatesListener serviceConnection;


    public MainActivity() {
        // The boxed Booleans must start as false: with null, the unboxing in onLogout,
        // performLogout and onMembersLoaded would throw a NullPointerException.
        loggingOut = tutorialPending = false;
        // A no-argument Handler binds to the looper of the constructing thread, which for an
        // activity is the main thread, so posted tutorial and restart work runs on the UI thread.
        settingChangeHandler = new Handler();
        tutorialHandler = new Handler();
        firstReceiver = new BatteryServiceBoundListener(this);
        secondReceiver = new SocketsServiceBoundListener(this);
        serviceConnection = new BatteryLocationListener(this);
    }

    private AHBottomNavigation.OnTabSelectedListener tabSelectedListener = (position, wasSelected) -> {
        // The first selection fills currentFragment from the adapter before the page changes.
        // After that it holds the fragment that was showing.
        if (currentFragment == null) {
            currentFragment = tabAdapter.getCurrentFragment();
        }

        // Reselecting the current tab changes nothing and still reports the selection as handled.
        if (wasSelected)
            return true;

        viewPager.setCurrentItem(position, false);

        // Still null only if the adapter had no current fragment. In that case the page moves, but
        // no analytics event is sent.
        if (currentFragment == null) {
            return true;
        }

        // Read after setCurrentItem so that it refers to the newly shown page, which decides which
        // analytics event is sent.
        currentFragment = tabAdapter.getCurrentFragment();

        if (currentFragment instanceof MapFragment) {
            Analytics.instance.trackEvent(this, "MAPS_TAB_PRESSED");
        } else if (currentFragment instanceof SettingsFragment) {
            Analytics.instance.trackEvent(this, "SETTINGS_TAB_PRESSED");
        }

        return true;
    };

    /**
     * Builds the bottom navigation tabs and the pager behind them.
     */
    private void setUpBottomNavigation() {
        // Kept so that showTutorialStep can capture the whole window for the blurred tutorial
        // background.
        rootView = getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);

        // Titles are empty, so the tabs show only icons.
        AHBottomNavigationItem mapItem = new AHBottomNavigationItem("",
                R.drawable.ic_bottom_navigation_map);
        AHBottomNavigationItem peopleItem = new AHBottomNavigationItem("",
                R.drawable.ic_bottom_navigation_people);
        AHBottomNavigationItem placesItem = new AHBottomNavigationItem("",
                R.drawable.ic_bottom_navigation_places);
        AHBottomNavigationItem settingsItem = new AHBottomNavigationItem("",
                R.drawable.ic_bottom_navigation_settings);

        // The order tabs are added in fixes their indices: map, people, places, chat when enabled,
        // settings. updateTabIcons compares these indices with the AppConstants tab values.
        bottomNavigation.addItem(mapItem);
        bottomNavigation.addItem(peopleItem);
        bottomNavigation.addItem(placesItem);
        // The chat tab sits between places and settings. That moves settings from index 3 to 4,
        // which must match AppConstants.settingsTab set in onCreate.
        if (preferences.isGames()) {
            AHBottomNavigationItem chatItem = new AHBottomNavigationItem("",
                    R.drawable.ic_bottom_navigation_chat);
            bottomNavigation.addItem(chatItem);
        }
        bottomNavigation.addItem(settingsItem);
        bottomNavigation.addItems(navigationItems);

        bottomNavigation.setTranslucentNavigationEnabled(false);
        bottomNavigation.setOnTabSelectedListener(tabSelectedListener);
        bottomNavigation.setAccentColor(getResources().getColor(R.color.colorNavigationIcon));
        bottomNavigation.setForceTint(false);
        bottomNavigation.setTranslucentNavigationEnabled(true);

        // There are at most five tabs, so a limit of 5 keeps every page attached once it has been
        // created.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        tabAdapter = new MainPagerAdapter(getSupportFragmentManager(), 0, this);
        viewPager.setAdapter(tabAdapter);

        preferences.isFirstInvite();
        // The map tab is always the starting selection. A pending map-tab request is cleared here
        // once it has been honoured.
        selectTab(AppConstants.MAP_TAB);
        if (preferences.isMapTabRequested()) {
            selectTab(AppConstants.MAP_TAB);
            preferences.setMapTabRequested(false);
        }
        // Runs last because it needs tabAdapter to pick the map fragment before a first tutorial
        // step is shown.
        openPlayStore();
    }

    /**
     * Registers the service listeners and subscribes to the members, logout and settings streams.
     */
    private void bindObservables() {
        // Registers the service listeners with BaseActivity before the stream subscriptions are
        // made.
        setBatteryListener(firstReceiver);
        setSocketsListener(secondReceiver);
        MainActivity that = this;

        // The members stream is subscribed on a new thread and observed on the main thread, so
        // onMembersLoaded can touch views and preferences safely.
        Disposable membersDisposable = scheduleSurveyWork().members
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(members -> that.onMembersLoaded(members));
        disposables.add(membersDisposable);

        // Each value on the loading stream calls performLogout, so each emission moves logout
        // forward by one phase.
        Disposable loadingDisposable = scheduleSurveyWork().loading
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(logoutPerformed -> that.performLogout(logoutPerformed));
        disposables.add(loadingDisposable);

        // Application-wide login-state flags go to restartIfTutorialChanged, which restarts the
        // screen only when the flag differs from the stored one.
        Disposable loginStateDisposable = ((SafeControlApplication) getApplicationContext()).loginState
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(restart -> that.restartIfTutorialChanged(restart));
        disposables.add(loginStateDisposable);
    }

    /**
     * Opens the invitation screen when a deep link is stored.
     */
    private void checkPendingInvitations() {
        Analytics.instance.trackDeepLinkStart(this);
        // getDeeplink must not return null here, because isEmpty is called on it directly.
        String deepLink = preferences.getDeeplink();

        if (!deepLink.isEmpty()) {
            // Cancels any tutorial step still waiting, so the overlay does not open behind the
            // invitation screen.
            tutorialHandler.removeCallbacksAndMessages(null);
            final Intent i = new Intent(this, InvitationActivity.class);
            // The result comes back to onActivityResult under INVITATION_REQUEST_CODE.
            startActivityForResult(i, AppConstants.INVITATION_REQUEST_CODE);
        }
    }

    /**
     * Schedules periodic location tracking work unless it is already scheduled.
     */
    private void scheduleLocationWorker() {
        // Nothing is scheduled while global location sharing is off.
        if (!preferences.getGlobalLocationSharing())
            return;

        // Returns when work tagged LocationTrackingWorker is already active, so the REPLACE policy
        // below never cancels a running schedule.
        if (LocationTrackingWorker.Companion.hasActiveWork("LocationTrackingWorker")) {
            return;
        }

        // The work waits while the battery is low or the network is roaming, and does not need
        // charging.
        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiresBatteryNotLow(true);
        builder.setRequiresCharging(false);
        builder.setRequiredNetworkType(NetworkType.NOT_ROAMING);

        Constraints constraints = builder.build();

        WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest> myWorkBuilder = new PeriodicWorkRequest.Builder(
                LocationTrackingWorker.class,
                15,
                TimeUnit.SECONDS);

        myWorkBuilder.setConstraints(constraints);
        PeriodicWorkRequest.Builder myUniqueWork = myWorkBuilder.addTag("LocationTrackingWorker");

        PeriodicWorkRequest myWork = myUniqueWork.build();
        // The unique work name matches both the tag and the name that hasActiveWork checks above.
        WorkManager.getInstance().enqueueUniquePeriodicWork("LocationTrackingWorker", ExistingPeriodicWorkPolicy.REPLACE, myWork);
    }

    private void openYearlySubscription() {
        Intent intent = new Intent(this, YearlySubscriptionActivity.class);
        intent.putExtra("APPS_FLAYER_EVENT", "Subscription_tutorial");
        // The result of 4023 reaches onActivityResult, which only passes it on to the current
        // fragment.
        startActivityForResult(
                intent,
                4023,
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // From API 26 (O) a one-shot VibrationEffect is used, and before that the plain duration
        // call. Both vibrate for 300 ms, and a missing vibrator service means no vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (vibrator != null) {
                vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } else if (vibrator != null) {
            vibrator.vibrate(300);
        }
    }

    /**
     * TabRefreshTask uses this to reload members and places.
     */
    public MainPresenter2 getLoadingController() {
        return presenter;
    }

    public SocketsService getSocketsService() {
        return socketsService;
    }

    /**
     * Called on a logout broadcast: unregisters the receiver and notifies the presenter.
     */
    public void onLogout() {
        // Ignored once the final logout phase has begun. The receiver is unregistered, so no
        // further logout broadcasts arrive until onResume registers it again.
        if (!loggingOut) {
            if (logoutReceiver != null) {
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
            }

            presenter.registerDeviceToken();
        }
    }

    /**
     * Resets the stored state and opens the onboarding screen.
     */
    public void performLogout(boolean isForced) {
        // The first call unregisters the device token while the JWT is still stored; the call that
        // follows when that has ended (onDeviceUnregistered) logs out, at most once.
        if (!unregistering) {
            // The flag is set before the presenter call, so a call that arrives while
            // unregistering is in progress goes to the final branch.
            unregistering = true;
            presenter.registerDeviceToken();
        } else if (!loggingOut) {
            loggingOut = true;
            // Services are shut down before the JWT is cleared.
            super.shutdownServices();
            // The stored location is reset to 0.0, 0.0, and the invite, logout and deep-link flags
            // are reset for the next sign-in.
            preferences.setLastKnownLocation(new LatLng(0.0, 0.0));
            preferences.clearJwt();
            preferences.setFirstInvite(false);
            preferences.setLogout(true);
            preferences.setSignUpAndDeeplink(false);

            startActivity(new Intent(this, OnBoardingActivity.class));
            // finishAffinity closes this activity and the ones below it in the task, so Back
            // cannot return from onboarding to the main screen.
            finishAffinity();
        }
    }

    @Override
    protected void setupViews() {
        ((SafeControlApplication) getApplicationContext()).getApiClient().inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The current fragment also receives every result, including request codes this activity
        // does not handle.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == AppConstants.INVITATION_REQUEST_CODE) {
            // Whatever the outcome of the invitation, the first page of up to 100 members is
            // reloaded.
            presenter.loadMembersPage(0, 100);

            if (resultCode == RESULT_OK) {
                if (data != null) {
                    selectTab(AppConstants.MAP_TAB);

                    // The tutorial starts at step index 1 only when no tutorial screen has been
                    // recorded yet (0) and the sign-up came through a deep link.
                    if (preferences.getLastTutorialScreen() == 0 && preferences.isSignUpAndDeeplink()) {
                        tutorialPending = true;
                        preferences.setSignUpAndDeeplink(false);
                        startTutorialStep(TutorialStep.values()[1]);
                    }

                    // A result without memberId tracks member 0.
                    trackMember(data.getIntExtra("memberId", 0));
                }
            } else if (resultCode == RESULT_CANCELED) {
                // After a cancel during a deep-link sign-up, the tutorial waits for
                // onMembersLoaded instead of starting here.
                if (preferences.isSignUpAndDeeplink()) {
                    tutorialPending = true;
                }

                selectTab(AppConstants.PEOPLE_TAB);
            }
        }
    }

    /**
     * Lets the current fragment handle the back press.
     */
    @Override
    public void onBackPressed() {
        // An open settings layout is closed with a 300 ms vibration instead of leaving. On the
        // map, the fragment handles Back entirely, and super is not called.
        if (currentFragment instanceof SettingsFragment && ((SettingsFragment) currentFragment).getLayoutId() != null &&
                ((SettingsFragment) currentFragment).getLayoutId().isOpen()) {
            ((SettingsFragment) currentFragment).getLayoutId().close();
            vibrate();
        } else if (currentFragment instanceof MapFragment) {
            ((MapFragment)currentFragment).onBackPressedInMap();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before setUpBottomNavigation: isGames decides whether the chat tab exists,
        // and settingsTab is the settings index (4 with chat, 3 without).
        if (preferences.isGames2()) {
            preferences.setGames(true);
            AppConstants.settingsTab = 4;
        } else {
            preferences.setGames(false);
            AppConstants.settingsTab = 3;
        }

        // Registered in onResume and unregistered in onLogout and onDestroy.
        logoutReceiver = new LogoutReceiver();

        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        viewPager = (AHBottomNavigationViewPager) findViewById(R.id.view_pager);

        // Must exist before setUpBottomNavigation, because openPlayStore can start a tutorial step
        // that checks it is not null.
        tutorialOverlay = new TutorialView(this);
        setUpBottomNavigation();

        busSubscription = ((SafeControlApplication) getApplicationContext())
                .getSession()
                .toObservable()
                .subscribe(event -> {
                    if (event instanceof UnauthorizedEvent) {
                        // An unauthorized session event starts only the first logout phase, the
                        // device-token unregistration.
                        performLogout(true);
                    }
                });

        if (preferences != null) {
            scheduleLocationWorker();
        }

        // Runs after the tabs exist, because notification handling selects tabs.
        handleNotificationIntent(getIntent());
        checkPendingInvitations();
        bindObservables();
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped before the receivers and subscriptions are released, and
        // super.onDestroy runs last.
        presenter.onStop();

        if (logoutReceiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        }

        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        if (busSubscription != null && !busSubscription.isDisposed()) {
            busSubscription.dispose();
        }

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent keeps returning the launch intent, and
        // restartIfTutorialChanged relaunches with that one.
        checkPendingInvitations();
        handleNotificationIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (currentFragment != null) {
            // Marks the restored page as visible again after the activity returns to the
            // foreground.
            currentFragment.setUserVisibleHint(true);
        }

        if (logoutReceiver != null) {
            // Listens only for the app's local logout action. onReceive calls onLogout on the main
            // thread.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver,
                    new IntentFilter("io.syvorix.safe.broadcast_logout"));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Services are started again on every start while location sharing is on.
        checkDailyUpdate();
    }

    /**
     * Связывает презентер с "вьюшкой"
     */
    @Override
    protected void initPresenter() {
        (super.presenter = presenter).attachView(mainPresenter);
    }

    /**
     * Показывает окно отсутствия интернета, кроме вкладки людей без загруженных участников
     */
    @Override
    protected void showNoInternetSnackbar() {
        // On the people tab the snackbar stays hidden while the member list is null or empty. On
        // every other tab it is always shown.
        if (viewPager.getCurrentItem() == AppConstants.PEOPLE_TAB) {
            if (members == null || members.getModels() == null || members.getModels().size() <= 0) {
                return;
            }
        }

        super.showNoInternetSnackbar();
    }

    @Override
    public void stopServices() {
        super.stopServices();
    }

    /**
     * Starts the services when location sharing is enabled.
     */
    public void checkDailyUpdate() {
        // Starts services only when global location sharing is on. When it is off, nothing happens
        // here.
        if (preferences.getGlobalLocationSharing()) {
            startServices();
        }
    }

    public void openPlayStore() {
        // Only while no tutorial screen past 0 is recorded. For 0 this starts
        // TutorialStep.values()[0] on the map fragment, which showTutorialOnMap needs to take its
        // snapshot.
        if (preferences.getLastTutorialScreen() < 1) {
            currentFragment = tabAdapter.getItem(AppConstants.MAP_TAB);
            // show tutorial for map if not showed yet
            startTutorialStep(TutorialStep.values()[preferences.getLastTutorialScreen()]);
        }
    }

    /**
     * The names the page listener and the service listener call these by.
     */
    void selectTabByIndex(int position) {
        selectTab(position);
    }

    /**
     * Passes the listener to BaseActivity as its location callback.
     */
    void bindLocationService(BatteryAndLocationUpdatesService.OnBatteryUpdatesListener listener) {
        setLocationCallback(listener);
    }

    /**
     * bindObservables reads the members and loading streams from the presenter returned here.
     */
    public MainPresenter scheduleSurveyWork() {
        return mainPresenter;
    }

    /**
     * Restarts the activity when the received flag differs from the stored one.
     *
     * @param isGames the received flag
     */
    private void restartIfTutorialChanged(Boolean isGames) {
        // Debounce: each emission cancels the pending check, so only the last flag received within
        // 500 ms is compared.
        settingChangeHandler.removeCallbacksAndMessages(null);
        settingChangeHandler.postDelayed(() -> {
            // On a change, the new flag is stored and the activity is recreated, so onCreate
            // rebuilds the tabs with or without chat and resets settingsTab.
            if (preferences.isGames2() != isGames) {
                preferences.setGames2(isGames);

                Intent intent = getIntent();
                // finish and startActivity with the same intent replace this instance with a fresh
                // one.
                finish();
                startActivity(intent);
            }
        }, 500);
    }

    /**
     * Resets all tab icons and highlights the one at the given position.
     */
    private void updateTabIcons(int position) {
        // All icons are reset to their normal drawables first, so only the selected tab keeps the
        // pressed icon. With chat enabled, settings is index 4. Without it, index 3.
        bottomNavigation.getItem(AppConstants.PEOPLE_TAB).setDrawable(R.drawable.ic_bottom_navigation_people);
        bottomNavigation.getItem(AppConstants.MAP_TAB).setDrawable(R.drawable.ic_bottom_navigation_map);
        bottomNavigation.getItem(AppConstants.PLACES_TAB).setDrawable(R.drawable.ic_bottom_navigation_places);
        bottomNavigation.getItem(AppConstants.settingsTab).setDrawable(R.drawable.ic_bottom_navigation_settings);
        // The chat item is touched only when it was added in setUpBottomNavigation.
        if (preferences.isGames()) {bottomNavigation.getItem(AppConstants.CHAT_TAB).setDrawable(R.drawable.ic_bottom_navigation_chat);}

        if (position == AppConstants.PEOPLE_TAB) {
            bottomNavigation.getItem(position).setDrawable(R.drawable.ic_bottom_navigation_people_press);
        } else if (position == AppConstants.MAP_TAB) {
            bottomNavigation.getItem(position).setDrawable(R.drawable.ic_bottom_navigation_map_press);
        } else if (position == AppConstants.PLACES_TAB) {
            bottomNavigation.getItem(position).setDrawable(R.drawable.ic_bottom_navigation_places_press);
        } else if (position == AppConstants.settingsTab) {
            bottomNavigation.getItem(position).setDrawable(R.drawable.ic_bottom_navigation_settings_press);
        } else if (preferences.isGames() && position == AppConstants.CHAT_TAB) {
            bottomNavigation.getItem(position).setDrawable(R.drawable.ic_bottom_navigation_chat_press);
        }
    }

    @Override
    protected void setConnected(Boolean bool) {
        super.setConnected(bool);

        // Losing the connection while the tutorial is visible hides it and lowers the stored
        // screen by one, so the same step can be shown again after reconnecting.
        if (!bool && llTutorial.getVisibility() == View.VISIBLE) {
            setTutorialVisibility(View.GONE);

            preferences.setLastTutorialScreen(preferences.getLastTutorialScreen() - 1);

            return;
        }

        // On reconnect, the step runs again only on the matching tab. For example, on tab 1 with
        // stored screen 2, TutorialStep.values()[2] is started, and on tab 0 only screen 0 is
        // restarted.
        if (bool && llTutorial.getVisibility() != View.VISIBLE) {
            if (bottomNavigation.getCurrentItem() == 0 &&
                    preferences.getLastTutorialScreen() == 0) {
                startTutorialStep(TutorialStep.values()[preferences.getLastTutorialScreen()]);
            } else if (bottomNavigation.getCurrentItem() == 1 &&
                    (preferences.getLastTutorialScreen() == 1 || preferences.getLastTutorialScreen() == 2)) {
                startTutorialStep(TutorialStep.values()[preferences.getLastTutorialScreen()]);
            }
        }
    }

    /**
     * Blurs the screen and shows the tutorial view above it.
     *
     * @param step info about tutorial step
     */
    private void showTutorialStep(TutorialStep step) {
        // Posted to rootView so that the capture runs on the UI thread after pending layout.
        // Blurry then blurs the window asynchronously with radius 12 and the tutorial tint.
        rootView.post(() -> {
            jp.wasabeef.blurry.Blurry.Composer job = jp.wasabeef.blurry.Blurry.with(this);
            job.color(ContextCompat.getColor(this, R.color.colorTutorial));
            job.radius(12);

            job.async().capture(rootView).getAsync(bitmap -> { android.graphics.drawable.BitmapDrawable drawable = new android.graphics.drawable.BitmapDrawable(getResources(), bitmap);
                if (tutorialOverlay != null) {
                    tutorialOverlay.setBlurredImage(drawable);
                    tutorialDialog = tutorialOverlay.attach();
                    tutorialDialog.show();

                    // The step number is stored only once the overlay is actually shown.
                    // setConnected and openPlayStore decide what to replay from this value.
                    preferences.setLastTutorialScreen(step.getNumber());

                    // The map snapshot is hidden once the blurred capture, which already contains
                    // it, is on screen.
                    ivFakeMap.setVisibility(View.GONE);
                }
            });
        });
    }

    /**
     * @param memberId a member id to select
     */
    public void selectMember(final Integer memberId) {
        mainPresenter.postRetry(memberId);
    }

    /**
     * Switches to the tab that matches a notification passed with the intent.
     */
    private void handleNotificationIntent(Intent intent) {
        if (intent != null) {
            // A survey-worker notification opens the people tab and skips all other handling.
            if (intent.getBooleanExtra("isSurveyWorkerNotification", false)) {
                bottomNavigation.setCurrentItem(AppConstants.PEOPLE_TAB, true);
                selectTab(AppConstants.PEOPLE_TAB);
                return;
            }

            // Every other intent reloads the first page of up to 100 members, even when it carries
            // no notification.
            presenter.loadMembersPage(0, 100);

            PayloadData payload = intent.getParcelableExtra("user");
            String type = intent.getStringExtra("type");
            String eventType = intent.getStringExtra("type_event");

            if (eventType != null) {
                if (eventType.equals("user")) {
                    if (payload != null && type != null) {
                        // A last location of exactly 0.0, 0.0 sends the user to the people tab
                        // instead of the map. getLastLocation must be non-null here.
                        if (payload.getLastLocation().getLatitude() == 0.0 && payload.getLastLocation().getLongitude() == 0.0) {
                            bottomNavigation.setCurrentItem(AppConstants.PEOPLE_TAB, true);
                            selectTab(AppConstants.PEOPLE_TAB);
                            trackMember(payload.getId());
                        } else if (!type.equals("USER_CONNECTED_TYPE") && !type.equals("USER_ONLINE_TYPE")) {
                            if (type.equals("USER_ARRIVING_TO_PLACE")) {
                                bottomNavigation.setCurrentItem(AppConstants.MAP_TAB, true);
                                selectTab(AppConstants.MAP_TAB);
                                selectMember(payload.getId());
                            } else if (type.equals("USER_LEAVING_FROM_PLACE")) {
                                bottomNavigation.setCurrentItem(AppConstants.MAP_TAB, true);
                                selectTab(AppConstants.MAP_TAB);
                                notifyMemberLeft(payload.getId());
                            } else if (type.equals("USER_BATTERY_IS_LOW")) {
                                bottomNavigation.setCurrentItem(AppConstants.MAP_TAB, true);
                                selectTab(AppConstants.MAP_TAB);
                                notifyMemberLeft(payload.getId());
                            }
                        } else {
                            bottomNavigation.setCurrentItem(AppConstants.MAP_TAB, true);
                            selectTab(AppConstants.MAP_TAB);
                            trackMember(payload.getId());
                            presenter.reloadPlaces();
                        }
                    }
                } else if (eventType.equals("place")) {
                    PlaceDTO place = intent.getParcelableExtra("place");
                    // Place notifications act only for the sport event start and end types, and
                    // show that place on the map tab.
                    if (place != null && type != null
                            && (type.equals("SPORT_EVENT_START") || type.equals("SPORT_EVENT_END"))) {
                        selectTab(AppConstants.MAP_TAB);
                        showPlace(place);
                    }
                }
            }
        }
    }

    /**
     * @param position a tab position to show
     */
    public void openTab(int position) {
        // Works only after the first-invite flag is cleared. onMembersLoaded clears it before
        // calling here, so that path always passes.
        if (!preferences.isFirstInvite()) {
            tabAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(position);
            selectTab(position);
            // Set to the people fragment whatever position was requested.
            currentFragment = tabAdapter.getItem(AppConstants.PEOPLE_TAB);
        }
    }

    /**
     * Fades the tutorial layout in or out. When it is hidden after the places step,
     * the yearly subscription screen may be opened.
     *
     * @param tutorialVisibility the new visibility of the tutorial layout
     */
    public void setTutorialVisibility(int tutorialVisibility) {
        if (tutorialVisibility == View.VISIBLE) {
            // Both fades take 300 ms, and the visibility itself is changed by the delayed post
            // below, after the fade ends.
            llTutorial.animate().alpha(1f).setDuration(300);
        } else {
            llTutorial.animate().alpha(0f).setDuration(300);
        }

        new Handler().postDelayed(() -> {
            if (llTutorial != null) {
                llTutorial.setVisibility(tutorialVisibility);
            }
        }, 300);

        // Hiding the tutorial at stored screen 3, with the subscription-after-tutorial flag set,
        // tracks the event. Only users without an active subscription have the flag cleared and
        // the yearly screen opened.
        if (tutorialVisibility == View.GONE) {
            if (preferences.getLastTutorialScreen() == 3 &&
                    preferences.getSubscriptionScreenAfterTutorial()) {
                Analytics.instance.trackEvent(this, "Press_add_place");

                if (!preferences.isSubscriptionActive()) {
                    preferences.setSubscriptionScreenAfterTutorial(false);
                    openYearlySubscription();
                }
            }
        }
    }

    /**
     * @param members Список учасников
     */
    private void onMembersLoaded(Members members) {
        // Finishes a tutorial delayed by an invitation result: stores screen 1, drops any pending
        // step and starts TutorialStep.values()[2].
        if (preferences.isSignUpAndDeeplink() && tutorialPending) {
            tutorialPending = false;
            preferences.setSignUpAndDeeplink(false);
            preferences.setLastTutorialScreen(1);

            tutorialHandler.removeCallbacksAndMessages(null);
            startTutorialStep(TutorialStep.values()[2]);
        }

        this.members = members;
        // The first non-empty list while first-invite is set clears the flag before openTab, whose
        // guard requires it to be false.
        if (members.getModels() != null && members.getModels().size() > 0 && preferences.isFirstInvite()) {
            preferences.setFirstInvite(false);
            openTab(AppConstants.PEOPLE_TAB);
        }
    }


    /**
     * Shows the given tutorial step after a short delay if the connection is available.
     *
     * @param step the tutorial step to show
     */
    public void startTutorialStep(TutorialStep step) {
        // Only the most recently requested step survives, because each request cancels the one
        // still pending.
        tutorialHandler.removeCallbacksAndMessages(null);

        // Throws if the overlay has not been created yet. onCreate creates it before any step can
        // be requested.
        androidx.core.util.Preconditions.checkNotNull(tutorialOverlay);

        rootView = getWindow().getDecorView().getRootView();
        // Turning the drawing cache off and on again throws away any cached image, so the later
        // capture shows the current screen.
        rootView.setDrawingCacheEnabled(false);
        rootView.setDrawingCacheEnabled(true);

        tutorialHandler.postDelayed(() -> {
            // Without a connection the step is dropped. setConnected starts it again when the
            // connection returns.
            if (connected) {
                tutorialOverlay.setStep(step);
                tutorialOverlay.setParent(llTutorial);
                if (step == TutorialStep.FIRST) {
                    // FIRST points at the navigation view at index 1, SECOND at the share button,
                    // and THIRD at the view at index 2. Each step also logs its own analytics
                    // events.
                    tutorialOverlay.setAnchor(bottomNavigation.getViewAtPosition(1));

                    Analytics.instance.trackEvent(this, "Show_add_people");
                } else if (step == TutorialStep.SECOND) {
                    Button anchor = (Button) findViewById(R.id.btn_share);
                    tutorialOverlay.setAnchor(anchor);

                    Analytics.instance.trackEvent(this, "Press_add_people");
                    Analytics.instance.trackEvent(this, "Show_code_people");

                } else if (step == TutorialStep.THIRD) {
                    tutorialOverlay.setAnchor(bottomNavigation.getViewAtPosition(2));

                    Analytics.instance.trackEvent(this, "Show_add_place");
                    Analytics.instance.trackEvent(this, "Press_code_people");
                }

                showTutorialOnMap(step);
            }
        }, 500);
    }

    /**
     * For the first step a map snapshot is placed behind the tutorial first.
     *
     * @param tutorialStep шаг обучения
     */
    private void showTutorialOnMap(TutorialStep tutorialStep) {
        // The first step needs a map snapshot behind the overlay. It appears only when the current
        // fragment is a MapFragment whose resetMarkerZIndex result is non-null. Otherwise nothing
        // is shown.
        if (tutorialStep == TutorialStep.FIRST) {
            if (currentFragment instanceof MapFragment) {
                if (((MapFragment) currentFragment).resetMarkerZIndex() != null) {
                    ((MapFragment) currentFragment).resetMarkerZIndex().snapshot(bitmap -> {
                        // The snapshot is shown in ivFakeMap before blurring, so the blurred
                        // capture shows a still image of the map.
                        ivFakeMap.setImageBitmap(bitmap);
                        ivFakeMap.setVisibility(View.VISIBLE);
                        showTutorialStep(tutorialStep);
                    });
                }
            }
        } else {
            showTutorialStep(tutorialStep);
        }
    }

    /**
     * @param memberId a members ID to track
     */
    public void trackMember(Integer memberId) {
        // The member id is handed to the main presenter with postProgress.
        mainPresenter.postProgress(memberId);
    }

    /**
     * @param memberId id of the member
     */
    public void notifyMemberLeft(Integer memberId) {
        // Both the leaving and the low-battery notifications reach this call.
        mainPresenter.postPage(memberId);
    }

    /**
     * @param place the place to show
     */
    public void showPlace(PlaceDTO place) {
        mainPresenter.showPlace(place);
    }

    /**
     * Changes icons in tab and changed selection to provided position
     *
     * @param position a tabs position
     */
    public void selectTab(int position) {
        // Icons are updated before the selection moves, so the pressed icon matches the new tab.
        updateTabIcons(position);
        bottomNavigation.setCurrentItem(position);
    }



    @Override
    public void onClick(View v) {

    }


    /**
     * Class is listening to logout broadcasts and then calls onLogout method
     */
    public class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Delivered through LocalBroadcastManager for the logout action registered in
            // onResume.
            onLogout();
        }
    }

}
