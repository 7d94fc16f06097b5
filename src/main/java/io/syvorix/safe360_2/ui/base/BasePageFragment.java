/*
 * Base for pager pages that inflate the layout id from the Identifiable annotation and bind an
 * optional toolbar. Once the activity exists, the fragment subscribes to network connectivity.
 * Each change is rechecked for real internet access and passed, once per distinct value, to
 * onConnectivityChanged and then to internetStateChanged. Toolbar helpers install the toolbar as
 * the action bar and pad it below the status bar. Several place-related hooks lead to
 * openSubscription, which starts SubscriptionActivity for a result. The subscription is disposed
 * and the bindings are released in onDestroy.
 */
package io.syvorix.safe360_2.ui.base;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.util2.DimensionUtils;
import io.syvorix.safe360_2.ui.component.subscription.defaultActivity.SubscriptionActivity;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

public abstract class BasePageFragment extends Fragment {
    public String simpleName = getClass().getSimpleName();

    Toolbar toolbar;
    private Unbinder unbinder;
    private View rootView;
    private Disposable disposable;
    private String appsFlyerEvent;


    private void observeConnectivity() {
        // A network change triggers an internet check on the io scheduler. Results are delivered
        // on the main thread, and repeated equal values are dropped, so a true followed by true
        // reaches the hook only once.
        disposable =
                ReactiveNetwork.observeNetworkConnectivity(getActivity().getApplicationContext())
                        .flatMapSingle(aBoolean -> ReactiveNetwork.checkInternetConnectivity())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .distinctUntilChanged((aBoolean, aBoolean2) -> aBoolean.booleanValue() == aBoolean2)
                        .subscribe((Consumer<Boolean>) this::onConnectivityChanged);
    }

    /**
     * Subclasses override either this method or internetStateChanged. By default this one forwards
     * to internetStateChanged.
     */
    protected void onConnectivityChanged(Boolean isOn) {
        internetStateChanged(isOn);
    }

    /**
     * The same hook under the name the places screens override.
     */
    protected void internetStateChanged(Boolean isOn) {
    }

    /**
     * Only the toolbar padding is applied here. The action bar is installed only through
     * setupActionBar or setToolbarIcon.
     */
    protected void setUpBaseUI() {
        setupToolbarPadding();
    }

    /**
     * A hidden place, or one past the free one, needs the subscription.
     */
    public void handleHiddenPlace() {
        // The subscription screen opens unconditionally. No check on the place is made here.
        openSubscription();
    }

    protected void refreshPlaces() {
        // Subclasses override this. In the base class, refreshing also only opens the subscription
        // screen.
        openSubscription();
    }

    protected void setupActionBar() {
        // A host that is not an AppCompatActivity is skipped silently, and the toolbar then stays
        // a plain view.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * A true flag picks the chat variant of the back chevron, and false or the default picks the
     * plain one. The action bar is installed again each time.
     */
    protected void setToolbarIcon(Boolean flag) {
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                if (flag) supportActionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_chat);
                else supportActionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left);

                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

    }

    protected void setupToolbarPadding() {
        if (getActivity() != null && toolbar != null) {
            // The top padding equals the status bar height in pixels, so toolbar content starts
            // below the status bar.
            toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }

    public int getLayoutId() {
        // Subclasses must carry Identifiable. Without it getAnnotation returns null and this call
        // throws. A negative id is rejected below.
        int id = getClass().getAnnotation(Identifiable.class).id();
        if (id < 0) {
            throw new RuntimeException("Layout id wasn't prepare for " + getClass().getSimpleName());
        }
        return id;
    }

    protected int getToolbarOffset() {
        if (getActivity() != null) {
            // The status bar height is converted with DimensionUtils.toDp and 50 is added. A
            // detached fragment yields 0.
            return (int) DimensionUtils.toDp(getStatusBarHeight(), getActivity()) + 50;
        } else {
            return 0;
        }
    }

    protected int getStatusBarHeight() {
        int result = 0;
        // The platform status_bar_height dimension is looked up by name. An id of 0 means it was
        // not found, and the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void openSubscription() {

        // A detached fragment cannot start an activity or build transition options, so the call
        // does nothing.
        if (getActivity() == null) return;
        Intent intent = new Intent(getContext(), SubscriptionActivity.class);

        // The event extra is added only when appsFlyerEvent is non-empty, so the receiver sees no
        // extra for null or "".
        if (appsFlyerEvent != null && !appsFlyerEvent.isEmpty())
            intent.putExtra("APPS_FLAYER_EVENT", appsFlyerEvent);

        // The result comes back to this fragment under request code 4023, and a scene transition
        // from the host activity is used.
        startActivityForResult(intent, 4023,
                ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
    }

    /* * * * * * * * * * * * *
     overrides
     * * * * * * * * * * * * */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any earlier subscription, for example from a previous onActivityCreated, is disposed
        // first, so only one listener is active.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        observeConnectivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Disposing here stops connectivity callbacks before the fragment is gone. Bindings are
        // cleared only after super.onDestroy.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }
}
