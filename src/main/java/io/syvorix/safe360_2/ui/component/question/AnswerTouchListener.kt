/*
 * Handles touches on the answer field. On the first touch only, it clicks the field, which runs
 * SheetToggleListener to expand the sheet, calls showKeyboard, and clears the activity's
 * isFirstTouch flag.
 */
package io.syvorix.safe360_2.ui.component.question

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import io.syvorix.safe.R
import io.syvorix.safe360_2.support.keyboard.KeyboardHelper

internal class AnswerTouchListener(val activity: QuestionActivity, val keyboardHelper: KeyboardHelper) : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent): Boolean {
            if (activity.isFirstTouch) {
                activity.findViewById<EditText>(R.id.edt_answer).performClick()
                keyboardHelper.showKeyboard()
                activity.isFirstTouch = false
            }
            // Keeps the bottom sheet from taking over gestures made inside the answer field
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)
                activity.findViewById<ConstraintLayout>(R.id.bottom_sheet).requestDisallowInterceptTouchEvent(true)
            // Returning false leaves the event unconsumed, so the field's normal touch handling
            // still runs.
            return false
        }
    }
