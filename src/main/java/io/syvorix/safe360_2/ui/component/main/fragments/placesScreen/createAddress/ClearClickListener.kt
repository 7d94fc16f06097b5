/*
 * Clear icon handler: each tap empties the address held by the screen's view model.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.view.View

class ClearClickListener(val fragment: CreateAddressComponent) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.clearAddress()
    }
}
