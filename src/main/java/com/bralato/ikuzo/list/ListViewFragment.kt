/*
 * Shows the spots held by the shared MapViewModel in a RecyclerView and lets the user sort them by
 * title, creation date, update date, distance or moment date, in either direction. Each resume,
 * and each "spotsFetched" local broadcast, runs initContent, which restores the saved sort option,
 * rebuilds the adapter from the view model's spots and then calls applySort. applySort is the
 * single place that orders displayedSpots, pushes the result and the option into the adapter,
 * updates the header texts and arrow tints, and saves the option. The sort sheet and the reverse
 * toggle both lead back into applySort, and a tapped spot is broadcast before the activity
 * switches to the map screen.
 */
package com.bralato.ikuzo.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bralato.ikuzo.MainActivity
import com.bralato.ikuzo.R
import com.bralato.ikuzo.model.IkSpot

import app.binding.ListViewBinding
import app.data.DistanceCalculator
import app.data.MapViewModel
import app.listing.SortChangeListener
import app.listing.SortingBottomSheet
import app.listing.SpotAdapter
import app.listing.SpotClickListener
import app.listing.SpotSearchListener

/**
 * Serves as both the sort-sheet callback and the adapter's click target, so the same instance is
 * handed to SortingBottomSheet and SpotAdapter.
 */
class ListViewFragment : Fragment(), SortChangeListener, SpotClickListener {

    lateinit var binding: ListViewBinding
    lateinit var locationService: DistanceCalculator
    /**
     * Full list from the view model; initContent copies this same reference into displayedSpots on
     * every reload.
     */
    lateinit var allSpots: List<IkSpot>
    lateinit var spotAdapter: SpotAdapter

    /**
     * Chooses the branch in applySort (0 title, 1 created, 2 updated, 3 distance, 4 moment) and is
     * saved under "optionTag".
     */
    var sortOption = DEFAULT_OPTION
    /**
     * Flips the direction inside the chosen branch; it is not saved, so each new fragment instance
     * starts with false.
     */
    var sortReversed = false
    /**
     * Input to applySort; sortedWith and sortedBy return new lists, so this list keeps its own
     * order.
     */
    var displayedSpots: List<IkSpot> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.let {
            // Pairs with the registration in onResume so the receiver stops calling initContent,
            // which touches binding, once the view is gone.
            LocalBroadcastManager.getInstance(it).unregisterReceiver(reloadReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // Registered before initContent runs, so a fetch that finishes afterwards triggers
            // another reload.
            LocalBroadcastManager.getInstance(it).registerReceiver(reloadReceiver, IntentFilter("spotsFetched"))
        }
        initContent()
    }

    /**
     * Sorts a copy of displayedSpots for the current option and direction, then updates the
     * adapter and the header. It needs spotAdapter and locationService, both lateinit, so it must
     * run after initContent has set them.
     */
    fun applySort() {
        var newSpots: List<IkSpot> = mutableListOf()
        var title = ""
        var buttonTxt = ""
        when (sortOption) {
            0 -> {
                title = getString(R.string.sort_by_name)
                buttonTxt = getString(if (!sortReversed) R.string.alphabetical_order else R.string.alphabetical_order_reversed)
                newSpots = displayedSpots.sortedWith(if (!sortReversed) ByTitle() else ByTitleDescending())
            }
            1 -> {
                title = getString(R.string.sort_by_date_added)
                buttonTxt = getString(if (!sortReversed) R.string.date_added_newest else R.string.date_added_oldest)
                // The default direction is descending so the newest spot comes first; reversed
                // uses the ascending comparator. For example, createdOn values 1, 3, 2 become 3,
                // 2, 1 unless reversed.
                newSpots = displayedSpots.sortedWith(if (sortReversed) ByCreatedOn() else ByCreatedOnDescending())
            }
            2 -> {
                title = getString(R.string.sort_by_date_updated)
                buttonTxt = getString(if (!sortReversed) R.string.date_updated_newest else R.string.date_updated_oldest)
                newSpots = displayedSpots.sortedWith(if (sortReversed) ByUpdatedOn() else ByUpdatedOnDescending())
            }
            3 -> {
                title = getString(R.string.sort_by_distance)
                buttonTxt = getString(if (!sortReversed) R.string.distance_nearest else R.string.distance_farthest)
                newSpots = if(!sortReversed) {
                    // Each spot's distance is computed from its gps by the shared calculator
                    // during the sort.
                    displayedSpots.sortedBy { locationService.distanceToSpot(it.gps) }
                } else {
                    displayedSpots.sortedByDescending { locationService.distanceToSpot(it.gps) }
                }

            }
            // sortedWith is stable, so the second pass keeps the first pass's order and only moves
            // null dates behind the rest. compareValues puts null first, so ascending dates 5,
            // null, 2 become null, 2, 5 and then 2, 5, null.
            4 -> {
                title = getString(R.string.sort_by_moment)
                buttonTxt = getString(if (!sortReversed) R.string.moment_earliest else R.string.moment_latest)
                // Spots without a moment date are moved to the end
                newSpots = displayedSpots
                    .sortedWith(if (!sortReversed) ByMomentAscending() else ByMomentDescending())
                    .sortedWith(MomentNullsLast())
            }
        }
        // The option is passed to the adapter before the full rebind, so the rebound rows see the
        // new option together with the new list.
        spotAdapter.displayMode = sortOption
        spotAdapter.spots = newSpots
        spotAdapter.notifyDataSetChanged()

        // The resource strings may carry HTML markup, which is parsed in legacy mode before
        // display.
        binding.sortByTv.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.sortByOrderTv.text = HtmlCompat.fromHtml(buttonTxt, HtmlCompat.FROM_HTML_MODE_LEGACY)

        context?.let {
            val sharedPref = it.getSharedPreferences("myFile", Context.MODE_PRIVATE)
            // The value is boxed as Any so the when can choose a put method by runtime type;
            // sortOption is an Int, so putInt is the branch that runs.
            val value: Any = sortOption
            // The core-ktx edit block applies the change asynchronously by default.
            sharedPref.edit {
                when (value) {
                    is Int -> putInt("optionTag", value)
                    is String -> putString("optionTag", value)
                    is Boolean -> putBoolean("optionTag", value)
                    else -> throw IllegalArgumentException("Type de valeur non pris en charge")
                }
            }
            // The arrow tints follow the direction: left white and right purple when not reversed,
            // swapped when reversed.
            binding.leftArrowIv.imageTintList = ContextCompat.getColorStateList(it, if (!sortReversed) R.color.white else R.color.purple)
            binding.rightArrowIv.imageTintList = ContextCompat.getColorStateList(it, if (!sortReversed) R.color.purple else R.color.white)
        }

    }

    /**
     * Runs from onResume and from the reload receiver. The set-listener calls replace any earlier
     * listener each time instead of adding another.
     */
    fun initContent() {
        context?.let { ctx ->
            val sharedPref = ctx.getSharedPreferences("myFile", Context.MODE_PRIVATE)

            val defaultValue: Any = DEFAULT_OPTION
            // DEFAULT_OPTION is an Int, so getInt runs and falls back to 0 when no option has been
            // saved.
            val value: Any? = when (defaultValue) {
                is Int -> sharedPref.getInt("optionTag", defaultValue)
                is String -> sharedPref.getString("optionTag", defaultValue)
                is Boolean -> sharedPref.getBoolean("optionTag", defaultValue)
                else -> throw IllegalArgumentException("Type de valeur par défaut non pris en charge")
            }
            sortOption = (value as Number).toInt()
        }

        // Creates the shared calculator the first time one is needed; later calls reuse the same
        // instance.
        if (DistanceCalculator.instance == null) {
            DistanceCalculator.instance = DistanceCalculator()
        }
        locationService = DistanceCalculator.instance

        if (MapViewModel.instance == null) {
            // The view model is built with this fragment only when none exists yet; otherwise the
            // existing instance is reused.
            MapViewModel.instance = MapViewModel(this)
        }
        val mapViewModel = MapViewModel.instance

        allSpots = mapViewModel.spots
        // Every reload replaces any earlier value of displayedSpots with the full list from the
        // view model.
        displayedSpots = allSpots
        binding.searchView.setOnQueryTextListener(SpotSearchListener(this))

        context?.let { ctx ->
            val layoutManager = LinearLayoutManager(ctx)
            binding.spotsRv.layoutManager = layoutManager
            // The adapter starts with the unsorted list; applySort replaces its spots immediately
            // afterwards.
            spotAdapter = SpotAdapter(sortOption, allSpots, this, ctx)
            binding.spotsRv.adapter = spotAdapter
        }

        applySort()

        binding.sortByLl.setOnClickListener {
            // Ignores taps while the fragment is being removed or is detached, so the sheet is
            // never shown through a fragment that is going away.
            if (isRemoving || isDetached) return@setOnClickListener
            context?.let {
                SortingBottomSheet(sortOption, this, it).show(parentFragmentManager,"LIST_POPUP_SORT_TAG")
            }
        }

        binding.reversedLl.setOnClickListener {
            // Only the direction changes; the option stays the same, so applySort sorts the same
            // field the other way.
            sortReversed = !sortReversed
            applySort()
        }

        // When the search field gains focus, the list's top margin becomes 210 through dpToPx, and
        // it returns to 0 when focus is lost; the bottom margin is 45 in both cases. Reassigning
        // layoutParams applies the change.
        binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            val layoutParams = binding.spotsRv.layoutParams as ViewGroup.MarginLayoutParams
            var margin = 0
            if (hasFocus) {
                margin = 210
            }

            layoutParams.setMargins(0,dpToPx(margin),0,dpToPx(45))
            binding.spotsRv.layoutParams = layoutParams
        }
    }

    /**
     * Created once with the fragment, so register and unregister both receive the same instance.
     */
    val reloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            initContent()
        }
    }

    /**
     * Sends the spot as the "selectedSpot" extra of a local broadcast, then, when hosted by
     * MainActivity, shows the map screen and selects the map item in the bottom navigation so the
     * two stay in step.
     */
    override fun onSpotClick(spot: IkSpot) {
        context?.let {
            val intent = Intent("selectedSpot").apply {
                putExtra("selectedSpot", spot)
            }
            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)

            (activity as? MainActivity)?.let { mainActivity ->
                mainActivity.showScreen(MainActivity.Screen.MAP)
                (mainActivity.binding.groupTwo as BottomNavigationView).selectedItemId = R.id.mapViewFragment
            }
        }
    }

    /**
     * Takes the option picked in the sheet and keeps the current direction.
     */
    override fun onSortChanged(option: Int) {
        sortOption = option
        applySort()
    }

    companion object {
        /**
         * Option 0 sorts by title.
         */
        const val DEFAULT_OPTION = 0
    }

    /**
     * These comparators use compareValues, which ranks null below any non-null value; each
     * Descending variant swaps the arguments.
     */
    class ByTitle: Comparator<IkSpot> {
        override fun compare(a: IkSpot, b: IkSpot): Int {
            return compareValues(a.title, b.title)
        }
    }
    class ByTitleDescending : Comparator<IkSpot> {
        override fun compare(a: IkSpot, b: IkSpot): Int {
            return compareValues(b.title, a.title)
        }
    }
    class ByCreatedOn : Comparator<IkSpot> {
        override fun compare(a: IkSpot, b: IkSpot): Int {
            return compareValues(a.createdOn, b.createdOn)
        }
    }
    class ByCreatedOnDescending : Comparator<IkSpot> {
        override fun compare(a: IkSpot, b: IkSpot): Int {
            return compareValues(b.createdOn, a.createdOn)
        }
    }
    class ByUpdatedOn : Comparator<IkSpot> {
        override fun compare(a: IkSpot, b: IkSpot): Int {
            return compareValues(a.updatedOn, b.updatedOn)
        }
    }
    class ByUpdatedOnDescending : Comparator<IkSpot> {
        override fun compare(a: IkSpot, b: IkSpot): Int {
            return compareValues(b.updatedOn, a.updatedOn)
        }
    }
    class ByMomentAscending : Comparator<IkSpot> {
        override fun compare(a: IkSpot, b: IkSpot): Int {
            return compareValues(a.moment?.date, b.moment?.date)
        }
    }
    class ByMomentDescending : Comparator<IkSpot> {
        override fun compare(a: IkSpot, b: IkSpot): Int {
            return compareValues(b.moment?.date, a.moment?.date)
        }
    }
    /**
     * false sorts before true, so spots with a moment date come before those without one, and all
     * other pairs compare equal.
     */
    class MomentNullsLast : Comparator<IkSpot> {
        override fun compare(a: IkSpot, b: IkSpot): Int {
            return (a.moment?.date == null).compareTo(b.moment?.date == null)
        }
    }
}
