package com.bralato.ikuzo.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.MapViewModel
import com.bralato.ikuzo.R
import settingsui.MapAdapter
import settingsui.MapSelectionListener

/**
 * The current-map picker opened from settings: it lists the user's maps, and the chosen one becomes
 * the current map, whose spots are then loaded.
 */
class ActivityMaps : AppCompatActivity(), MapSelectionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        val mapsRv = findViewById<RecyclerView>(R.id.maps_rv)!!
        mapsRv.layoutManager = LinearLayoutManager(this)
        mapsRv.adapter = MapAdapter(MapViewModel.instance?.maps ?: emptyList(), true, this)
    }

    /**
     * onlineId is a map's id and offlineId a travel's; the other one is null.
     */
    override fun onMapSelected(onlineId: String?, offlineId: String?) {
        MapViewModel.instance?.let { mapViewModel ->
            mapViewModel.currentMapId = onlineId
            mapViewModel.filteredMapId = offlineId
            // The fetch outlives this screen, so it reports through the application context.
            mapViewModel.loadMap(applicationContext)
        }
        finish()
    }
}
