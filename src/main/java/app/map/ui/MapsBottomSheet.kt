/*
 * Shows a nearly full-screen bottom sheet with two lists of maps taken from the shared
 * MapViewModel: one from maps and one from filteredMaps. onCreateView binds the views and takes
 * the view model. onStart sizes the sheet and fills both lists, so it relies on binding and
 * mapService having been set first. Picking a map comes back through onMapSelected, which stores
 * the ids, reloads the map and closes the sheet. ReloadMapAction does the same reload from a
 * dialog.
 */
package app.map.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RecyclerLayoutHolder
import app.data.MapViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralato.ikuzo.R
import settingsui.MapSelectionListener

class MapsBottomSheet : BottomSheetDialogFragment(), MapSelectionListener {
    lateinit var binding: RecyclerLayoutHolder
    lateinit var mapService: MapViewModel
    /**
     * Refreshed in every onStart from the view model's current id, falling back to its filtered id
     * and then to an empty string; both adapters receive it.
     */
    private var selectedMapName: String = ""

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheet theme is applied in onCreate because the style must be set before the dialog
        // is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Ikuzo_BottomSheet)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.maps_bottom_sheet, container, false)
        // missingViewId is moved forward before each lookup, so when a view is absent the
        // exception names the first missing id; for example, a missing maps_rv reports that id's
        // resource name.
        var missingViewId = R.id.add_new_map_cv
        val addNewMapButton = ViewBindings.findChildViewById<CardView>(view, R.id.add_new_map_cv)
        if (addNewMapButton != null) {
            missingViewId = R.id.maps_rv
            val mapsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.maps_rv)
            if (mapsRecyclerView != null) {
                missingViewId = R.id.travels_rv
                val travelsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.travels_rv)
                if (travelsRecyclerView != null) {
                    binding = RecyclerLayoutHolder(
                        view as LinearLayout,
                        addNewMapButton,
                        mapsRecyclerView,
                        travelsRecyclerView
                    )
                    // The shared MapViewModel is built with this sheet only if none exists yet. An
                    // existing instance keeps whatever it was built with.
                    if (MapViewModel.instance == null) {
                        MapViewModel.instance = MapViewModel(this)
                    }
                    // mapService then refers to the shared instance, whichever sheet created it.
                    mapService = MapViewModel.instance
                    return binding.headerLayout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingViewId)}")
    }

    override fun onStart() {
        super.onStart()
        
        dialog?.let { dialog ->
            val bottomSheetInternal = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
            bottomSheetInternal.apply {
                backgroundTintList = null
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            BottomSheetBehavior.from(bottomSheetInternal).apply {
                // A peek height equal to the screen height opens the sheet as tall as maxHeight
                // allows, which is 95% of the screen, for example 1900 px on a 2000 px display.
                peekHeight = resources.displayMetrics.heightPixels
                maxHeight = (resources.displayMetrics.heightPixels * 0.95).toInt()
            }
            // Requests a new layout pass so the new sheet height takes effect.
            view?.requestLayout()
        }
        
        // Adapters are rebuilt on every start, so the lists show the view model's data as it is
        // when the sheet appears.
        context?.let { context ->
            selectedMapName = mapService.currentMapId ?: mapService.filteredMapId ?: ""
            
            binding.listView.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
            binding.listView.adapter = MapSheetAdapter(
                mapService.maps, selectedMapName, true, this, context
            )

            binding.secondListView.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
            binding.secondListView.adapter = MapSheetAdapter(
                mapService.filteredMaps, selectedMapName, false, this, context
            )
            
            binding.groupContainer.setOnClickListener(DialogClickListener(context, INITIAL_VALUE, this))
        }
    }

    /**
     * Both ids are stored before loadMap so the reload uses the new choice. Without a context the
     * ids are still stored, but no reload happens before dismissal.
     */
    override fun onMapSelected(mapId: String?, filteredMapId: String?) {
        mapService.currentMapId = mapId
        mapService.filteredMapId = filteredMapId
        context?.let { context ->
            mapService.loadMap(context)
        }
        dismiss()
    }

    // Reloads the map, then closes both the dialog and this sheet.
    class ReloadMapAction(
        val sheet: MapsBottomSheet,
        val context: Context,
        val dialogInterface: DialogInterface,
    ) : () -> Unit {
        override fun invoke() {
            sheet.mapService.loadMap(context)
            dialogInterface.dismiss()
            sheet.dismiss()
        }
    }
}
