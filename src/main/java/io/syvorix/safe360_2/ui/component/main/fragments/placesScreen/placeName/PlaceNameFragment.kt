/*
 * Runs the create or edit screen for a place. After the host activity is created, it injects
 * dependencies, builds a fragment-scoped view model from the arguments, subscribes observers to
 * its live data, and wires up the name field and buttons. The color and icon grids are built only
 * when setupRecyclerView runs with a list, and the select handlers depend on those adapters
 * existing. User actions flow into the view model, and its outputs come back through the
 * observers.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.facebook.FacebookSdk
import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.location.place.SaveMode
import io.syvorix.safe360_2.places.write.PlacesWriteInteractor
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconItem
import io.syvorix.safe360_2.ui.base.BasePageFragment
import io.syvorix.safe360_2.util2.UserPreferences
import javax.inject.Inject

/**
 * <h1>PlaceNameFragment Fragment</h1>
 * Fragment responsible for display create/edit screen of place
 */
@Identifiable(id = R.layout.fragment_place_name)
open class PlaceNameFragment : BasePageFragment() {
    /**
     * Filled in onActivityCreated by casting the host, so hosting this fragment in any other
     * activity throws there.
     */
    private lateinit var activity: PlaceNameActivity

    var placesUseCase: PlacesWriteInteractor? = null
        @Inject set
    internal lateinit var placeNameViewModel: PlaceNameViewModel
    /**
     * Both adapters stay null until setupRecyclerView runs, and the select handlers dereference
     * them with !!.
     */
    internal var placeNameAdapter: PlaceNameAdapter? = null
    internal var placeNameIconsAdapter: PlaceNameIconsAdapter? = null
    internal var requestOptions: RequestOptions? = null
    internal lateinit var prefs: UserPreferences
    /**
     * Each handler keeps this fragment and reads its adapters and view model at the moment a pick
     * arrives.
     */
    private val onColorSelectListener = ColorSelectHandler(this)
    private val onIconSelectListener = IconSelectHandler(this)

    companion object {

        fun newInstance() = PlaceNameFragment()
    }

    private fun initDagger() {
        (FacebookSdk.getApplicationContext() as SafeControlApplication).apiClient.inject(this)
    }

    /**
     * Order matters: the view model is built before setUpUI, whose listeners reach it, and the
     * activity is cached first because prefs and setUpUI use it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDagger()
        activity = getActivity() as PlaceNameActivity
        prefs = UserPreferences(activity)
        setViewModel()
        setUpUI()
    }

    /**
     * set up ViewModelProviders for layout
     */
    private fun setViewModel() {
        // Without arguments the screen defaults to an empty PlaceName in CREATE mode; with
        // arguments, both keys must be present or the casts throw.
        val bundle = arguments
        var place = PlaceName()
        var type = SaveMode.CREATE
        if (bundle != null) {
            place = bundle.getParcelable("placeName") as PlaceName
            type = bundle.getSerializable("typePlaceScreen") as SaveMode
        }
        // The model is scoped to this fragment, so after recreation the same instance returns and
        // is bound again to the argument place and mode.
        placeNameViewModel = ViewModelProviders.of(this).get(PlaceNameViewModel::class.java)
                .apply {
                    typePlaceScreen = type
                    bindPlace(place)
                }
                .also {
                    // The fragment is the lifecycle owner, so these observers get updates only
                    // while it is at least started, and they are removed when it is destroyed.
                    it.placeNameData.observe(this@PlaceNameFragment, ButtonStateObserver(this@PlaceNameFragment))
                    it.iconIdData.observe(this@PlaceNameFragment, NoOpIntegerObserver)
                    it.urlData.observe(this@PlaceNameFragment, PlaceLogoObserver(this@PlaceNameFragment))
                    it.iconBackgroundData.observe(this@PlaceNameFragment, PlaceBackgroundObserver(this@PlaceNameFragment))
                    it.progressStateData.observe(this@PlaceNameFragment, ProgressBarObserver(this@PlaceNameFragment))
                    it.saveResult.observe(this@PlaceNameFragment, SaveResultObserver(this@PlaceNameFragment))
                    it.iconsData.observe(this@PlaceNameFragment, IconListObserver(this@PlaceNameFragment))
                }
    }

    private fun setUpUI() {
        // The empty icon drawable shows while an image loads and when loading fails.
        requestOptions = RequestOptions()
                .placeholder(R.drawable.icon_empty)
                .error(R.drawable.icon_empty)
        val txtName: EditText = requireView().findViewById<EditText>(R.id.txt_place_name2)
        txtName.isFocusableInTouchMode = true
        txtName.isFocusable = true
        txtName.requestFocus()
        setupActionBar()
        setupToolbarPadding()
        requireView().findViewById<ImageView>(R.id.btn_clear_name).setOnClickListener(ClearClickListener(this))
        requireView().findViewById<Button>(R.id.btn_create).apply {
            text = activity.getString(R.string.save)
            setOnClickListener(SaveClickListener(this@PlaceNameFragment))
        }
        // This is the same view as txtName, so the watcher follows the name field.
        val txtLocation: EditText = requireView().findViewById<EditText>(R.id.txt_place_name2)
        val watcher: PlaceNameTextWatcher = PlaceNameTextWatcher(this)
        txtLocation.addTextChangedListener(watcher)
    }

    /**
     * Sets up the recycler views for colors and icons
     */
    internal fun setupRecyclerView(listIcons: List<IconItem>?) {
        // Eight columns per grid; both grids are fed the same list passed in.
        val recyclerColors: RecyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_colors).apply {
            layoutManager = GridLayoutManager(activity, 8)
        }
        val recyclerIcons: RecyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_icons).apply {
            layoutManager = GridLayoutManager(activity, 8)
        }
        recyclerColors.itemAnimator = DefaultItemAnimator()
        recyclerIcons.itemAnimator = DefaultItemAnimator()
        // Each call replaces both adapters, and the handlers read them from the fragment, so picks
        // act on the newest ones.
        placeNameAdapter = PlaceNameAdapter(listIcons)
        placeNameIconsAdapter = PlaceNameIconsAdapter(listIcons)
        recyclerColors.adapter = placeNameAdapter
        recyclerIcons.adapter = placeNameIconsAdapter
        with(placeNameIconsAdapter) {
            this!!.iconSelectListener = onIconSelectListener
            this?.notifyDataSetChanged()
        }
        with(placeNameAdapter) {
            this!!.colorSelectListener = onColorSelectListener
            this?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /* The names under which the observers of this screen reach the members above. */
    internal val placeNameActivity: PlaceNameActivity
        get() = activity

    /**
     * Each delivered list rebuilds both grids from scratch.
     */
    internal fun onIconsLoaded(listIcons: List<IconItem>?) = setupRecyclerView(listIcons)
}
