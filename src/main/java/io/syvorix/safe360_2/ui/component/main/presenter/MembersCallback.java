/*
 * Receives a members list load for MainPresenter2, reports it to the view, and releases the
 * presenter's pending loadMembers disposable.
 */
package io.syvorix.safe360_2.ui.component.main.presenter;

import io.syvorix.safe360_2.places.read.IMemberUseCase;
import io.syvorix.safe360_2.repository.remote.api.models.response.Members;

/**
 * All three outcomes report first and then call loadMembers.dispose(), only while started. Errors go
 * through showSuccess as well as showMessage.
 */
class MembersCallback implements IMemberUseCase.OnGetMembers {
    final MainPresenter2 presenter;

    @Override
    public void onSuccess(Members data) {
        if (presenter.isStarted()) {
            presenter.getView().showMembers(data);
            // loadMembers is a presenter field. If the presenter is stopped when the result
            // arrives, it is not disposed here.
            presenter.loadMembers.dispose();
        }
    }

    @Override
    public void onError(String message) {
        if (presenter.isStarted()) {
            // The error text goes to both calls. With MainPresenter as the view, it is emitted on
            // successMessageSubject and logged.
            presenter.getView().showSuccess(message);
            presenter.getView().showMessage(message);
            presenter.loadMembers.dispose();
        }
    }

    @Override
    public void onFailure() {
        if (presenter.isStarted()) {
            // Failure has no message, so the literal "Error" is used for both calls.
            presenter.getView().showSuccess("Error");
            presenter.getView().showMessage("Error");
            presenter.loadMembers.dispose();
        }
    }

    MembersCallback(MainPresenter2 presenter) {
        this.presenter = presenter;
    }
}
