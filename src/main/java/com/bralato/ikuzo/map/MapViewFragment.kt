package com.bralato.ikuzo.map

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.auth.LoginCallback
import app.binding.MainScreenBinding
import app.data.DistanceCalculator
import app.data.toast
import app.map.ui.AddSpotBottomSheet
import app.map.ui.AddSpotListener
import app.map.ui.BottomSheetResetAction
import app.map.ui.BottomSheetTouchListener
import app.map.ui.CameraPositionData
import app.map.ui.FilterAdapter
import app.map.ui.FilterDelegate
import app.map.ui.FilterType
import app.map.ui.MapActionListener
import app.map.ui.MapLoadCallback
import app.map.ui.MapModeClickListener
import app.map.ui.MapOptionClickListener
import app.map.ui.MapRefreshClickListener
import app.map.ui.MapToggleClickListener
import app.map.ui.PlaceSearchAdapter
import app.map.ui.PlaceSelectListener
import app.map.ui.SpotActionClickListener
import app.map.ui.ViewMarginAnimator
import app.map.ui.addSpotAction
import app.ui.anim.BottomSheetAnimator
import com.bralato.ikuzo.MainActivity
import com.bralato.ikuzo.R
import com.bralato.ikuzo.model.IkGPS
import com.bralato.ikuzo.model.IkPlace
import com.bralato.ikuzo.model.IkSpot
import com.bralato.ikuzo.model.IkStatus
import com.bralato.ikuzo.model.IkType
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date
import app.data.MapViewModel

/**
 * The map screen: the current map's spots as markers, the spot sheet, the filter drawer, the
 * add-spot panel and the map controls.
 *
 * Buttons of map_view_fragment and what they do:
 * - cardFirst opens the filter drawer, cardSecond (and cardTwentyFifth, on the empty map) enters
 *   add-spot mode, cardThird resets the filters; cardSeventh folds and unfolds cardEleventh (maps
 *   sheet) and cardFourteenth (reload the map); userLocationCv re-centres on the user, zoomInCv and
 *   zoomOutCv zoom on the selected spot.
 * - Spot sheet (bottomSheet, resized by dragging): cardNinth edits the spot, cardThirteenth opens
 *   directions, cardFifteenth shares a link, cardSixteenth copies the spot to another map,
 *   cardSeventeenth opens the spot list, cardTwentieth / cardTwentyFirst zoom out / in on the spot,
 *   cardNineteenth closes the sheet. imageIcon, textSubtitle, textBadge, textDate and textTime show
 *   the spot's type, title, status, date added and description.
 * - Filter drawer (linearActions): cardFourth / cardFifth / cardSixth are the Status / Type /
 *   Season tabs over the chips in recyclerList, cardEighth clears the filters, cardEighteenth
 *   closes the drawer.
 * - Add-spot panel (addSpotCl, wired by MapModeClickListener): searchQuery, results in
 *   recyclerGrid, cardHeader adds the picked place (or the map's centre), cardTwelfth /
 *   cardTwentyFourth switch online search on / off, cardTenth closes the panel.
 */
class MapViewFragment : Fragment(), OnMapReadyCallback, AddSpotListener, PlaceSelectListener, FilterDelegate {
    companion object {
        const val CLASS_STATE = 0
        const val tag = 0
        private const val CAMERA_POSITION = "camera_position"
        private const val PLACE_ZOOM = 15f

        /**
         * A new spot of the current map made from a searched place (or the map's centre). It has no
         * status yet, which the filters count as "to visit".
         */
        @JvmStatic
        fun spotFromPlace(fragment: MapViewFragment, place: IkPlace): IkSpot = IkSpot(
            null, place.placeId, Date(), fragment.mapService.currentMapId, null, place.title,
            place.description, place.type, null, ArrayList(),
            place.gps, ArrayList(), Date(), null
        )
    }

    lateinit var binding: MainScreenBinding
    lateinit var mapService: MapViewModel

    @JvmField var googleMap: GoogleMap? = null
    @JvmField var selectedSpot: IkSpot? = null
    /** The place last picked in the add-spot search. */
    @JvmField var selectedPlace: IkPlace? = null
    @JvmField var filterType: FilterType = FilterType.Status

    /** The spot sheet's height in px; 0 is closed. */
    @JvmField var sheetCurrentHeight = 0
    @JvmField var sheetExpandedHeight = 0
    @JvmField var touchStartY = 0f
    @JvmField var isDraggingUp = false
    @JvmField var sheetVisible = false

    @JvmField var onlineSearchMode = true
    /** Set while the add-spot panel is open: closing it reloads the map. */
    @JvmField var mapReloadPending = false
    @JvmField var searchCleared = true

    /** The camera is saved on idle ("camera_position") only once the start camera is placed. */
    @JvmField var initialCameraSet = false
    @JvmField var preferences: SharedPreferences? = null
    @JvmField val gson = Gson()

    private var sheetAnimation: Animator? = null
    private var menuUnfolded = true
    private var menuMargins: IntArray? = null
    private var locationPermissionAsked = false

    var bottomSheetMode: Int
        get() = sheetCurrentHeight
        set(value) {
            sheetCurrentHeight = value
        }

    /**
     * The map service's loading callback: false ends loading, which is also when fetched spots
     * have been set. applyFilters reports before it has filtered, so the redraw is posted.
     */
    private val loadingCallback = LoginCallback { loading ->
        setLoading(loading)
        if (!loading) {
            Handler(Looper.getMainLooper()).post {
                if (view != null) {
                    onSpotsChanged()
                }
            }
        }
    }

    private val locationListener = LocationListener { location -> updateUserLocation(location) }

    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            startLocationUpdates()
        }
    }

    private val spotUpdatedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("DEPRECATION")
            val spot = intent.getParcelableExtra<IkSpot>("updatedSpot")
            if (spot != null && selectedSpot != null && selectedSpot?._id == spot._id) {
                selectedSpot = spot
                bindSpot(spot)
            }
            onSpotsChanged()
        }
    }

    private val spotRemovedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            selectedSpot = null
            hideSheet()
        }
    }

    private val selectedSpotReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<IkSpot>("selectedSpot")?.let { showSpot(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.map_view_fragment, container, false)

        // Every view of the binding is required; a missing one fails with its resource name.
        fun <T : View> find(id: Int): T = (if (root.id == id) root else ViewBindings.findChildViewById<T>(root, id)) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        binding = MainScreenBinding(
            root as CoordinatorLayout,
            find(R.id.card_header),
            find(R.id.add_spot_cl),
            find(R.id.bottom_sheet),
            find(R.id.image_avatar),
            find(R.id.image_banner),
            find(R.id.linear_toolbar),
            find(R.id.card_first),
            find(R.id.card_second),
            find(R.id.image_icon),
            find(R.id.card_third),
            find(R.id.card_fourth),
            find(R.id.card_fifth),
            find(R.id.linear_actions),
            find(R.id.drawer_menu),
            find(R.id.card_sixth),
            find(R.id.text_title),
            find(R.id.card_seventh),
            find(R.id.image_logo),
            find(R.id.text_subtitle),
            find(R.id.card_eighth),
            find(R.id.recycler_list),
            find(R.id.card_ninth),
            find(R.id.card_tenth),
            find(R.id.relative_overlay),
            find(R.id.card_eleventh),
            find(R.id.text_caption),
            find(R.id.linear_footer),
            find(R.id.card_twelfth),
            find(R.id.image_arrow),
            find(R.id.text_hint),
            find(R.id.card_thirteenth),
            find(R.id.card_fourteenth),
            find(R.id.card_fifteenth),
            find(R.id.progress_loading),
            find(R.id.recycler_grid),
            find(R.id.search_query),
            find(R.id.relative_empty),
            find(R.id.card_sixteenth),
            find(R.id.card_seventeenth),
            find(R.id.card_eighteenth),
            find(R.id.text_badge),
            find(R.id.linear_tabs),
            find(R.id.linear_secondary),
            find(R.id.image_next),
            find(R.id.image_previous),
            find(R.id.text_date),
            find(R.id.text_time),
            find(R.id.image_star),
            find(R.id.image_share),
            find(R.id.card_nineteenth),
            find(R.id.card_twentieth),
            find(R.id.text_label),
            find(R.id.relative_banner),
            find(R.id.text_counter),
            find(R.id.card_twenty_first),
            find(R.id.top_buttons_ll),
            find(R.id.relative_body),
            find(R.id.user_location_cv),
            find(R.id.card_twenty_third),
            find(R.id.card_twenty_fourth),
            find(R.id.card_twenty_fifth),
            find(R.id.zoom_in_cv),
            find(R.id.zoom_out_cv)
        )

        if (MapViewModel.instance == null) {
            MapViewModel.instance = MapViewModel(this)
        }
        mapService = MapViewModel.instance
        mapService.mapDialog = loadingCallback
        preferences = inflater.context.getSharedPreferences("myFile", Context.MODE_PRIVATE)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        sheetExpandedHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()
        ResetBottomSheet(this).invoke()

        binding.cardFirst.setOnClickListener(SpotActionClickListener(this, 0))
        binding.cardSecond.setOnClickListener(MapModeClickListener(this, context, 3))
        binding.cardTwentyFifth.setOnClickListener(MapModeClickListener(this, context, 3))
        binding.cardThird.setOnClickListener(MapToggleClickListener(this, 0))
        binding.cardSeventh.setOnClickListener { toggleMenu() }
        binding.cardEleventh.setOnClickListener(SpotActionClickListener(this, 1))
        binding.cardFourteenth.setOnClickListener(MapOptionClickListener(this, 3, context))
        binding.userLocationCv.setOnClickListener(MapRefreshClickListener(this, 0))
        binding.zoomInCv.setOnClickListener(MapActionListener(this, context, 0))
        binding.zoomOutCv.setOnClickListener(MapOptionClickListener(this, 0, context))

        binding.bottomSheet.setOnTouchListener(BottomSheetTouchListener(this, context))
        binding.cardNinth.setOnClickListener(SpotActionClickListener(this, 2))
        binding.cardThirteenth.setOnClickListener(MapActionListener(this, context, 2))
        binding.cardFifteenth.setOnClickListener(MapOptionClickListener(this, 4, context))
        binding.cardSixteenth.setOnClickListener(MapActionListener(this, context, 3))
        binding.cardSeventeenth.setOnClickListener(MapOptionClickListener(this, 2, context))
        binding.cardTwentieth.setOnClickListener(MapModeClickListener(this, context, 1))
        binding.cardTwentyFirst.setOnClickListener(MapModeClickListener(this, context, 0))
        binding.cardNineteenth.setOnClickListener(MapRefreshClickListener(this, 2))

        binding.cardFourth.setOnClickListener(MapActionListener(this, context, 1))
        binding.cardFifth.setOnClickListener(MapModeClickListener(this, context, 2))
        binding.cardSixth.setOnClickListener(MapOptionClickListener(this, 1, context))
        binding.cardEighth.setOnClickListener(MapRefreshClickListener(this, 1))
        binding.cardEighteenth.setOnClickListener { binding.drawerMenu.closeDrawers() }
        binding.cardTwentyFourth.setOnClickListener {
            onlineSearchMode = false
            applyOnlineMode(context)
        }
        highlightFilterTab(context, 0)

        val mapFragment = childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        val broadcastManager = LocalBroadcastManager.getInstance(context)
        broadcastManager.registerReceiver(spotUpdatedReceiver, IntentFilter("spotUpdated"))
        broadcastManager.registerReceiver(spotRemovedReceiver, IntentFilter("spotRemoved"))
        broadcastManager.registerReceiver(selectedSpotReceiver, IntentFilter("selectedSpot"))
    }

    override fun onStart() {
        super.onStart()
        startLocationUpdates()
    }

    override fun onStop() {
        context?.let { (it.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.removeUpdates(locationListener) }
        super.onStop()
    }

    override fun onDestroyView() {
        val broadcastManager = LocalBroadcastManager.getInstance(requireContext())
        broadcastManager.unregisterReceiver(spotUpdatedReceiver)
        broadcastManager.unregisterReceiver(spotRemovedReceiver)
        broadcastManager.unregisterReceiver(selectedSpotReceiver)
        if (mapService.mapDialog === loadingCallback) {
            mapService.mapDialog = null
        }
        googleMap = null
        super.onDestroyView()
    }

    /**
     * Markers for the current map's (filtered) spots, the saved camera back, and the camera saved
     * again on each idle.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.setOnMarkerClickListener { marker ->
            (marker.tag as? IkSpot)?.let { showSpot(it) }
            true
        }
        map.setOnCameraIdleListener(MapLoadCallback(map, this))
        preferences?.getString(CAMERA_POSITION, null)?.let {
            val saved = gson.fromJson(it, CameraPositionData::class.java)
            map.moveCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition(LatLng(saved.latitude, saved.longitude), saved.zoom, saved.tilt, saved.bearing)))
        }
        initialCameraSet = true
        updateView()
    }

    /** Draws the filtered spots as markers; each marker carries its spot as tag. */
    fun updateView() {
        if (view == null) {
            return
        }
        googleMap?.let { map ->
            map.clear()
            for (annotation in mapService.filteredAnnotations) {
                map.addMarker(annotation)?.tag = annotation.spot
            }
        }
        binding.relativeEmpty.visibility = if (mapService.spots.isEmpty()) View.VISIBLE else View.GONE
    }

    fun clearMarkers() {
        googleMap?.clear()
    }

    /** Redraws the markers and tells the other screens ("spotsFetched") that the spots changed. */
    private fun onSpotsChanged() {
        updateView()
        context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("spotsFetched")) }
    }

    /** After a spot was added here: markers redrawn, the picked place used up, the list told. */
    fun refreshSpots(context: Context, notify: Boolean) {
        selectedPlace = null
        updateView()
        if (notify) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("spotsFetched"))
        }
    }

    /** Selects the spot: the sheet shows it (opening if closed) and the camera centres on it. */
    fun showSpot(spot: IkSpot) {
        selectedSpot = spot
        bindSpot(spot)
        val context = context ?: return
        // A closing that is still running ends here, before the sheet opens again.
        if (!sheetVisible) {
            sheetAnimation?.cancel()
        }
        if (!sheetVisible || sheetCurrentHeight <= 0) {
            val height = (sheetExpandedHeight * 0.45).toInt()
            sheetCurrentHeight = height
            val params = binding.bottomSheet.layoutParams
            params.height = height
            binding.bottomSheet.layoutParams = params
            applySheetHeight(binding.bottomSheet)
            sheetAnimation = BottomSheetAnimator.animateHeight(height, height, 10f, -100f, binding.bottomSheet, binding.topButtonsLl, context) {}
        }
        val gps = spot.gps
        val map = googleMap
        if (gps != null && map != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(gps.lat, gps.lng), map.cameraPosition.zoom))
        }
    }

    private fun bindSpot(spot: IkSpot) {
        val context = context ?: return
        binding.imageIcon.setImageDrawable(ContextCompat.getDrawable(context, IkType.getFor(spot.type ?: "").icon))
        binding.textSubtitle.text = spot.title
        val status = IkStatus.getFor(spot.status ?: "")
        binding.textBadge.text = status.name
        binding.textBadge.setTextColor(context.getColor(status.color))
        binding.textDate.text = spot.createdOn?.let { DateFormat.getDateInstance().format(it) } ?: ""
        binding.textTime.text = spot.description ?: ""
    }

    /** Closes the spot sheet; the top buttons come back as it shrinks. */
    fun hideSheet() {
        val context = context
        val height = binding.bottomSheet.layoutParams.height
        sheetVisible = false
        if (context != null && height > 0) {
            sheetCurrentHeight = 0
            sheetAnimation = BottomSheetAnimator.animateHeight(height, 0, -100f, 10f, binding.bottomSheet, binding.topButtonsLl, context) {
                BottomSheetResetAction(this).invoke()
            }
        } else {
            BottomSheetResetAction(this).invoke()
        }
    }

    /** Applies the sheet's mode: a stored height of 0 closes it, any other keeps its height. */
    fun applySheetHeight(view: View) {
        if (sheetCurrentHeight <= 0) {
            val params = view.layoutParams
            params.height = 0
            view.layoutParams = params
            sheetVisible = false
        } else {
            sheetVisible = true
        }
    }

    fun updateBottomSheet(view: CardView) = applySheetHeight(view)

    /**
     * Re-centres on lat/lng (each falling back to the visible centre) and multiplies the zoom by
     * 1.25 (moveIn) or 0.75, kept within the map's zoom range.
     */
    fun focusMap(map: GoogleMap, lat: Double?, lng: Double?, moveIn: Boolean) {
        val center = map.projection.visibleRegion.latLngBounds.center
        val zoom = (map.cameraPosition.zoom * if (moveIn) 1.25f else 0.75f).coerceIn(map.minZoomLevel, map.maxZoomLevel)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat ?: center.latitude, lng ?: center.longitude), zoom))
    }

    fun centerOnSpot(map: GoogleMap, lat: Double?, lng: Double?, moveIn: Boolean) = focusMap(map, lat, lng, moveIn)

    fun moveToUserLocation() {
        val context = context ?: return
        val map = googleMap
        if (map == null) {
            toast(context, "Map not initialized")
            return
        }
        val location = DistanceCalculator.instance?.userLocation ?: lastKnownLocation(context)
        if (location == null) {
            toast(context, "User location not available")
            return
        }
        updateUserLocation(location)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), map.cameraPosition.zoom))
    }

    private fun startLocationUpdates() {
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!locationPermissionAsked) {
                locationPermissionAsked = true
                locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            return
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return
        lastKnownLocation(context)?.let { updateUserLocation(it) }
        for (provider in locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, 1000L, 0f, locationListener, Looper.getMainLooper())
        }
    }

    private fun lastKnownLocation(context: Context): Location? {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        return locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }

    /** The device's location, which the list's distance sort reads too. */
    private fun updateUserLocation(location: Location) {
        if (DistanceCalculator.instance == null) {
            DistanceCalculator.instance = DistanceCalculator()
        }
        DistanceCalculator.instance.userLocation = location
    }

    /** Fills the drawer's list with the chips of the current filter type. */
    fun updateToolbar() {
        val context = context ?: return
        if (binding.recyclerList.layoutManager == null) {
            binding.recyclerList.layoutManager = LinearLayoutManager(context)
        }
        binding.recyclerList.adapter = when (filterType) {
            FilterType.Status -> FilterAdapter(FilterType.statuses(), null, null, this, mapService, context)
            FilterType.Type -> FilterAdapter(null, FilterType.types(), null, this, mapService, context)
            FilterType.Season -> FilterAdapter(null, null, FilterType.seasons(), this, mapService, context)
        }
    }

    fun updateFilterState() = updateToolbar()

    /** Highlights tab 0 (Status), 1 (Type) or 2 (Season) of the drawer. */
    fun highlightFilterTab(context: Context, index: Int) {
        val tabs = listOf(binding.cardFourth, binding.cardFifth, binding.cardSixth)
        for (i in tabs.indices) {
            tabs[i].setCardBackgroundColor(context.getColor(if (i == index) R.color.purple else R.color.white))
        }
    }

    fun showFilterOptions(context: Context, index: Int) = highlightFilterTab(context, index)

    /** A chip was tapped: its value is toggled in the filters and the markers follow. */
    override fun onStatusChanged(type: FilterType, value: String) {
        val values = when (type) {
            FilterType.Status -> mapService.filters.statusFilters
            FilterType.Type -> mapService.filters.typeFilters
            FilterType.Season -> mapService.filters.seasonFilters
        }
        if (!values.remove(value)) {
            values.add(value)
        }
        mapService.applyFilters(false, FragmentUpdater(this))
    }

    /** All spots show again. */
    fun resetFilters() {
        mapService.filters.reset()
        clearMarkers()
        mapService.applyFilters(true, FragmentUpdater(this))
        binding.recyclerList.adapter?.notifyDataSetChanged()
    }

    fun openExternal(intent: Intent) {
        startActivity(intent)
    }

    /** Switches to the spot list, closing the sheet unless keepSheet. */
    fun openSpotList(context: Context, keepSheet: Boolean) {
        if (!keepSheet) {
            hideSheet()
        }
        (activity as? MainActivity)?.let { mainActivity ->
            mainActivity.showScreen(MainActivity.Screen.LIST)
            (mainActivity.binding.groupTwo as BottomNavigationView).selectedItemId = R.id.listViewFragment
        }
    }

    /** Closes the add-spot panel (the controls come back) and reloads the current map. */
    fun reloadMap(context: Context) {
        selectedPlace = null
        binding.searchQuery.setQuery("", false)
        BottomSheetAnimator.animateViews(
            -100f, 10f, binding.topButtonsLl, binding.userLocationCv, binding.zoomInCv, binding.zoomOutCv,
            binding.addSpotCl, 1f, 0f, context
        ) { binding.addSpotCl.visibility = View.GONE }
        mapService.loadMap(context)
    }

    /**
     * Shows the add-spot panel in the current search mode: online, the place search; offline, only
     * the map's centre to add. The panel is open, so closing it is to reload the map.
     */
    fun applyOnlineMode(context: Context) {
        mapReloadPending = true
        binding.cardTwelfth.setCardBackgroundColor(context.getColor(if (onlineSearchMode) R.color.purple else R.color.white))
        binding.cardTwentyFourth.setCardBackgroundColor(context.getColor(if (onlineSearchMode) R.color.white else R.color.purple))
        binding.searchQuery.visibility = if (onlineSearchMode) View.VISIBLE else View.GONE
        if (!onlineSearchMode) {
            binding.searchQuery.setQuery("", false)
            binding.recyclerGrid.visibility = View.GONE
            binding.textCaption.visibility = View.GONE
        }
    }

    fun setLoading(loading: Boolean) {
        if (view != null) {
            binding.progressLoading.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    fun setLoadingVisibility(loading: Boolean) = setLoading(loading)

    /** Loading of a copy to another map; copied tells that it went through. */
    fun finishCopy(loading: Boolean, copied: Boolean) {
        setLoading(loading)
        if (copied) {
            context?.let { toast(it, "Spot copied") }
        }
    }

    fun setMapLoading(loading: Boolean, copied: Boolean) = finishCopy(loading, copied)

    fun showPlaces(places: List<IkPlace>) {
        val context = context ?: return
        if (binding.recyclerGrid.layoutManager == null) {
            binding.recyclerGrid.layoutManager = LinearLayoutManager(context)
        }
        binding.recyclerGrid.adapter = PlaceSearchAdapter(places, this)
    }

    /** The place to add from the add-spot panel: the one picked, else the map's centre. */
    fun placeToAdd(): IkPlace? {
        selectedPlace?.let { return it }
        val target = googleMap?.cameraPosition?.target ?: return null
        return IkPlace().apply { gps = IkGPS(target.latitude, target.longitude) }
    }

    /** A searched place was picked: it is previewed in the add-spot sheet. */
    override fun onPlaceSelected(ikPlace: IkPlace) {
        selectedPlace = ikPlace
        AddSpotBottomSheet(ikPlace, PLACE_ZOOM, this).show(childFragmentManager, AddSpotBottomSheet::class.java.canonicalName)
    }

    /** "Add" in the add-spot sheet: the place becomes a spot of the current map. */
    override fun onSpotAdded(spot: IkPlace) {
        val context = context ?: return
        lifecycleScope.launch { addSpotAction(this@MapViewFragment, spot, context) }
    }

    /**
     * Folds cardEleventh and cardFourteenth under cardSeventh, or unfolds them back to their laid
     * out places; cardSeventh keeps its place.
     */
    private fun toggleMenu() {
        val cards = listOf(binding.cardSeventh, binding.cardEleventh, binding.cardFourteenth)
        val unfolded = menuMargins ?: cards.map { (it.layoutParams as RelativeLayout.LayoutParams).topMargin }.toIntArray().also { menuMargins = it }
        val current = cards.map { (it.layoutParams as RelativeLayout.LayoutParams).topMargin }
        menuUnfolded = !menuUnfolded
        val targets = if (menuUnfolded) unfolded.toList() else listOf(unfolded[0], unfolded[0], unfolded[0])
        val extendAnimator = ValueAnimator.ofInt(current[0], targets[0])
        val mapsAnimator = ValueAnimator.ofInt(current[1], targets[1])
        val refreshAnimator = ValueAnimator.ofInt(current[2], targets[2])
        if (menuUnfolded) {
            binding.cardEleventh.visibility = View.VISIBLE
            binding.cardFourteenth.visibility = View.VISIBLE
        }
        for (animator in listOf(extendAnimator, mapsAnimator, refreshAnimator)) {
            animator.addUpdateListener(ViewMarginAnimator(animator, mapsAnimator, this, refreshAnimator, extendAnimator))
            animator.duration = 300L
        }
        if (!menuUnfolded) {
            refreshAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!menuUnfolded) {
                        binding.cardEleventh.visibility = View.INVISIBLE
                        binding.cardFourteenth.visibility = View.INVISIBLE
                    }
                }
            })
        }
        extendAnimator.start()
        mapsAnimator.start()
        refreshAnimator.start()
    }
}
