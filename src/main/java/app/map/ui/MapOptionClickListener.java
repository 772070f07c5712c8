/*
 * Dispatches a click to one of six actions chosen by actionId, casting target and argument
 * differently per branch. For ids 0 to 4, target must be a MapViewFragment and argument a Context.
 * For any other id they must be a TypeListAdapter and the IkType it shows, and a mismatched pair
 * fails at the cast. The map actions recenter on the selected spot, switch the filter to Season,
 * open the spot list, reload the map through the fragment's MapViewModel and hide the sheet, or
 * start a coroutine that creates a share link for the selected spot.
 */
package app.map.ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.bralato.ikuzo.map.MapViewFragment;
import com.bralato.ikuzo.map.ShareLinkAction;
import com.bralato.ikuzo.model.IkGPS;
import com.bralato.ikuzo.model.IkSpot;
import com.bralato.ikuzo.model.IkType;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonObject;

import app.data.CreateLinkCoroutineKt;
import app.data.MapViewModel;
import app.data.MessagesKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MapOptionClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Held as Object so one class can serve both fragment and adapter callers; its real type
     * depends on actionId.
     */
    public final Object target;
    public final Object argument;

    public MapOptionClickListener(Object target, int actionId, Object argument) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        Object obj = this.target;
        Object obj2 = this.argument;
        // Longitude holder shared by all branches; only branch 0 assigns it.
        Double d = null;
        switch (i) {
            case 0:
                MapViewFragment mapViewFragment = (MapViewFragment) obj;
                Context context = (Context) obj2;
                int i2 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                GoogleMap locationState = mapViewFragment.googleMap;
                if (locationState != null) {
                    IkSpot ikSpot = mapViewFragment.selectedSpot;
                    IkGPS gps;
                    Double lat = (ikSpot == null || (gps = ikSpot.getGps()) == null) ? null : gps.getLat();
                    IkSpot ikSpot2 = mapViewFragment.selectedSpot;
                    if (!(ikSpot2 == null || (gps = ikSpot2.getGps()) == null)) {
                        d = gps.getLng();
                    }
                    // The last flag is false, the same as MapModeClickListener action 1.
                    mapViewFragment.focusMap(locationState, lat, d, false);
                    return;
                }
                MessagesKt.toast(context, "Map not initialized");
                return;
            case 1:
                MapViewFragment mapViewFragment2 = (MapViewFragment) obj;
                Context context2 = (Context) obj2;
                int i3 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment2, "this$0");
                Intrinsics.checkNotNullParameter(context2, "$context");
                // Mode is set before updateToolbar so the toolbar reflects Season, and tab index 2
                // is highlighted.
                mapViewFragment2.filterType = FilterType.Season;
                mapViewFragment2.updateToolbar();
                mapViewFragment2.highlightFilterTab(context2, 2);
                return;
            case 2:
                MapViewFragment mapViewFragment3 = (MapViewFragment) obj;
                Context context3 = (Context) obj2;
                int i4 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment3, "this$0");
                Intrinsics.checkNotNullParameter(context3, "$context");
                mapViewFragment3.openSpotList(context3, false);
                return;
            case 3:
                MapViewFragment mapViewFragment4 = (MapViewFragment) obj;
                Context context4 = (Context) obj2;
                int i5 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment4, "this$0");
                Intrinsics.checkNotNullParameter(context4, "$context");
                MapViewModel mapViewModel = mapViewFragment4.mapService;
                if (mapViewModel != null) {
                    // The reload is requested before the sheet is hidden. A missing mapService
                    // throws instead, and the sheet stays open.
                    mapViewModel.loadMap(context4);
                    mapViewFragment4.hideSheet();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mapService");
                throw null;
            case 4:
                MapViewFragment mapViewFragment5 = (MapViewFragment) obj;
                Context context5 = (Context) obj2;
                int i6 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment5, "this$0");
                Intrinsics.checkNotNullParameter(context5, "$context");
                IkSpot ikSpot3 = mapViewFragment5.selectedSpot;
                // With no selected spot the click does nothing, and the loading indicator is not
                // shown.
                if (ikSpot3 != null) {
                    mapViewFragment5.setLoadingVisibility(true);
                    MapViewModel mapViewModel2 = mapViewFragment5.mapService;
                    if (mapViewModel2 != null) {
                        String str = ikSpot3.get_id();
                        // A spot without an id is sent with an empty spotId rather than skipped.
                        if (str == null) {
                            str = "";
                        }
                        ShareLinkAction ShareLinkAction = new ShareLinkAction(mapViewFragment5);
                        JsonObject jsonPayload = new JsonObject();
                        jsonPayload.addProperty("spotId", str);
                        // Link creation runs as a coroutine launched in the lifecycle scope of
                        // mapViewModel2.scope, so onClick returns at once. The JSON payload, the
                        // context and a ShareLinkAction bound to the fragment are handed to
                        // createLinkCoroutine.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mapViewModel2.scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> CreateLinkCoroutineKt.createLinkCoroutine(mapViewModel2, jsonPayload, context5, ShareLinkAction, c));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mapService");
                    throw null;
                }
                return;
            default:
                TypeListAdapter typeListAdapter = (TypeListAdapter) obj;
                IkType ikType = (IkType) obj2;
                Intrinsics.checkNotNullParameter(typeListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(ikType, "$type");
                // Passes the adapter's row type straight to the adapter's updateTypeListener.
                typeListAdapter.updateTypeListener.onTypeSelected(ikType);
                return;
        }
    }
}
