/*
 * Hosts the place name screen: on first creation it unpacks the place and save mode from the
 * launching intent, and adds a new PlaceNameFragment into the root frame carrying them as
 * arguments.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.os.Bundle
import androidx.fragment.app.Fragment
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.location.place.SaveMode
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName
import io.syvorix.safe360_2.ui.base.BaseActivity

@Identifiable(id = R.layout.activity_place_name)
class PlaceNameActivity : BaseActivity() {
    private var currentFragment: Fragment? = null

    override fun initDagger() {

    }

    override fun initPresenter() {

    }

    /**
     * Load fragment in to view
     * @param fragment Fragment to display
     */
    fun loadFragment(fragment: Fragment) {
        // This uses add, not replace, so a second call stacks another fragment over the first;
        // currentFragment keeps only the latest.
        this.currentFragment = fragment
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.root_frame, fragment)
        fragmentTransaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            val args = intent.getBundleExtra("bundle")
            // The cast throws when the typePlaceScreen extra is absent, even if no fragment is
            // created afterwards.
            val saveMode = intent.getSerializableExtra("typePlaceScreen") as SaveMode
            // On recreation the fragment manager restores the fragment it already holds, so adding
            // one here again would duplicate it.
            if (args != null && savedInstanceState == null) {
                val placeName: PlaceName = args.getParcelable("placeName") as PlaceName
                val fragment = PlaceNameFragment.newInstance()
                val bundle = Bundle()
                bundle.putParcelable("placeName", placeName)
                bundle.putSerializable("typePlaceScreen", saveMode)
                fragment.arguments = bundle
                loadFragment(fragment)
            }
        }
    }

}
