/*
 * Lets the user enter a six-character invitation code by typing it, scanning a QR code or arriving
 * through a deep link, and hands it to the hosting InvitationActivity's presenter.
 * onActivityCreated wires the views and then subscribes to three activity streams. A Member result
 * opens InviteConfirmationFragment, an error message is shown under the field, and a loading flag
 * swaps the progress bar with the Next button. Every input path ends in submitCode, whose
 * two-second guard drops repeated calls. The three subscriptions are disposed in onDestroy.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blikoon.qrcodescanner.QrCodeActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.analytics.Analytics;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.ui.base.BasePageFragment;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.InvitationActivity;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.InvitationEditText;
import io.syvorix.safe360_2.util2.SimpleTextWatcher;
import io.syvorix.safe360_2.util2.ValueChecks;
import io.syvorix.safe360_2.utils.views.progressBar.CustomProgressBar;

@Identifiable(id = R.layout.fragment_invitation_code)
public class InvitationCodeFragment extends BasePageFragment implements View.OnClickListener {

    /**
     * Stores the link under "deep_link". onResume reads it back, so a fragment made here submits
     * as soon as it is shown instead of waiting for typing.
     */
    public static InvitationCodeFragment withDeepLink(String deepLink) {
        final InvitationCodeFragment _instance = newInstance();
        final Bundle args = new Bundle();
        args.putString("deep_link", deepLink);
        _instance.setArguments(args);
        return _instance;
    }

    public static InvitationCodeFragment newInstance() {
        return new InvitationCodeFragment();
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it closes the soft keyboard using
     * edtInvitation's window token.
     */
    private void hideKeyboard() {
        if (getActivity() != null) {
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(edtInvitation.getWindowToken(), 0);
            }
        }
    }

    private void setupViews() {
        // The filters also apply to setText, so any text put into the field is upper-cased and cut
        // to six characters, including a scanned or deep-link code. Typing the sixth character is
        // what lets the watcher submit.
        edtInvitation.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(6)});
        edtInvitation.setAllCaps(true);
        edtInvitation.addTextChangedListener(textWatcher);
        edtInvitation.requestFocus();
        setupToolbarPadding();
        // The host must be an InvitationActivity, or this cast fails. subscribeToPresenter and
        // submitCode both dereference this field.
        activity = (InvitationActivity) getActivity();

        btnScanQrCode.setOnClickListener(this);
        clRoot.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // submitCode posts this two seconds after each accepted submit to reopen the guard.
        clearSubmitGuard = () -> submitting = false;
    }

    private void subscribeToPresenter() {
        // Each stream is observed on the main thread because its handler touches views.
        memberSubscription = activity.scheduleSurveyWork()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(member -> {
                    hideKeyboard();
                    if (getContext() != null) Analytics.instance.trackEventWithSubType(getContext(), "ENTER_INVITATION_CODE", "INVITATION_CODE_RIGHT");
                    activity.showFragment(InviteConfirmationFragment.withMember(member), "confirmation");
                });
        errorSubscription = activity.openPlayStore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // The message stays until the next edit, when the watcher's beforeTextChanged
                    // hides and clears it.
                    txtError.setVisibility(View.VISIBLE);
                    txtError.setText(message);
                    if (getContext() != null) Analytics.instance.trackEventWithSubType(getContext(), "ENTER_INVITATION_CODE", "INVITATION_CODE_ERROR");
                    btnNext.setVisibility(View.VISIBLE);
                });
        progressSubscription = activity.getLoadingRelay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(active -> {
                    // While loading, the bar grows from scale 0 to 1 over 300 ms and Next fades to
                    // alpha 0. When loading ends, both reverse.
                    cpb_progress
                            .animate()
                            .scaleX(active ? 1 : 0)
                            .scaleY(active ? 1 : 0)
                            .setDuration(300)
                            .start();
                    btnNext.animate().alpha(active ? 0f : 1f).setDuration(300).start();
                });
    }

    private Disposable memberSubscription;
    private Disposable errorSubscription;
    private Disposable progressSubscription;
    /**
     * Runs clearSubmitGuard after the delay set in submitCode.
     */
    private Handler handler = new Handler();
    private String linkCode;
    private Runnable clearSubmitGuard;
    private Boolean submitting = false;

    /**
     * Package-visible because InvitationCodeTextWatcher reads it. Once it is non-null, edits only
     * log analytics and no longer auto-submit.
     */
    String deepLink;
    private InvitationActivity activity;

    private SimpleTextWatcher textWatcher = new InvitationCodeTextWatcher(this);

    Button btnNext;
    Button btnScanQrCode;
    CustomProgressBar cpb_progress;
    ConstraintLayout clRoot;
    InvitationEditText edtInvitation;
    TextView txtError;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getContext() != null) Analytics.instance.trackEventWithSubType(getContext(), "ENTER_INVITATION_CODE", "SCREEN_CODE_SHOW");
        // setupViews must run first because it assigns activity, which subscribeToPresenter
        // dereferences.
        setupViews();
        subscribeToPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2531 is the request code used when onClick starts the scanner.
        if (resultCode == Activity.RESULT_OK && requestCode == 2531) {
            String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
            // The share screen's QR holds the deep link; the code is its last path segment, as in onResume.
            if (result != null) result = result.substring(result.lastIndexOf('/') + 1);
            // Only exactly six characters are accepted. For example, "a/b/XY12Z9" gives "XY12Z9",
            // which is put into the field, and the watcher then submits it when no deep link is
            // set. A result without '/' is used whole, because lastIndexOf returns -1 and the
            // substring starts at 0.
            if (ValueChecks.isNullOrEmpty(result) || result.length() < 6 || result.length() > 6) {
                Toast.makeText(getContext(), getString(R.string.wrong_code), Toast.LENGTH_SHORT).show();
            } else {
                edtInvitation.setText(result);
            }
        }
    }

    @Override public void onClick(View v) {
        if (v == btnNext) {
            submitCode(edtInvitation.getText().toString());
        } else if (v == btnScanQrCode) {
            // Without camera permission, the scanner is not opened and permission is requested
            // with code 2500. Once permission is granted, a later tap opens the scanner.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        2500);
            } else {
                Intent i = new Intent(getActivity(), QrCodeActivity.class);
                startActivityForResult(i, 2531);
            }
        } else if (v == clRoot) {
            hideKeyboard();
        }
    }

    @Override
    public void onDestroy() {
        // Each subscription is disposed only if one was made and is still live.
        if (errorSubscription != null && !errorSubscription.isDisposed()) {
            errorSubscription.dispose();
        }
        if (memberSubscription != null && !memberSubscription.isDisposed()) {
            memberSubscription.dispose();
        }
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2500) {
            if (grantResults.length < 1) {
                Toast.makeText(getContext(), "Please grant permission for use camera", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        clRoot.requestLayout();
        clRoot.requestApplyInsets();
        if (getArguments() != null) {
            deepLink = getArguments().getString("deep_link");
            // This runs on every resume while the argument is present, so coming back to this
            // screen submits again unless a submit less than two seconds earlier still holds the
            // guard.
            if (deepLink != null) {
                // The invitation code is the last path segment of the deep link
                linkCode = deepLink.substring(deepLink.lastIndexOf('/') + 1);
                btnNext.setVisibility(View.VISIBLE);
                // setText fires the watcher, which only logs because deepLink is now set. The
                // submit comes from the next line, using the unfiltered linkCode.
                edtInvitation.setText(linkCode);
                submitCode(linkCode);
            }
        }
    }

    /**
     * Called by Next, by the watcher and by onResume. It hides the keyboard every time, and it
     * always sends fromDeepLink false, while InviteConfirmationFragment resubmits with true.
     */
    final void submitCode(String code) {
        hideKeyboard();
        // Repeated submits are ignored for two seconds
        if (!submitting) {
            submitting = true;
            // Example: calls at 0 ms and 1500 ms send only the first code, and a call at 2100 ms
            // is sent again.
            handler.postDelayed(clearSubmitGuard, 2000);
            activity.getPresenter().submitCode(code, false);
            btnNext.setVisibility(View.VISIBLE);
        }
    }
}
