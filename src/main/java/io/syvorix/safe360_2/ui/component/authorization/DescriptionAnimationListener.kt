package io.syvorix.safe360_2.ui.component.authorization

import android.view.animation.Animation
import android.widget.TextView
import io.syvorix.safe.R

/**
 * Swaps the description at the turn of its fade: the old text fades out, the new one fades in.
 */
internal class DescriptionAnimationListener(private val listener: OnBoardingPageChangeListener) :
    Animation.AnimationListener {

  override fun onAnimationStart(animation: Animation?) {
  }

  override fun onAnimationRepeat(animation: Animation?) {
    val activity = listener.onBoardingActivity()
    activity.findViewById<TextView>(R.id.txt_presentation_description).text = activity.getDescription()
  }

  override fun onAnimationEnd(animation: Animation?) {
  }
}
