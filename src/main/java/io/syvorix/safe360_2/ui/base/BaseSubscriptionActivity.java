/*
 * Base activity for subscription screens. onCreate inflates the layout from the Identifiable
 * annotation, binds views, runs the subclass init hooks, styles the toolbar and passes the intent
 * extras to the presenter. It also records the open time in UserPreferences. The
 * SubscriptionService is bound on request through a SubscriptionServiceConnection, which fills
 * subscriptionService, sets isBound and notifies the listener. onStop unbinds the service and
 * stops the presenter.
 */
package io.syvorix.safe360_2.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.services.component.subscription.SubscriptionService;
import io.syvorix.safe360_2.ui.base.marker.MarkerDataProvider;
import io.syvorix.safe360_2.ui.base.marker.OwnMarkerData;
import io.syvorix.safe360_2.util2.FontUtils;
import io.syvorix.safe360_2.util2.UserPreferences;

import java.util.Objects;

public abstract class BaseSubscriptionActivity extends AppCompatActivity implements MarkerDataProvider, OwnMarkerData {
    public final String TAG = getClass().getSimpleName();

    public SubscriptionService subscriptionService;
    protected BasePresenter presenter;
    public TextView txt_toolbar_title;
    SubscriptionServiceListener subscriptionListener;
    TextView tvSubTitle;
    protected Boolean isBound = false;
    private Unbinder unbinder;
    /**
     * The connection writes subscriptionService, isBound and the listener callback back into this
     * activity.
     */
    private ServiceConnection serviceConnection = new SubscriptionServiceConnection(this);
    Toolbar toolbar;

    protected abstract void initViews();

    protected abstract void initListeners();

    /**
     * BIND_AUTO_CREATE starts the service if needed. The result arrives asynchronously through
     * serviceConnection, so subscriptionService is null until then.
     */
    protected void bindSubscriptionService() {
        Intent intent = new Intent(this, SubscriptionService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    public int getLayoutId() {
        // A subclass without Identifiable throws a NullPointerException here, and a negative id
        // throws a RuntimeException.
        int id = Objects.requireNonNull(getClass().getAnnotation(Identifiable.class)).id();
        if (id < 0) {
            throw new RuntimeException("Layout id wasn't prepare for " + getClass().getSimpleName());
        }
        return id;
    }

    protected void setupToolbar() {
        if (toolbar != null) {
            if (txt_toolbar_title != null) {
                txt_toolbar_title.setTypeface(FontUtils.getTitleFont(this));
            }
            if (tvSubTitle != null) {
                tvSubTitle.setTypeface(FontUtils.getSubtitleFont(this));
                // The subtitle is styled but hidden, so subclasses must show it explicitly.
                tvSubTitle.setVisibility(View.GONE);
            }

            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views must be inflated before binding, and binding must finish before
        // initViews and setupToolbar use the bound fields.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initViews();
        initListeners();
        setupToolbar();

        // The presenter must be set by initViews or initListeners to receive the extras here.
        if (presenter != null)
            presenter.handleArguments(getIntent().getExtras());

        UserPreferences prefs = new UserPreferences(this);
        // Every creation of any subclass overwrites the last open time with the current time in
        // milliseconds.
        prefs.setLastOpenDate(System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null)
            unbinder.unbind();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null)
            presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unbindService throws IllegalArgumentException for a connection that is not
            // registered. The exception is logged, and presenter.stop is then skipped.
            if (isBound) unbindService(serviceConnection);
            if (presenter != null)
                presenter.stop();

        } catch (IllegalArgumentException e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void setTitle(int titleId) {

        // The action bar title stays empty; the text goes into the custom title view with the
        // toolbar title font.
        if (getSupportActionBar() != null) {
            TextView tv = findViewById(R.id.txt_toolbar_title);
            if (tv != null) {
                tv.setTypeface(FontUtils.getToolbarTitleFont(this));
                tv.setText(titleId);
            }
        }
    }

    public void setSubscriptionListener(SubscriptionServiceListener subscriptionListener) {
        this.subscriptionListener = subscriptionListener;
    }

    /**
     * Called once the service is connected; the listener must be set before binding completes to
     * be notified.
     */
    public interface SubscriptionServiceListener {
        void onSubscriptionServiceReady(SubscriptionService service);
    }
}
