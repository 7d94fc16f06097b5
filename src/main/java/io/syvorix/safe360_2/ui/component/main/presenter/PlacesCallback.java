/*
 * Receives a members-with-places load for MainPresenter2. It shows the result or a fixed "Error"
 * text, then disposes the presenter's loadMembersWithPlaces.
 */
package io.syvorix.safe360_2.ui.component.main.presenter;

import io.syvorix.safe360_2.places.read.IMemberUseCase;
import io.syvorix.safe360_2.repository.remote.api.models.response.MembersWithPlaces;

class PlacesCallback implements IMemberUseCase.OnGetMembersWithPlaces {
    final MainPresenter2 presenter;

    @Override
    public void onSuccess(MembersWithPlaces token) {
        if (presenter.isStarted()) {
            presenter.getView().showMembersWithPlaces(token);
            // loadMembersWithPlaces.dispose() runs after both success and error, but only inside the
            // started check.
            presenter.loadMembersWithPlaces.dispose();
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Both view calls receive the fixed text "Error", not errorMessage. With MainPresenter as
        // the view, that text is emitted on successMessageSubject.
        if (presenter.isStarted()) {
            presenter.getView().showSuccess("Error");
            presenter.getView().showMessage("Error");
            presenter.loadMembersWithPlaces.dispose();
        }
    }

    PlacesCallback(MainPresenter2 presenter) {
        this.presenter = presenter;
    }
}
