/*
 * Shows the Member returned for a valid invitation code, with photo, name and a geocoded address,
 * and asks the user to confirm. Yes resubmits the presenter's stored code with fromDeepLink true,
 * and a true value from the activity's confirmation relay then returns to the initial screen. No
 * cancels and finishes the activity. The relay subscriptions live from onStart to onStop, while
 * views are filled once in onActivityCreated.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.fragments;

import android.app.Activity;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.analytics.Logger;
import io.syvorix.safe360_2.repository.remote.api.models.response.LastLocation;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.ui.base.BasePageFragment;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.InvitationActivity;
import io.syvorix.safe360_2.utils.views.progressBar.CustomProgressBar;

import java.util.Locale;
import java.util.Objects;

@Identifiable(id = R.layout.fragment_invitation_confirmation)
public class InviteConfirmationFragment extends BasePageFragment implements View.OnClickListener {

    /**
     * The member travels as a Parcelable under "MEMBER_EXTRA", which setupViews reads back.
     */
    public static InviteConfirmationFragment withMember(Member member) {
        final Bundle args = new Bundle();
        args.putParcelable("MEMBER_EXTRA", member);
        final InviteConfirmationFragment fragment = new InviteConfirmationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews() {
        setupActionBar();
        setupToolbarPadding();
        // The host must be an InvitationActivity, since onClick and the subscriptions use this
        // field.
        activity = (InvitationActivity) getActivity();

        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        if (getArguments() != null) {
            member = getArguments().getParcelable("MEMBER_EXTRA");
            // When the member is null, a null model is passed to Glide.
            Glide
                    .with(Objects.requireNonNull(getActivity()))
                    .load(member != null ? member.getImage() : null)
                    .into(imgPhoto);
        }
        // This line needs member to be set from the arguments, so the fragment must be created
        // with withMember.
        txtName.setText(member.getName());
        resolveAddress(member.getLastLocation());
    }

    /**
     * Fills txtAddress with the first geocoded address line and always returns null. The lookup
     * runs on an io thread; a geocoder exception is logged and leaves the address unchanged.
     */
    private String resolveAddress(LastLocation l) {
        if (getActivity() != null) {
            if (l != null) {
                Geocoder geo = new Geocoder(getActivity(), Locale.ENGLISH);
                // Asks for at most one address. The blocking Geocoder call runs on the io
                // scheduler, and the result is applied on the main thread.
                Single.fromCallable(() -> geo.getFromLocation(l.getLatitude().floatValue(), l.getLongitude().floatValue(), 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(addresses -> {
                            if (addresses != null && addresses.size() > 0) {
                                txtAddress.setText(addresses.get(0).getAddressLine(0));
                            }
                        }, Logger::logException);
            }
        }
        return null;
    }

    /**
     * Subscribed in onStart and disposed in onStop. A true confirmation returns to the
     * initial screen, and false is ignored.
     */
    private void subscribeToPresenter() {
        confirmSubscription = activity.getConfirmationRelay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isOk -> { if (isOk) { activity.showInitialScreen(); }});
        // A repeat of the first screen's loading handling: the buttons fade and are disabled while
        // the bar grows.
        progressSubscription = activity.getLoadingRelay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(active -> {
                    btnNo.animate().alpha(active ? 0 : 1).setDuration(300).start();
                    btnYes.animate().alpha(active ? 0 : 1).setDuration(300).start();
                    // No duration is set here, so this uses the animator's default, unlike the 300
                    // ms fades.
                    cpbProgress.animate().scaleX(active ? 1 : 0).scaleY(active ? 1 : 0).start();
                    btnYes.setEnabled(!active);
                    btnNo.setEnabled(!active);
                });
    }

    private Disposable confirmSubscription;
    private Disposable progressSubscription;

    InvitationActivity activity;
    private Member member;

    Button btnYes;
    Button btnNo;
    TextView txtName;
    TextView txtAddress;
    CircleImageView imgPhoto;
    CustomProgressBar cpbProgress;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override public void onClick(View v) {
        if (v == btnYes) {
            // Reuses the code kept by the presenter from the first submit. Because fromDeepLink is
            // true, InvitationCallback leaves loading on after a success.
            activity.getPresenter().submitCode(activity.getPresenter().getCode(), true);
            // Both buttons are disabled at once so a second tap cannot resubmit before the loading
            // stream disables them.
            btnNo.setEnabled(false);
            btnYes.setEnabled(false);
        } else if (v == btnNo) {
            if (getActivity() != null) {
                // RESULT_CANCELED tells the caller that the invitation was declined.
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }

        }
    }

    @Override
    public void onStop() {
        // Disposing here pairs with onStart, so the relays never drive views while the fragment is
        // stopped.
        if (confirmSubscription != null && !confirmSubscription.isDisposed()) {
            confirmSubscription.dispose();
        }
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        subscribeToPresenter();
    }
}
