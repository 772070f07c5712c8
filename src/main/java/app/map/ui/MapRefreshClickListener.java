/*
 * Handles three map-screen buttons by actionId against one MapViewFragment. Id 0 moves the map to
 * the user's location. Id 1 clears any active filters, removes the markers, reapplies the
 * now-empty filters and closes the drawer. Any other id hides the spot sheet.
 */
package app.map.ui;

import android.view.View;

import com.bralato.ikuzo.map.FragmentUpdater;
import com.bralato.ikuzo.map.MapViewFragment;

import app.binding.MainScreenBinding;
import app.data.MapViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class MapRefreshClickListener implements View.OnClickListener {
    public final int actionId;
    public final MapViewFragment fragment;

    public MapRefreshClickListener(MapViewFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        MapViewFragment mapViewFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment, "this$0");
                mapViewFragment.moveToUserLocation();
                return;
            case 1:
                int i3 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment, "this$0");
                // mapService is read again before each use, and any null read throws
                // UninitializedPropertyAccessException naming mapService.
                MapViewModel mapViewModel = mapViewFragment.mapService;
                if (mapViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapService");
                    throw null;
                } else if (mapViewModel.filters.isNotEmpty()) {
                    MapViewModel mapViewModel2 = mapViewFragment.mapService;
                    if (mapViewModel2 != null) {
                        // The order of steps: filters are reset, old markers are removed, and then
                        // applyFilters rebuilds from the empty filter set, with a FragmentUpdater
                        // bound to this fragment.
                        mapViewModel2.filters.reset();
                        mapViewFragment.clearMarkers();
                        MapViewModel mapViewModel3 = mapViewFragment.mapService;
                        if (mapViewModel3 != null) {
                            mapViewModel3.applyFilters(true, new FragmentUpdater(mapViewFragment));
                            MainScreenBinding mainScreenBinding = mapViewFragment.binding;
                            if (mainScreenBinding != null) {
                                // The drawer closes only on this path; with no filters set it
                                // stays as it was.
                                mainScreenBinding.drawerMenu.closeDrawers();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapService");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapService");
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                int i4 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment, "this$0");
                mapViewFragment.hideSheet();
                return;
        }
    }
}
