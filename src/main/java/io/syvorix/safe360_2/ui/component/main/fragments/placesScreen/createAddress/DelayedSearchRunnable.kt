/*
 * Task posted by AddressTextWatcher that runs the view model's address search with the captured
 * text.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

internal class DelayedSearchRunnable(
        private val watcher: AddressTextWatcher,
        private val text: CharSequence?) : Runnable {
    override fun run() {
        watcher.fragment.viewModel.searchAddresses(text?.toString())
    }
}
