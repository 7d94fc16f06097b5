/*
 * Hosts one fragment in root_frame and builds the PlaceDTO that the create-place screen starts
 * from. After recreation onCreate only takes back the fragment that was restored. Otherwise it
 * reads a TypePlaceScreen from the intent. For UPDATE it patches the passed place. For any other
 * type it resets a passed place, or builds a new one, to creation defaults. The place and the type
 * become the CreatePlaceFragment arguments, and loadFragment records that fragment so
 * onBackPressed can forward back presses to it.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace

import android.os.Bundle
import androidx.fragment.app.Fragment
import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceLocation
import io.syvorix.safe360_2.ui.base.BaseActivity
import io.syvorix.safe360_2.util2.AppConstants
import io.syvorix.safe360_2.utils.SafeControlPreferences
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.utils.enums.TypePlaceScreen
import javax.inject.Inject

@Identifiable(id = R.layout.activity_create_place)
class CreatePlaceActivity : BaseActivity() {

    /**
     * Set only by loadFragment or by the restore branch of onCreate, and read by onBackPressed.
     */
    private lateinit var currentFragment : Fragment

    @Inject
    lateinit var prefs : SafeControlPreferences
    override fun initPresenter() = Unit

    override fun initDagger() {
        (applicationContext as SafeControlApplication).apiClient.inject(this)
    }
    /**
     * Replaces whatever fragment root_frame holds. commit only schedules the transaction, so the
     * fragment is not attached yet when this returns.
     */
    fun loadFragment(fragment : Fragment){
        currentFragment = fragment
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.root_frame, fragment)
        transaction.commit()
    }

    /**
     * super is not called. Back presses therefore reach only CreatePlaceFragment.backPress, and
     * with any other fragment they do nothing.
     */
    override fun onBackPressed() {
        if(currentFragment is CreatePlaceFragment){
            (currentFragment as CreatePlaceFragment).backPress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the restored fragment is kept as the current one.
        val restored = savedInstanceState?.let { supportFragmentManager.findFragmentById(R.id.root_frame) }
        if (restored != null) {
            currentFragment = restored
            return
        }
        val create = CreatePlaceFragment.newInstance()
        // A null intent leaves the fragment with no arguments.
        if(intent != null) {
            // The "requestCode" extra must be present, because casting a missing extra to the
            // non-null type throws.
            val typePlaceScreen = intent.getSerializableExtra("requestCode") as TypePlaceScreen
            var place = if(typePlaceScreen == TypePlaceScreen.UPDATE) {
                val bundle = intent.getBundleExtra("place")
                // UPDATE requires a "place" bundle holding a "place" parcelable, and the !!
                // operators throw otherwise.
                val place = bundle!!.getParcelable<PlaceDTO>("place")
                // A missing or zero location is replaced by the last known one, if that is set
                if(place!!.location == null || place.location!!.latitude == 0.0) {
                    // The last known location is a "lat,lng" string and must contain a comma. Each
                    // part is compared as text, so only the spellings "0" and "0.0" are rejected.
                    // For example, "52.1,0" is skipped, while "52.1,0.00" passes the check.
                    if (prefs.getLastKnownLocation()!!.split(",")[0] != "0"
                        && prefs.getLastKnownLocation()!!.split(",")[1] != "0"
                        && prefs.getLastKnownLocation()!!.split(",")[0] != "0.0"
                        && prefs.getLastKnownLocation()!!.split(",")[1] != "0.0") {
                        place.location = PlaceLocation(prefs.getLastKnownLocation()!!.split(",")[0].toDouble(),
                            prefs.getLastKnownLocation()!!.split(",")[1].toDouble())
                    }
                }
                val rad = place.notifyRadius
                if(rad != null) {
                    // Radii below 150 are raised to 300, except for event type 2
                    if (rad < 150 && place.eventType != 2) {
                        place.notifyRadius = 300
                    }
                }
                place
            } else {
                val bundle = intent.getBundleExtra("place")
                val place : PlaceDTO
                // A passed place serves only as a template. Its id becomes DEFAULT_PLACE_ID and
                // its radius 300, its urls and address are cleared, and it gets icon 1 with a
                // fixed background. Here only a null location is replaced, not a zero latitude.
                place = if(bundle != null) {
                    val place = bundle.getParcelable<PlaceDTO>("place")
                    place!!.notifyRadius = 300
                    place.activeUrl = ""
                    place.id = AppConstants.DEFAULT_PLACE_ID.toInt()
                    if(place.location == null) {
                        if (prefs.getLastKnownLocation()!!.split(",")[0] != "0"
                            && prefs.getLastKnownLocation()!!.split(",")[1] != "0"
                            && prefs.getLastKnownLocation()!!.split(",")[0] != "0.0"
                            && prefs.getLastKnownLocation()!!.split(",")[1] != "0.0") {

                            place.location = PlaceLocation(prefs.getLastKnownLocation()!!.split(",")[0].toDouble(),
                                prefs.getLastKnownLocation()!!.split(",")[1].toDouble())

                        }
                    }
                    place.address = ""
                    place.normalUrl = ""
                    place.placeIconId = 1
                    place.placeIconBackground = "#ED7A7A"
                    place
                } else {
                    // With no bundle a fresh place with an empty name gets the same defaults.
                    val place = PlaceDTO()
                    place.name = ""
                    place.notifyRadius = 300
                    place.activeUrl = ""
                    place.id = AppConstants.DEFAULT_PLACE_ID.toInt()
                    if(place.location == null) {
                        if (prefs.getLastKnownLocation()!!.split(",")[0] != "0"
                            && prefs.getLastKnownLocation()!!.split(",")[1] != "0"
                            && prefs.getLastKnownLocation()!!.split(",")[0] != "0.0"
                            && prefs.getLastKnownLocation()!!.split(",")[1] != "0.0") {
                            place.location = PlaceLocation(prefs.getLastKnownLocation()!!.split(",")[0].toDouble(),
                                prefs.getLastKnownLocation()!!.split(",")[1].toDouble())
                        }
                    }
                    place.address = ""
                    place.normalUrl = ""
                    place.placeIconId = 1
                    place.placeIconBackground = "#ED7A7A"
                    place
                }
                place
            }
            val bundle = Bundle()
            bundle.putParcelable("place", place)
            bundle.putSerializable("typePlaceScreen", typePlaceScreen)

            // The fragment reads these arguments under the keys "place" and "typePlaceScreen".
            create.arguments = bundle
        }
        loadFragment(create)
    }
}
