package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import androidx.lifecycle.Observer

/**
 * Opens the subscription screen when the view model asks for it: a notification switch of a
 * member past the second was changed without an active subscription.
 */
internal class SubscriptionScreenObserver(private val fragment: CreatePlaceFragment) : Observer<Boolean?> {
    override fun onChanged(show: Boolean?) {
        if (show == true) {
            fragment.openSubscription()
        }
    }
}
