/*
 * Base class for the onboarding pages. On creation it binds ButterKnife views on the host
 * activity, and it offers no-op startAnimation and stopAnimation hooks that the page change
 * listener calls.
 */
package io.syvorix.safe360_2.ui.component.authorization.presentation

import android.os.Bundle
import butterknife.ButterKnife
import io.syvorix.safe360_2.ui.base.BasePageFragment

@Suppress("MemberVisibilityCanBePrivate")
open class PresentationBaseFragment : BasePageFragment() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ButterKnife.bind(activity!!)
  }

  open fun startAnimation() {
  }

  open fun stopAnimation() {
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
