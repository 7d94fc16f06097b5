/*
 * Container page that keeps exactly one child fragment in fl_root and swaps between a people list
 * and a no-internet screen, based on connectivity while the fragment is started. The child
 * instances are built in onActivityCreated, so the onStart subscription relies on that having run
 * first. Every switch goes through showFragment, which records currentFragment so that activity
 * results reach the visible child and MainPageChangeListener can tell which screen shows. After
 * the people list appears, a delayed task runs half a second later on the main looper.
 */
package io.syvorix.safe360_2.ui.component.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.ui.base.BasePageFragment;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareInvitationEntryPoint;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.presentation.handlers.ShareInvitationHandler;
import io.syvorix.safe360_2.ui.component.main.fragments.noInternetScreen.NoInternetFragment;
import io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen.PeopleFragment;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.analytics.Identifiable;

@Identifiable(id = R.layout.fragment_interlayer)
public class InterlayerFragment extends BasePageFragment {

    /**
     * Set in onActivityCreated by casting the host, so hosting this outside MainActivity throws
     * ClassCastException. It is package-visible because ProgressResetRunnable reaches the loading
     * controller through it.
     */
    MainActivity activity;
    /**
     * The child last passed to showFragment. It is null until the first switch, and both
     * onActivityResult and MainPageChangeListener handle that null.
     */
    private Fragment currentFragment;
    private UserPreferences networkHelper;
    /**
     * Created anew in each onStart and disposed in onStop, so children are only switched while the
     * fragment is started.
     */
    private io.reactivex.disposables.Disposable subscription;
    private PeopleFragment peopleFragment;
    private ShareInvitationHandler invitationFragment;
    private NoInternetFragment noInternetFragment;

    public static InterlayerFragment newInstance() {
        return new InterlayerFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A UserPreferences held as networkHelper. Only showPeopleIfOnline reads it, for
        // isFirstInvite.
        networkHelper = new UserPreferences(getContext());
        activity = (MainActivity) getActivity();
        peopleFragment = PeopleFragment.newInstance();
        invitationFragment = ShareInvitationHandler.Companion.newInstance(ShareInvitationEntryPoint.AFTER_REGISTRATION);
        noInternetFragment = NoInternetFragment.newInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the shown child before the default handling. Nothing is forwarded
        // before the first showFragment.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the people list when online or when members are already loaded, otherwise the no-internet screen
        subscription = com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork.observeNetworkConnectivity(com.facebook.FacebookSdk.getApplicationContext())
                .flatMapSingle(connectivity -> com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork.checkInternetConnectivity())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .distinctUntilChanged((left, right) -> left.booleanValue() == right.booleanValue())
                .subscribe((io.reactivex.functions.Consumer<Boolean>) hasInternet -> {
                    // && binds tighter than ||, so the people list shows when activity is null,
                    // when online, or when the members relay holds a value with non-null models.
                    // Example: offline with cached Members whose getModels() is non-null still
                    // shows people. Offline with an empty relay shows no-internet. Because of
                    // distinctUntilChanged, this runs for the first value and then only when the
                    // flag flips.
                    if (activity == null || hasInternet || activity.mainPresenter.membersSubject.hasValue()
                            && activity.mainPresenter.membersSubject.getValue().getModels() != null) {
                        showFragment(peopleFragment);
                        // The Handler is created on the main thread (observeOn above), so
                        // TabRefreshTask runs there 500 ms later.
                        new Handler().postDelayed(new TabRefreshTask(this), 500);
                    } else {
                        showFragment(noInternetFragment);
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // subscription is null only if onStart never ran.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * The new fragment replaces whatever fl_root holds. commitAllowingStateLoss lets this run from
     * the network callback after state is saved, accepting that the change can be lost on restore.
     * currentFragment is set at once, although the commit executes later.
     */
    public void showFragment(final Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_root, fragment);
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }


    /**
     * This checks the isFirstInvite preference, not connectivity. When it is false, a new
     * PeopleFragment (not the cached peopleFragment) is shown. Then ProgressResetRunnable calls
     * loadMembersPage(0, 100) and reloadPlaces 500 ms later. MainPagerAdapter.getItemPosition
     * calls this.
     */
    public void showPeopleIfOnline() {
        if (!networkHelper.isFirstInvite()) {
            showFragment(PeopleFragment.newInstance());
            new Handler().postDelayed(new ProgressResetRunnable(this), 500);
        }
    }
}
