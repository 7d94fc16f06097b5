/*
 * Receives the result of a members-by-place request for CreatePlaceViewModel. Both outcomes hide
 * the refresh indicator. On success the page's models are stored on the view model's place and
 * pushed to its members LiveData.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.view.View
import io.syvorix.safe360_2.places.read.IMemberUseCase
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMembersPage

class CreatePlaceMembersCallback(
    private val viewModel: CreatePlaceViewModel
): IMemberUseCase.OnGetMembersByPlaceListener {
    override fun onSuccess(placeMembersPage: PlaceMembersPage) {
        viewModel.setRefreshMembersState(View.GONE)
        viewModel.place.members = placeMembersPage.models
        // Assigning value directly uses LiveData.setValue, so this callback must run on the main
        // thread.
        viewModel.getMembersLiveData().value = placeMembersPage.models
    }

    override fun onFailure(err: String) {
        viewModel.setRefreshMembersState(View.GONE)
    }

}
