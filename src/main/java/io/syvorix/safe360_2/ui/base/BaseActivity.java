/*
 * Base for the app's screens. onCreate loads the layout named by the subclass's Identifiable
 * annotation, binds views, runs the setup hooks and presenter, registers location-mode receivers,
 * schedules a delayed update check and enqueues periodic survey work. onStart starts the presenter
 * and a network watch that updates the connected flag, publishes it on connectivitySubject and
 * shows or hides a top no-internet snackbar; onStop undoes both. The class also starts, binds and
 * stops the battery/location and sockets services, and onDestroy unregisters receivers and unbinds
 * whatever is still bound.
 */
package io.syvorix.safe360_2.ui.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

import com.androidadvance.topsnackbar.TSnackbar;

import com.crashlytics.android.Crashlytics;

import io.reactivex.disposables.Disposable;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.util.ServiceChecker;
import io.syvorix.safe360_2.util2.DeviceInfo;
import io.syvorix.safe360_2.util2.DimensionUtils;
import io.syvorix.safe360_2.util2.FontLoader;
import io.syvorix.safe360_2.util2.FontUtils;
import io.syvorix.safe360_2.util2.LocationHelper;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.analytics.Logger;
import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationUpdatesService;
import io.syvorix.safe360_2.services.component.location.EventsController;
import io.syvorix.safe360_2.services.component.push.SurveyWorker;
import io.syvorix.safe360_2.services.component.sockets.SocketsService;
import io.syvorix.safe360_2.ui.base.marker.MarkerDataProvider;
import io.syvorix.safe360_2.ui.base.marker.OwnMarkerData;
import io.syvorix.safe360_2.ui.base.marker.MarkerTagHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends AppCompatActivity implements
        MarkerDataProvider, OwnMarkerData, MarkerTagHolder {

    public final String TAG = this.getClass().getSimpleName();

    /**
     * Starts true, so no snackbar appears until the network watch reports offline.
     */
    protected Boolean connected = true;
    /**
     * BehaviorRelay replays the latest value to each new subscriber; it stays empty until
     * setConnected first runs.
     */
    public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> connectivitySubject = com.jakewharton.rxrelay2.BehaviorRelay.create();
    public TextView txt_toolbar_title;
    TextView tvSubTitle;
    Handler handler;
    /**
     * Set to this in onCreate; startServices and showUpdateDialog read it, so they must not run
     * before onCreate.
     */
    BaseActivity currentActivity;
    /**
     * These flags decide whether onDestroy and stopServices unbind and whether startServices binds
     * again; stopServices resets them to false.
     */
    Boolean locationBound = false, socketsBound = false;
    BatteryAndLocationUpdatesService locationService;
    TSnackbar noInternetSnackbar;
    private Disposable connectivityDisposable;
    protected BasePresenter presenter;
    Toolbar toolbar;
    protected SocketsService socketsService;
    private Unbinder unbinder;
    /**
     * Stored by setBatteryListener and setSocketsListener; this class never calls them itself.
     */
    BatteryServiceListener batteryCallback;
    SocketsServiceListener socketsCallback;
    private ServiceConnection locationConnection = new BatteryServiceConnection(this);

    private ServiceConnection socketsConnection = new SocketsServiceConnection(this);
    private EventsController locationEventsReceiver;

    // region BASE
    public interface BatteryServiceListener {
        void onLocationService(BatteryAndLocationUpdatesService service);
    }

    public interface SocketsServiceListener {
        void onSocketsService(SocketsService service);
    }

    // region BASE
    protected void setupViews() {
        // Runs from onCreate after views are bound and before initPresenter, so subclass injection
        // is finished by the time the presenter is created.
        initDagger();
        scheduleSurveyWorkBase();
    }

    /**
     * DI hook under the name the Kotlin screens override; runs from setupViews.
     */
    protected void initDagger() {
    }

    /**
     * DI hook under the name MainActivity overrides; runs from setupViews.
     */
    protected void scheduleSurveyWorkBase() {
    }

    /**
     * Subclasses create the presenter here; a null presenter skips handleArguments, start and
     * stop.
     */
    protected abstract void initPresenter();

    /**
     * Shows the update prompt at most once per calendar day. It needs a stored latest version,
     * today's yyyy/MM/dd string differing from the last recorded open, and an installed version
     * differing from the stored one. If the prompt already appeared today, lastOpen equals today's
     * string and nothing shows.
     */
    private void checkDailyUpdate() {
        String date = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
        UserPreferences preferences = new UserPreferences(this);
        String sDate = preferences.getAndroidLatestVersion();
        if (sDate != null && !date.equals(preferences.getLastOpen()) && !DeviceInfo.getAppVersion(this).equals(sDate)) {
            // The date is recorded before the dialog opens, so other activities created the same
            // day skip the prompt.
            preferences.setLastOpen(date);
            showUpdateDialog();
        }
    }

    /**
     * Tries the market link first and falls back to the web store link when no app handles it.
     * With neither available it only shows a toast. Both links are formatted from string resources
     * with the package name.
     */
    private void openPlayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(String.format(getString(R.string.market_link), "io.syvorix.safe")));
        // NO_HISTORY keeps the store activity out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            return;
        }
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(getString(R.string.google_play_store_link), "io.syvorix.safe")));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "No play store or browser app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Enqueued under a unique name with REPLACE, so each onCreate cancels the existing
     * SurveyWorker schedule and installs a new one rather than adding a second.
     */
    private void scheduleSurveyWork() {
        final Constraints constraints = new Constraints.Builder()
                .setRequiresCharging(false).build();
        PeriodicWorkRequest.Builder workBuilder = new PeriodicWorkRequest.Builder(SurveyWorker.class,
                15, TimeUnit.SECONDS);
        final PeriodicWorkRequest surveyWork = workBuilder
                .setConstraints(constraints).addTag("SurveyWorker").build();
        WorkManager.getInstance()
                .enqueueUniquePeriodicWork("SurveyWorker", ExistingPeriodicWorkPolicy.REPLACE, surveyWork);
    }

    /**
     * Needs both an action bar and the toolbar; a null or empty subtitle hides the view instead of
     * showing blank text.
     */
    public void setToolbarSubtitle(String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && toolbar != null) {
            TextView txtSubtitle = toolbar.findViewById(R.id.txt_toolbar_subtitle);
            if (!TextUtils.isEmpty(subtitle)) {
                txtSubtitle.setText(subtitle);
                txtSubtitle.setVisibility(View.VISIBLE);
            } else {
                txtSubtitle.setVisibility(View.GONE);
            }
        }
    }

    public void setHomeUpEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * Online hides the snackbar. Offline builds a new one if there is none or if isShown() is false,
     * then calls show() on it.
     */
    public void updateSnackbar() {
        if (connected) {
            if (noInternetSnackbar != null) {
                noInternetSnackbar.dismiss();
            }
        } else {
            if ((noInternetSnackbar == null) || !noInternetSnackbar.isShown()) {
                showNoInternetSnackbar();
            }
            if (noInternetSnackbar != null) {
                noInternetSnackbar.show();
            }
        }
    }

    /**
     * Unlike the dismiss in updateSnackbar, this also clears the field, so the next offline state
     * builds a new snackbar.
     */
    public void dismissSnackbar() {
        if (noInternetSnackbar != null) {
            noInternetSnackbar.dismiss();
            noInternetSnackbar = null;
        }
    }

    /**
     * Pads the toolbar's top by the status bar height so its content starts below the status bar.
     */
    protected void applyStatusBarPadding() {
        if (toolbar != null) {
            toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Every subclass must carry an Identifiable annotation. A missing one throws
     * NullPointerException from requireNonNull, and a negative id throws RuntimeException, both
     * during onCreate.
     */
    public int getLayoutId() {
        Identifiable identifiable = Objects.requireNonNull(getClass().getAnnotation(Identifiable.class));
        int id = identifiable.id();
        if (id < 0) {
            throw new RuntimeException("Layout id wasn't prepare for " + getClass().getSimpleName());
        }
        return id;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimen by name. getIdentifier returns 0 when it
        // is not found, and the height then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // region ACTIVITY LIFECYCLE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds views, and setupToolbar runs after
        // binding so bound toolbar and title views are non-null.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        setupViews();
        initPresenter();
        setupToolbar();
        currentActivity = this;
        if (presenter != null) {
            presenter.handleArguments(getIntent().getExtras());
        }
        locationEventsReceiver = new EventsController();
        // One receiver instance is registered for two actions; the single unregisterReceiver in
        // onDestroy removes both registrations.
        registerReceiver(locationEventsReceiver, new IntentFilter("android.location.MODE_CHANGED"));
        registerReceiver(locationEventsReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        handler = new Handler();
        BaseActivity activity = this;
        // The update check runs 5 seconds later on the main looper; onPause and onStop clear the
        // handler, so leaving within that delay cancels it.
        handler.postDelayed(() -> activity.checkDailyUpdate(), 5000);
        new UserPreferences(this).setLastOpenDate(System.currentTimeMillis());
        scheduleSurveyWork();
    }

    @Override
    protected void onDestroy() {
        // Releases in order: the receiver, the view bindings, then each service connection still
        // bound.
        if (locationEventsReceiver != null) {
            unregisterReceiver(locationEventsReceiver);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (locationBound) {
            unbindService(locationConnection);
        }
        if (socketsBound) {
            unbindService(socketsConnection);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts as the back button, and the event is still passed on to
        // super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.start();
        }
        observeConnectivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
        // An IllegalArgumentException from disposing or stopping the presenter is sent to
        // Crashlytics instead of crashing onStop. If disposing throws, presenter.stop is skipped.
        try {
            if (connectivityDisposable != null && !connectivityDisposable.isDisposed()) {
                connectivityDisposable.dispose();
            }
            if (presenter != null) {
                presenter.stop();
            }
        } catch (IllegalArgumentException tr) {
            Crashlytics.logException(tr);
        }
    }
    // endregion

    // region OTHER THINGS
    protected void observeConnectivity() {
        // Each network change triggers a real internet check on the io scheduler, with results
        // delivered on the main thread. Repeats of the same value are dropped, so the UI changes
        // only on an online/offline switch. A new subscription is made on each onStart, and onStop
        // disposes it.
        connectivityDisposable = ReactiveNetwork.observeNetworkConnectivity(getApplicationContext())
                .flatMapSingle(observeConnectivity -> ReactiveNetwork.checkInternetConnectivity())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .distinctUntilChanged((previously, currently) -> previously.booleanValue() == currently.booleanValue())
                .subscribe(connected -> {
                    setConnected(connected);
                    if (connected) {
                        if (noInternetSnackbar != null) {
                            noInternetSnackbar.dismiss();
                        }
                    } else {
                        // Going offline always rebuilds the snackbar, which dismisses any old one,
                        // before showing it.
                        showNoInternetSnackbar();
                        if (noInternetSnackbar != null) {
                            noInternetSnackbar.show();
                        }
                    }
                });
    }

    /**
     * Replaces any existing snackbar and builds a new one on the content view, but does not show
     * it; callers call show(). The status bar height is turned into dp, 35 is added, and the sum
     * is converted back to pixels for the view height. A 24 dp status bar gives a 59 dp bar with
     * top padding of status + 20, which is 44.
     */
    protected void showNoInternetSnackbar() {
            if (noInternetSnackbar != null) {
                noInternetSnackbar.dismiss();
                noInternetSnackbar = null;
            }
            noInternetSnackbar = TSnackbar.make(findViewById(android.R.id.content), getString(R.string.no_internet_connection), -2);
            noInternetSnackbar.setActionTextColor(Color.WHITE);
            int height = getStatusBarHeight();
            int status = (int) DimensionUtils.pxToDp(height, this);
            View snackbarView = noInternetSnackbar.getView();
            height = status + 35;
            height = (int) DimensionUtils.dpToPx(height, this);
            snackbarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            snackbarView.setBackgroundColor(getResources().getColor(R.color.colorBlue));
            snackbarView.setPadding(0, status + 20, 0, -20);
            TextView tv = snackbarView.findViewById(R.id.snackbar_text);
            tv.setTextSize(18);
            tv.setLetterSpacing(0.04f);
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tv.setTypeface(FontLoader.getAvenirLightFont(this));
            tv.setTextColor(Color.WHITE);
    }

    // /region OTHER THINGS

    // region SETUP LAYOUT
    protected void setupToolbar() {
        // Applies the title and subtitle fonts, hides the subtitle and blanks the action bar
        // title. Visible text then goes through the custom views via setTitle and
        // setToolbarSubtitle.
        if (toolbar != null) {

            if (txt_toolbar_title != null) {
                txt_toolbar_title.setTypeface(FontUtils.getToolbarTitleFont(this));
            }
            if (tvSubTitle != null) {
                tvSubTitle.setTypeface(FontUtils.getToolbarSubtitleFont(this));
                tvSubTitle.setVisibility(View.GONE);
            }

            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("");
            }
        }
    }

    /**
     * Writes into the toolbar's own title view with the title font instead of the platform title.
     * Without an action bar or that view nothing happens.
     */
    @Override
    public void setTitle(int titleId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView tv = findViewById(R.id.txt_toolbar_title);
            if (tv != null) {
                tv.setTypeface(FontUtils.getTitleFont(this));
                tv.setText(titleId);
            }
        }
    }

    public void shutdownServices() {
        stopServices();
    }

    /**
     * With a bound, live location service it only requests fresh updates. Otherwise it goes
     * through startServices, which returns early while location is off.
     */
    public void refreshLocationServices() {
        if (locationBound && locationService != null) {
            locationService.requestLocationUpdates();
        } else {
            startServices();
        }
    }

    protected void showUpdateDialog() {

        // Skips the dialog once the activity is finishing.
        if (!currentActivity.isFinishing()) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.lbl_update_app))
                    .setPositiveButton(R.string.update, (dialog, which) -> openPlayStore())
                    .setNegativeButton(R.string.cancel, null)
                    .setIcon(R.drawable.ic_alert_img)
                    .show();
        }
    }

    /**
     * Each service is unbound before being stopped by intent, because a bound service ends only
     * after all its clients unbind. stopService runs even when nothing was bound.
     */
    protected void stopServices() {
        Logger.logDebug(TAG, "stopServices");

        if (locationBound && locationService != null) {
            unbindService(locationConnection);
            locationBound = false;
        }

        Intent intent = new Intent(this, BatteryAndLocationUpdatesService.class);
        stopService(intent);

        if (socketsBound && locationService != null) {
            unbindService(socketsConnection);
            socketsBound = false;
        }

        Intent socketsIntent = new Intent(this, SocketsService.class);
        stopService(socketsIntent);
    }

    protected void startServices() {

        // Nothing starts or binds while device location is disabled.
        if (!LocationHelper.INSTANCE.isLocationEnabled(this)) {
            return;
        }

        Logger.logInfo(TAG, "Is location service working: " + ServiceChecker.isServiceRunning(currentActivity));
        // The location service is started in the foreground on Android O and later, only when
        // ServiceChecker reports it is not running.
        if (!ServiceChecker.isServiceRunning(currentActivity)) {
            Intent intent = new Intent(currentActivity, BatteryAndLocationUpdatesService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(currentActivity, intent);
            } else {
                currentActivity.startService(intent);
            }
        }

        // Bind to the service
        if (!locationBound) {
            Intent intent = new Intent(this, BatteryAndLocationUpdatesService.class);
            startService(intent);
            // Flag 1 is Context.BIND_AUTO_CREATE. Each unbound service is also started by a plain
            // intent first, so it keeps running after unbinding until stopServices stops it.
            bindService(intent, locationConnection, 1);
        }

        if (!socketsBound) {
            Intent intent = new Intent(this, SocketsService.class);
            startService(intent);
            bindService(intent, socketsConnection, 1);
        }
    }

    /**
     * Takes effect only once the location service is bound; before that the callback is dropped
     * rather than stored.
     */
    public void setLocationCallback(BatteryAndLocationUpdatesService.OnBatteryUpdatesListener locationCallback) {
        if (locationService != null) {
            locationService.setBatteryUpdatesListener(locationCallback);
        }
    }

    public void setSocketsListener(SocketsServiceListener socketsListener) {
        this.socketsCallback = socketsListener;
    }

    public void setBatteryListener(BatteryServiceListener batteryListener) {
        this.batteryCallback = batteryListener;
    }


    /**
     * Keeps the field and the relay in step, so connectivitySubject observers get each value the
     * network watch passes through.
     */
    protected void setConnected(Boolean connected) {
        this.connected = connected;
        connectivitySubject.accept(connected);
    }

    // /region OTHER THINGS

    // region SOME OTHER THINGS
    protected void setToolbarUpIndicator(Integer upIndicator) {
        // Installs the toolbar as the action bar again on each call, then sets the up arrow's
        // drawable and shows the home arrow.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(upIndicator);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    // /region SOME OTHER THINGS
    // endregion

}
