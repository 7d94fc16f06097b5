/*
 * Click handler that hands saving to the fragment's view model through save().
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.view.View

internal class CreateButtonClickListener(private val fragment: CreateAddressComponent) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.save()
    }
}
