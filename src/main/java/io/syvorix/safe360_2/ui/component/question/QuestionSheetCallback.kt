/*
 * Bottom sheet callback that ties the answer field and the header artwork to the sheet's position.
 * Collapsing hides the cursor and calls hideKeyboard. Expanding makes the field focusable and
 * focuses it. While the sheet slides, it rebuilds layout params for img1 and txt_label on each
 * call, scaling them from the slide offset and writing the ratios into the shared FloatRef
 * holders.
 */
package io.syvorix.safe360_2.ui.component.question

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.syvorix.safe.R
import io.syvorix.safe360_2.util2.DimensionUtils
import io.syvorix.safe360_2.support.keyboard.KeyboardHelper
import kotlin.jvm.internal.Ref

class QuestionSheetCallback(val activity: QuestionActivity, val keyboardHelper: KeyboardHelper, val collapseRatio:Ref.FloatRef, val widthRatio:Ref.FloatRef, val heightRatio:Ref.FloatRef) : BottomSheetBehavior.BottomSheetCallback() {

        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {

                BottomSheetBehavior.STATE_COLLAPSED ->
                    run {
                        activity.findViewById<EditText>(R.id.edt_answer).setCursorVisible(false)
                        keyboardHelper.hideKeyboard()
                    }
                BottomSheetBehavior.STATE_EXPANDED ->
                    run {
                        activity.findViewById<EditText>(R.id.edt_answer).setCursorVisible(true)
                        activity.findViewById<EditText>(R.id.edt_answer).setFocusableInTouchMode(true)
                        activity.findViewById<EditText>(R.id.edt_answer).setFocusable(true)
                        activity.findViewById<EditText>(R.id.edt_answer).requestFocus()
                    }
            }
        }

        // Scales the image and the label as the sheet slides
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Goes from 0 when expanded to 1 when collapsed (slideOffset 1 and 0). A hidden
            // sheet's negative offset pushes it above 1.
            collapseRatio.element = 1-slideOffset
            // The width scale runs from 0.5 expanded to 1.0 collapsed. For example, halfway,
            // collapseRatio 0.5 gives 0.75.
            widthRatio.element = (0.5+collapseRatio.element*0.5).toFloat()
            // The height scale runs from 0.4 expanded to 1.0 collapsed. Halfway gives 0.4+0.3=0.7.
            heightRatio.element = (0.4+collapseRatio.element*0.6).toFloat()
            val endMargin = DimensionUtils.dpToPx(32f, activity).toInt()
            val imageWidth = (DimensionUtils.dpToPx(150f, activity) * widthRatio.element).toInt()
            // Height uses widthRatio too, which keeps the image's 150:104 aspect ratio.
            val imageHeight = (DimensionUtils.dpToPx(104f, activity) * widthRatio.element).toInt()
            val layoutParams =
                ConstraintLayout.LayoutParams(imageWidth, imageHeight)
            layoutParams.topToTop = activity.findViewById<ConstraintLayout>(R.id.bottom_sheet).id
            layoutParams.endToEnd = activity.findViewById<ConstraintLayout>(R.id.bottom_sheet).id
            layoutParams.setMarginEnd(endMargin)
            activity.findViewById<ImageView>(R.id.img1).setLayoutParams(layoutParams)
            activity.findViewById<ImageView>(R.id.img1).requestFocus()

            // The label's top margin, box size and text size all follow heightRatio. For example,
            // when expanded this gives a 48dp margin and a 43*0.4=17.2sp text size.
            val topMargin1 = DimensionUtils.dpToPx(120f*heightRatio.element, activity).toInt()
            val topAppBarWidth = (DimensionUtils.dpToPx(313f, activity) * heightRatio.element).toInt()
            val topAppBarHeight = (DimensionUtils.dpToPx(157f, activity) * heightRatio.element).toInt()
            val layoutParams1 =
                ConstraintLayout.LayoutParams(topAppBarWidth, topAppBarHeight)
            layoutParams1.topToTop = activity.findViewById<ConstraintLayout>(R.id.constraintLayout2).id
            layoutParams1.endToEnd = activity.findViewById<ConstraintLayout>(R.id.constraintLayout2).id
            layoutParams1.startToStart = activity.findViewById<ConstraintLayout>(R.id.constraintLayout2).id
            layoutParams1.topMargin = topMargin1
            activity.findViewById<TextView>(R.id.txt_label).setLayoutParams(layoutParams1)
            activity.findViewById<TextView>(R.id.txt_label).requestFocus()
            var fonts = 43 * heightRatio.element
            activity.findViewById<TextView>(R.id.txt_label).setTextSize(fonts)
        }
    }
