/*
 * Keeps the onboarding screen in step with its pager. Scrolling slides the city image in
 * proportion to the pager's absolute offset. Selecting a page stops every page's animation, starts
 * the chosen page's animation, sets that page's title as the description and fades the
 * description. All state lives in the activity; the listener only reads and sets it through the
 * activity's accessors.
 */
package io.syvorix.safe360_2.ui.component.authorization

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import io.syvorix.safe.R
import io.syvorix.safe360_2.ui.component.authorization.presentation.PresentationBaseFragment

class OnBoardingPageChangeListener : ViewPager.OnPageChangeListener {

  private val activity: OnBoardingActivity

  constructor(activity: OnBoardingActivity) {
    this.activity = activity
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    val viewPager = activity.findViewById<ViewPager>(R.id.guideVP)

    // move the city image in step with the pager's total scroll offset

    val predictedX = ((viewPager.width * position + positionOffsetPixels)
        * OnBoardingActivity.computeFactorOf(activity))

    // The offset is the pages passed times the pager width plus the current drag: with a width of
    // 1080, position 1 and 540 px, 1620 is multiplied by computeFactorOf.
    val imgView = activity.findViewById<ImageView>(R.id.img_city)
    imgView.x = predictedX
  }

  override fun onPageSelected(position: Int) {
    // stop every page's animation, then start the selected page's one
    activity.getPresentationFragmentsList()!!.getPages().forEach({
      // stopAnimation is called on whatever getPresentationBaseFragment returns after each page is
      // passed to setBatteryListener.
      activity.setBatteryListener(it as PresentationBaseFragment)
      activity.getPresentationBaseFragment()!!.stopAnimation()
    })

    activity.setBatteryListener(activity.getPresentationFragmentsList()!!
        .getItem(position) as PresentationBaseFragment)
    activity.getPresentationBaseFragment()!!.startAnimation()
    // Positions past 3 keep the previous description.
    when (position) {
      0 -> {
        activity.setDescription(activity.getString(R.string.presentation_screen1_title))
      }
      1 -> {
        activity.setDescription(activity.getString(R.string.presentation_screen2_title))
      }
      2 -> {
        activity.setDescription(activity.getString(R.string.presentation_screen3_title))
      }
      3 -> {
        activity.setDescription(activity.getString(R.string.presentation_screen4_title))
      }
    }

    // fade the description out and back in once
    activity.setAlphaAnimation(AlphaAnimation(1.0f, 0.0f))
    activity.checkDailyUpdate()!!.duration = 100
    activity.checkDailyUpdate()!!.repeatCount = 1
    // REVERSE with one repeat runs an animation forward over 100 ms, then backward over another
    // 100 ms.
    activity.checkDailyUpdate()!!.repeatMode = Animation.REVERSE
    activity.checkDailyUpdate()!!.setAnimationListener(DescriptionAnimationListener(this))
    activity.findViewById<TextView>(R.id.txt_presentation_description)
        .startAnimation(activity.checkDailyUpdate())
  }

  override fun onPageScrollStateChanged(state: Int) {
  }

  /**
   * The screen whose pager this listener follows.
   */
  internal fun onBoardingActivity(): OnBoardingActivity = activity
}
