/*
 * Host fragment for the places tab. It reads a saved preference and puts either the paged places
 * list or the plain places list into its flContent container. The list is a child fragment, so its
 * lifecycle follows this fragment's.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.ui.base.BasePageFragment
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesFragment
import io.syvorix.safe360_2.ui.component.main.places.list.paged.PagedEGPlacesFragment
import io.syvorix.safe360_2.utils.SafeControlPreferences

@Identifiable(id = R.layout.fragment_places_interlayer)
class PlacesInterlayer : BasePageFragment() {

    companion object {
        fun newInstance(): Fragment {
            return PlacesInterlayer()
        }
    }

    /**
     * Created in onCreate and read in onActivityCreated. That order matters, because reading the
     * lateinit property before onCreate would throw.
     */
    private lateinit var prefs: SafeControlPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = SafeControlPreferences(activity)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When isGames is true, the paged list is shown; otherwise the plain PlacesFragment is
        // shown. The preference is read each time the activity is created, so changing the flag
        // only takes effect the next time the view is built.
        if (prefs.isGames) {
            // The child fragment manager keeps the list tied to this fragment's view.
            childFragmentManager.beginTransaction().apply {
                // The view lookup returns R.id.flContent as the container id. Replace, rather than
                // add, swaps out any list already there when this runs again, so lists do not
                // stack.
                replace(requireView().findViewById<FrameLayout>(R.id.flContent).id, PagedEGPlacesFragment.newInstance())
                // commit() only schedules the transaction, so the child list appears after this
                // method returns.
                commit()
            }
        } else {
            childFragmentManager.beginTransaction().apply {
                // Same container and the same replace-then-commit steps as the paged branch.
                replace(requireView().findViewById<FrameLayout>(R.id.flContent).id, PlacesFragment.newInstance())
                commit()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
