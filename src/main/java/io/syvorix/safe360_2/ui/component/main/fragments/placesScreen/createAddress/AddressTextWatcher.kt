/*
 * Debounces address typing. Each change disables btn_create and clears everything queued on the
 * fragment's handler. It then posts a DelayedSearchRunnable 150 ms later, so only the last change
 * in a burst searches.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import io.syvorix.safe.R

class AddressTextWatcher(internal val fragment: CreateAddressComponent) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val createBtn = fragment.requireView().findViewById<Button>(R.id.btn_create)
        createBtn.isEnabled = false
        // A null token removes every pending callback and message on this handler, not only
        // earlier searches.
        fragment.handler.removeCallbacksAndMessages(null)
        fragment.handler.postDelayed(DelayedSearchRunnable(this, s), 150)
    }

    override fun afterTextChanged(s: Editable?) {}
}
