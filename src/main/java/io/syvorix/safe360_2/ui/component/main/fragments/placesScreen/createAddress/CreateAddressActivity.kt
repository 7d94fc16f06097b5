package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress

import android.os.Bundle
import androidx.fragment.app.Fragment
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.location.place.SaveMode
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress
import io.syvorix.safe360_2.ui.base.BaseActivity

/**
 * Hosts CreateAddressComponent. The PlaceAddress comes in a Bundle under "bundle" (key
 * "placeAddress") and the SaveMode under "typePlaceScreen"; both are handed to the fragment under
 * the keys it reads.
 */
@Identifiable(id = R.layout.activity_create_address)
class CreateAddressActivity : BaseActivity() {
    private var currentFragment: Fragment? = null

    override fun initPresenter() {

    }

    fun loadFragment(fragment: Fragment) {
        this.currentFragment = fragment
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.root_frame, fragment)
        fragmentTransaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null && savedInstanceState == null) {
            val args = intent.getBundleExtra("bundle")
            val saveMode = intent.getSerializableExtra("typePlaceScreen") as SaveMode
            if (args != null) {
                val placeAddress: PlaceAddress = args.getParcelable<PlaceAddress>("placeAddress") as PlaceAddress
                val fragment = CreateAddressComponent.create()
                val bundle = Bundle()
                bundle.putParcelable("placeAddress", placeAddress)
                bundle.putSerializable("typePlaceScreen", saveMode)
                fragment.arguments = bundle
                loadFragment(fragment)
            }
        }
    }
}
