/*
 * Handles clicks for several map-screen buttons, one instance per button, with the action code
 * choosing the behaviour. The behaviours are centring on the selected spot, opening the status
 * filter, opening the spot in an external app or web page, offering a dialog to copy the spot to
 * another map, reloading a pending map, or adding a spot. Every branch reads shared state from the
 * fragment, such as googleMap, selectedSpot and mapService. Each hands the real work back to
 * fragment methods or to coroutines in the fragment's lifecycle scope.
 */
package app.map.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.data.MapViewModel;
import app.data.MessagesKt;

import com.bralato.ikuzo.R;
import com.bralato.ikuzo.map.MapViewFragment;
import com.bralato.ikuzo.model.IkGPS;
import com.bralato.ikuzo.model.IkMap;
import com.bralato.ikuzo.model.IkPlace;
import com.google.android.gms.maps.GoogleMap;
import com.bralato.ikuzo.model.IkSpot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Single listener used by multiple UI buttons.
 * The `action` value chooses which behavior to run.
 */
public final class MapActionListener implements View.OnClickListener {
    /**
     * Codes 0 to 4 pick the matching case below; any other value runs the add-spot default.
     */
    public final int action;
    public final MapViewFragment fragment;
    public final Context context;

    public MapActionListener(MapViewFragment fragment, Context context, int action) {
        this.action = action;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0:
                int unused = MapViewFragment.tag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                GoogleMap locationState = fragment.googleMap;
                if (locationState != null) {
                    IkSpot ikSpot = fragment.selectedSpot;
                    // Latitude and longitude stay null when there is no selected spot or it has no
                    // GPS, and they are passed on as null.
                    IkGPS gps = ikSpot != null ? ikSpot.getGps() : null;
                    Double lat = gps != null ? gps.getLat() : null;
                    Double d = null;
                    IkSpot ikSpot2 = fragment.selectedSpot;
                    if (ikSpot2 != null) {
                        IkGPS gps2 = ikSpot2.getGps();
                        if (gps2 != null) {
                            d = gps2.getLng();
                        }
                    }
                    fragment.centerOnSpot(locationState, lat, d, true);
                } else {
                    // Without a map the button only shows a toast.
                    MessagesKt.toast(context, "Map not initialized");
                }
                return;
            case 1:
                int unused2 = MapViewFragment.tag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // The filter type is set first so the state update and the options list both see
                // the status filter.
                fragment.filterType = FilterType.Status;
                fragment.updateFilterState();
                fragment.showFilterOptions(context, 0);
                return;
            case 2:
                int unused3 = MapViewFragment.tag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                IkSpot ikSpot3 = fragment.selectedSpot;
                String googleAppURL = ikSpot3 != null ? ikSpot3.getGoogleAppURL() : null;
                // A missing app URL becomes an empty string, which still parses to a Uri.
                if (googleAppURL == null) {
                    googleAppURL = "";
                }
                Uri parse = Uri.parse(googleAppURL);
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                // resolveActivity returns null when no installed activity handles the view intent;
                // in that case the web URL is tried instead.
                if (intent.resolveActivity(packageManager) != null) {
                    fragment.openExternal(intent);
                    return;
                }
                IkSpot ikSpot4 = fragment.selectedSpot;
                String googleURL = ikSpot4 != null ? ikSpot4.getGoogleURL() : null;
                String str = googleURL != null ? googleURL : "";
                // An empty or missing web URL ends in a toast rather than launching an intent.
                if (str.length() > 0) {
                    fragment.openExternal(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    return;
                } else {
                    MessagesKt.toast(context, "No location founded");
                    return;
                }
            case 3:
                int unused4 = MapViewFragment.tag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                IkSpot ikSpot5 = fragment.selectedSpot;
                // Without a selected spot the button does nothing.
                if (ikSpot5 != null) {
                    Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.copy_to_dialog);
                    View findViewById = dialog.findViewById(R.id.list);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                    ListView listView = (ListView) findViewById;
                    MapViewModel mapViewModel = fragment.mapService;

                    // An unassigned mapService throws here, before any filtering.
                    if (mapViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapService");
                        return;
                    }

                    Iterable iterable = mapViewModel.maps;
                    Collection arrayList = new ArrayList();
                    // The current map is left out so a spot can't be copied onto the map it is
                    // already on; for example, maps A, B and C with B current list A then C.
                    for (Object element : iterable) {
                        if (!Intrinsics.areEqual(((IkMap) element).get_id(), fragment.mapService.currentMapId)) {
                            arrayList.add(element);
                        }
                    }
                    Iterable iterable2 = (List) arrayList;
                    // Capacity comes from the filtered list's size, falling back to 10 only for an
                    // iterable that isn't a collection.
                    Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                    Iterator it2 = iterable2.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(((IkMap) it2.next()).getTitle());
                    }
                    // Row positions follow the filtered list's order, which
                    // MapPickerItemClickListener rebuilds the same way to turn a tapped position
                    // back into a map.
                    listView.setAdapter(new ArrayAdapter(context, R.layout.list_item_white_text, (List) arrayList2));
                    listView.setOnItemClickListener(new MapPickerItemClickListener(fragment, ikSpot5, dialog));
                    dialog.show();
                    return;
                }
                return;
            case 4:
                int unused5 = MapViewFragment.tag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // The flag is cleared before reloading so further taps do nothing until something
                // sets it again.
                if (fragment.mapReloadPending) {
                    fragment.mapReloadPending = false;
                    fragment.reloadMap(context);
                    return;
                }
                return;
            default:
                int unused6 = MapViewFragment.tag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // The place picked in the search, or else the camera's centre ("add here").
                IkPlace place = fragment.placeToAdd();
                if (place != null) {
                    // addSpotAction runs in the fragment's lifecycle scope, so it is cancelled if
                    // that lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> AddSpotActionKt.addSpotAction(fragment, place, context, c));
                } else {
                    MessagesKt.toast(context, "Map not initialized");
                }
                return;
        }
    }
}
