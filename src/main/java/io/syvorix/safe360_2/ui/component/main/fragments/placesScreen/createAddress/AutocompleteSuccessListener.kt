/*
 * Handles a successful autocomplete request by appending each prediction's full text and place ID
 * to two parallel lists on the view model, then publishing the description list through
 * placeNamesOf.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

internal class AutocompleteSuccessListener(private val viewModel: CreateAddressViewModel) : OnSuccessListener<FindAutocompletePredictionsResponse> {

    override fun onSuccess(response: FindAutocompletePredictionsResponse?) {
        // Both lists grow in step, so equal indices pair a description with its place ID as long
        // as the two lists started the same length.
        for (prediction in response!!.autocompletePredictions) {
            viewModel.predictionDescriptionsOf.add(prediction.getFullText(null).toString())
            viewModel.predictionTitlesOf.add(prediction.placeId)
        }
        viewModel.placeNamesOf.value = viewModel.predictionDescriptionsOf
    }
}
