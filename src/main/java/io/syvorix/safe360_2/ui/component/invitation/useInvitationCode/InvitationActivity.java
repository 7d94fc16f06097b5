/*
 * Hosts the invitation-code flow. It adds fragments into a root frame, forwards presenter results
 * into Rx relays that other code can subscribe to, and returns a member id when the presenter
 * reports a deep-link origin. setupViews injects dependencies through the application's API
 * client, and initPresenter attaches the injected InvitationCodePresenter with this activity as
 * its view. On a fresh start only, showInitialScreen launches AuthTypeActivity when no JWT is
 * stored and adds the code fragment, seeded with any stored deep link. showLoading feeds a
 * BehaviorRelay that replays the last value, while the other relays deliver only to current
 * subscribers.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.ui.base.BaseActivity;
import io.syvorix.safe360_2.ui.component.authorization.AuthTypeActivity;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.fragments.InvitationCodeFragment;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.fragments.InviteConfirmationFragment;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.presenter.InvitationCodePresenter;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.presenter.InvitationCodeView;
import io.syvorix.safe360_2.util2.DimensionUtils;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.util2.ValueChecks;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.analytics.Logger;

@Identifiable(id = R.layout.activity_invitation)
public class InvitationActivity extends BaseActivity
        implements InvitationCodeView, View.OnClickListener {
    ImageView ivBtnBack;

    InvitationCodePresenter invitationPresenter;

    ImageView imgRotationCard;

    UserPreferences preferences;

    private Fragment currentFragment;
    /**
     * The fragment manager is captured at field initialization, and all later transactions and
     * back-stack checks go through it.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();

    public InvitationCodePresenter getPresenter() {
        return invitationPresenter;
    }

    @Override
    protected void setupViews() {
        ((SafeControlApplication) getApplicationContext()).getApiClient().inject(this);
    }

    /**
     * memberSubject, errorSubject and loadingSubject deliver only to current subscribers and are
     * exposed through scheduleSurveyWork, openPlayStore and checkDailyUpdate respectively.
     */
    private PublishRelay<Member> memberSubject = PublishRelay.create();
    private PublishRelay<String> errorSubject = PublishRelay.create();
    private PublishRelay<Boolean> loadingSubject = PublishRelay.create();
    /**
     * A BehaviorRelay replays the latest loading value to each new subscriber, so a subscriber
     * that arrives after a showLoading call still receives it.
     */
    private BehaviorRelay<Boolean> loadingRelay = BehaviorRelay.create();
    private PublishRelay<Boolean> confirmationRelay = PublishRelay.create();

    /**
     * A true value returns the confirmation page to the initial screen.
     */
    public PublishRelay<Boolean> getConfirmationRelay() {
        return confirmationRelay;
    }

    public BehaviorRelay<Boolean> getLoadingRelay() {
        return loadingRelay;
    }

    public void showInitialScreen() {
        // A null or empty JWT leads to launching AuthTypeActivity and calling finishAffinity.
        // Execution then continues to the fragment code below.
        if (ValueChecks.isNullOrEmpty(preferences.getJwtToken())) {
            Intent intent = new Intent(this, AuthTypeActivity.class);
            startActivity(intent);
            finishAffinity();
        }
        // A non-empty stored deep link goes to InvitationCodeFragment.withDeepLink, and an empty
        // one yields newInstance. isEmpty is called directly on getDeeplink(), so that value must
        // not be null.
        Fragment fragment = !preferences.getDeeplink().isEmpty() ? InvitationCodeFragment.withDeepLink(preferences.getDeeplink())
                : InvitationCodeFragment.newInstance();
        showFragment(fragment, "code");
    }

    /**
     * Adds rather than replaces, so earlier fragments stay in the container, and every transaction
     * joins the back stack under the same name. commitAllowingStateLoss lets the commit run after
     * state is saved, but the change can be lost if the activity is restored. currentFragment
     * records the last fragment added and is not updated by pops.
     */
    public void showFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out);
        fragmentTransaction.add(R.id.root_frame, fragment);
        fragmentTransaction.addToBackStack("111");
        fragmentTransaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // With one back-stack entry, back closes the activity. Otherwise the stack is popped only
        // when the last added fragment is an InviteConfirmationFragment, and for any other
        // fragment back does nothing. Example: adding the code fragment and then a confirmation
        // fragment gives two entries, so back pops to the code fragment while currentFragment
        // still refers to the confirmation fragment.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            finish();
            return;
        }
        if (currentFragment instanceof InviteConfirmationFragment) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow routes through onBackPressed, so it follows the same back-stack rules as
        // the system back button.
        if (ivBtnBack == v) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        ivBtnBack.setOnClickListener(this);
        // A null bundle means a fresh start. On recreation the fragment manager restores the
        // fragments itself, so adding the initial screen again would stack a duplicate.
        if (instance == null) {
            showInitialScreen();
        }
        DimensionUtils.startRotation(imgRotationCard, this);
    }

    @Override
    public void showLoading(boolean loading) {
        loadingRelay.accept(loading);
    }

    @Override
    public void setLoading(boolean loading) {
        showLoading(loading);
    }

    /**
     * Publishes the message, pushes false to loadingSubject, which is exposed by checkDailyUpdate,
     * and logs the message under TAG.
     */
    @Override
    public void showError(String msg) {
        errorSubject.accept(msg);
        loadingSubject.accept(false);
        Logger.logInfo(TAG, msg);
    }

    /**
     * Every member is published first. Only when the presenter reports a deep-link origin does the
     * activity return RESULT_OK with the member's id under "memberId" and finish, clearing the
     * first-invite flag if it was set.
     */
    @Override
    public void showMember(Member member) {
        memberSubject.accept(member);
        if (getPresenter().isFromDeepLink()) {
            Intent i = new Intent();
            i.putExtra("memberId", member.getId());
            if (preferences.isFirstInvite()) {
                preferences.setFirstInvite(false);
            }
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter's pending submit is cancelled before the base class tears down.
        getPresenter().cancelSubmit();
        super.onDestroy();
    }

    /**
     * Stores the injected presenter in the base presenter field and attaches this activity as its
     * view in one expression, so invitationPresenter must already be injected.
     */
    @Override
    protected void initPresenter() {
        (presenter = invitationPresenter).attachView(this);
    }

    public PublishRelay<Boolean> checkDailyUpdate() {
        return loadingSubject;
    }

    public PublishRelay<String> openPlayStore() {
        return errorSubject;
    }

    public PublishRelay<Member> scheduleSurveyWork() {
        return memberSubject;
    }
}
