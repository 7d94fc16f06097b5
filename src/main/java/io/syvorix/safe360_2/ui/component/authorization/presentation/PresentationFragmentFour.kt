/*
 * Fourth onboarding page. startAnimation plays the Lottie view lottie_animation4, and
 * stopAnimation cancels it only when the view and that Lottie view both exist. Both look the view
 * up on every call, and newInstance builds the page without arguments.
 */
package io.syvorix.safe360_2.ui.component.authorization.presentation

import com.airbnb.lottie.LottieAnimationView
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.Identifiable

@Identifiable(id = R.layout.fragment_presentation_four)
class PresentationFragmentFour : PresentationBaseFragment() {

  companion object {
    fun newInstance(): PresentationFragmentFour {
      return PresentationFragmentFour()
    }
  }

  override fun startAnimation() {
    super.startAnimation()
    // Throws if the fragment's view isn't created yet or lacks this Lottie view.
    view?.findViewById<LottieAnimationView>(
        R.id.lottie_animation4
    )!!.playAnimation()
  }

  override fun stopAnimation() {
    super.stopAnimation()
    if (view?.findViewById<LottieAnimationView>(R.id.lottie_animation4) != null) {
      view?.findViewById<LottieAnimationView>(R.id.lottie_animation4)!!.cancelAnimation()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
