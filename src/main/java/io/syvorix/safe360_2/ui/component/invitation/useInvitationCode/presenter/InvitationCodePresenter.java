/*
 * Sends invitation codes to PlacesReadInteractor and routes the results back through
 * InvitationCallback. sendInvite receives inputSubject and posts into it: a Member on success, or
 * a String. Because the relay keeps its latest value, each subscription, whether from start() or
 * after cancelSubmit, receives it first. Results are then handled on the main thread.
 */
package io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.presenter;

import android.content.Context;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import io.syvorix.safe360_2.places.read.IMemberUseCase;
import io.syvorix.safe360_2.places.read.PlacesReadInteractor;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.ui.base.BasePresenter;

public class InvitationCodePresenter extends BasePresenter<InvitationCodeView> implements InvitationCodeContract {

    private final Context context;
    private Disposable submitSubscription;
    /**
     * A BehaviorRelay replays its latest value to each new subscriber, which is how a result that
     * arrives while the presenter is stopped still reaches the view after start().
     */
    private BehaviorRelay<Object> inputSubject = BehaviorRelay.create();
    private IMemberUseCase.OnSetLocationStatusListener callback = new InvitationCallback(this);
    private PlacesReadInteractor repository;
    /**
     * Holds the last submitted code until an error or failure clears it.
     * InviteConfirmationFragment resubmits it.
     */
    String code;
    boolean fromDeepLink;

    public InvitationCodePresenter(PlacesReadInteractor repository, Context context) {
        this.repository = repository;
        this.context = context;
    }

    private void subscribeToInput() {
        // A Member means success, a non-empty String is an error message, an empty String a failure
        submitSubscription = inputSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // A shown result is replaced, so a restart does not show it again; one that came
                    // while stopped stays for the restart.
                    if (isStarted() && (o instanceof Member || o instanceof String)) inputSubject.accept(new Object());
                    if (o instanceof Member) {
                        callback.onSuccess((Member) o);
                    } else if (o instanceof String) {
                        String error = ((String) o);
                        if (!error.isEmpty()) {
                            callback.onError(error);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
    }

    public String getCode() {
        return code;
    }

    public boolean isFromDeepLink() {
        return fromDeepLink;
    }

    /**
     * Afterwards the subscription is disposed, so the next submitCode subscribes again before
     * sending.
     */
    public void cancelSubmit() {
        if (submitSubscription != null && !submitSubscription.isDisposed()) {
            submitSubscription.dispose();
        }
        getView().setLoading(false);
        repository.dispose();
    }

    @Override
    public void start() {
        super.start();
        // Drops the previous subscription so results are not handled twice after a restart.
        if (submitSubscription != null) submitSubscription.dispose();
        subscribeToInput();
    }

    public void submitCode(String _code, boolean fromDeepLink) {
        getView().setLoading(true);
        // Re-subscribes only after cancelSubmit or dispose. A live subscription is kept.
        if (submitSubscription != null && submitSubscription.isDisposed()) subscribeToInput();
        this.fromDeepLink = fromDeepLink;
        code = _code;
        // fromDeepLink and code are set before sending, so the callback reads the values of this
        // call.
        repository.sendInvite(new InviteCode(_code), fromDeepLink, inputSubject);
    }

}
