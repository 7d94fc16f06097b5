/*
 * Click handler on the answer field that expands the bottom sheet, setting the state only when the
 * sheet is not already expanded.
 */
package io.syvorix.safe360_2.ui.component.question

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class SheetToggleListener(val behavior: BottomSheetBehavior<*>) : View.OnClickListener {
        override fun onClick(v: View) {
            if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    }
