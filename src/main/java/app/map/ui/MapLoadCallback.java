package app.map.ui;

import app.maps.LocationState;

import com.bralato.ikuzo.map.MapViewFragment;

/**
 * Keeps the map handle and fragment it was created with; both are fixed at construction.
 */
public final class MapLoadCallback implements LocationState.MapHandleListener {
    public final LocationState map;
    public final MapViewFragment fragment;

    public MapLoadCallback(LocationState map, MapViewFragment fragment) {
        this.map = map;
        this.fragment = fragment;
    }
}
