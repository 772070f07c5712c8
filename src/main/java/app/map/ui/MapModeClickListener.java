/*
 * Routes a click to one of several map-screen actions chosen by actionId, each working directly on
 * the fields and methods of one shared MapViewFragment. Ids 0 and 1 center the map on the selected
 * spot's coordinates and differ only in the last flag passed to focusMap. Id 2 switches the filter
 * mode to Type. Id 3 opens the add-spot panel: it clears the search box, reloads the online-search
 * flag from preferences, installs fresh listeners on several cards and the search view, and then
 * animates the panel and map controls. Any other id turns online search mode on. The fragment's
 * googleMap and binding must already be set for the actions that read them.
 */
package app.map.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.GoogleMap;

import com.bralato.ikuzo.map.MapViewFragment;
import com.bralato.ikuzo.model.IkGPS;
import com.bralato.ikuzo.model.IkSpot;

import app.binding.MainScreenBinding;
import app.data.MessagesKt;
import app.ui.anim.BottomSheetAnimator;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves several views, each instance with its own actionId. Action 3 itself creates an
 * instance with id 4 for cardTwelfth, and that id lands in the default branch.
 */
public final class MapModeClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value other than 0 to 3 falls to the default branch.
     */
    public final int actionId;
    public final MapViewFragment fragment;
    /**
     * Used for toasts, for reading SharedPreferences and for building the listeners that action 3
     * installs.
     */
    public final Context context;

    /**
     * Only stores the references; the null checks run later, on each click.
     */
    public MapModeClickListener(MapViewFragment fragment, Context context, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        MapViewFragment mapViewFragment = this.fragment;
        Context context = this.context;
        switch (i) {
            case 0:
                int i2 = MapViewFragment.CLASS_STATE;
                // Kotlin runtime null checks: a null fragment or context throws here, before any
                // map or UI state is touched.
                Intrinsics.checkNotNullParameter(mapViewFragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                GoogleMap locationState = mapViewFragment.googleMap;
                // With no map yet, nothing moves and a toast reports it instead.
                if (locationState != null) {
                    IkSpot ikSpot = mapViewFragment.selectedSpot;
                    Double d = null;
                    IkGPS gps;
                    // Latitude stays null when no spot is selected or the spot has no GPS, and
                    // focusMap then receives null coordinates.
                    Double lat = (ikSpot == null || (gps = ikSpot.getGps()) == null) ? null : gps.getLat();
                    IkSpot ikSpot2 = mapViewFragment.selectedSpot;
                    // Longitude is read the same way from a second read of selectedSpot, so both
                    // values come from the same GPS object as long as the selection does not
                    // change in between.
                    if (!(ikSpot2 == null || (gps = ikSpot2.getGps()) == null)) {
                        d = gps.getLng();
                    }
                    // The trailing true is the only difference from action 1, which passes false
                    // for the same coordinates.
                    mapViewFragment.focusMap(locationState, lat, d, true);
                    return;
                }
                MessagesKt.toast(context, "Map not initialized");
                return;
            case 1:
                int i3 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                GoogleMap locationState2 = mapViewFragment.googleMap;
                if (locationState2 != null) {
                    IkSpot ikSpot3 = mapViewFragment.selectedSpot;
                    Double d2 = null;
                    IkGPS gps2;
                    Double lat2 = (ikSpot3 == null || (gps2 = ikSpot3.getGps()) == null) ? null : gps2.getLat();
                    IkSpot ikSpot4 = mapViewFragment.selectedSpot;
                    if (!(ikSpot4 == null || (gps2 = ikSpot4.getGps()) == null)) {
                        d2 = gps2.getLng();
                    }
                    // Same focus as action 0 but with the last flag false.
                    mapViewFragment.focusMap(locationState2, lat2, d2, false);
                    return;
                }
                MessagesKt.toast(context, "Map not initialized");
                return;
            case 2:
                int i4 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // Sets the filter mode before updateToolbar runs, so the toolbar is redrawn for
                // Type, and tab index 1 is highlighted. MapOptionClickListener action 1 does the
                // same for Season with index 2.
                mapViewFragment.filterType = FilterType.Type;
                mapViewFragment.updateToolbar();
                mapViewFragment.highlightFilterTab(context, 1);
                return;
            case 3:
                int i5 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // The spot sheet is hidden only when it is currently showing; otherwise hideSheet
                // is not called.
                if (mapViewFragment.sheetVisible) {
                    mapViewFragment.hideSheet();
                }
                MainScreenBinding mainScreenBinding = mapViewFragment.binding;
                // Every binding read in this branch repeats the null check. A null binding at any
                // step throws UninitializedPropertyAccessException naming binding, and the steps
                // already done stay in effect.
                if (mainScreenBinding != null) {
                    // The add-spot panel is made visible at alpha 0.
                    mainScreenBinding.addSpotCl.setAlpha(0.0f);
                    MainScreenBinding mainScreenBinding2 = mapViewFragment.binding;
                    if (mainScreenBinding2 != null) {
                        mainScreenBinding2.addSpotCl.setVisibility(View.VISIBLE);
                        MainScreenBinding mainScreenBinding3 = mapViewFragment.binding;
                        if (mainScreenBinding3 != null) {
                            // The result grid and caption are hidden while the title is shown.
                            mainScreenBinding3.recyclerGrid.setVisibility(View.GONE);
                            MainScreenBinding mainScreenBinding4 = mapViewFragment.binding;
                            if (mainScreenBinding4 != null) {
                                mainScreenBinding4.textCaption.setVisibility(View.GONE);
                                MainScreenBinding mainScreenBinding5 = mapViewFragment.binding;
                                if (mainScreenBinding5 != null) {
                                    mainScreenBinding5.textTitle.setVisibility(View.VISIBLE);
                                    MainScreenBinding mainScreenBinding6 = mapViewFragment.binding;
                                    if (mainScreenBinding6 != null) {
                                        SearchView searchView = mainScreenBinding6.searchQuery;
                                        // The inner text field is found through the AppCompat id
                                        // search_src_text so its text can be cleared directly.
                                        // After clearing, length() is 0, so the cursor is placed
                                        // at position 0.
                                        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                                        searchAutoComplete.setText("");
                                        searchAutoComplete.setSelection(searchAutoComplete.length());
                                        // The online-search flag is reloaded from the private
                                        // preferences file each time the panel opens, defaulting
                                        // to true when the key is missing.
                                        SharedPreferences sharedPreferences = context.getSharedPreferences("myFile", Context.MODE_PRIVATE);
                                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                                        Boolean bool = Boolean.TRUE;
                                        Object obj;
                                        // The chain picks the getter that matches the default's
                                        // type. Because the default is a Boolean, getBoolean is
                                        // the branch taken and the exception is not reached.
                                        if ((Object) bool instanceof Integer) {
                                            obj = Integer.valueOf(sharedPreferences.getInt("isOnlineSearchMode", ((Number) (Object) bool).intValue()));
                                        } else if ((Object) bool instanceof String) {
                                            obj = sharedPreferences.getString("isOnlineSearchMode", (String) (Object) bool);
                                        } else if (bool instanceof Boolean) {
                                            obj = Boolean.valueOf(sharedPreferences.getBoolean("isOnlineSearchMode", bool.booleanValue()));
                                        } else {
                                            throw new IllegalArgumentException("Type de valeur par défaut non pris en charge");
                                        }
                                        // applyOnlineMode runs right after the flag is stored, so
                                        // the UI matches the value just read.
                                        mapViewFragment.onlineSearchMode = (Boolean) obj;
                                        mapViewFragment.applyOnlineMode(context);
                                        MainScreenBinding mainScreenBinding7 = mapViewFragment.binding;
                                        if (mainScreenBinding7 != null) {
                                            // Listeners are installed again each time the panel
                                            // opens, replacing earlier ones on the same views.
                                            // cardTenth gets MapActionListener id 4, and
                                            // cardTwelfth gets this class with id 4, which
                                            // switches online search on.
                                            MapActionListener actionListener = new MapActionListener(mapViewFragment, context, 4);
                                            mainScreenBinding7.cardTenth.setOnClickListener(actionListener);
                                            MainScreenBinding mainScreenBinding8 = mapViewFragment.binding;
                                            if (mainScreenBinding8 != null) {
                                                MapModeClickListener clickListener = new MapModeClickListener(mapViewFragment, context, 4);
                                                mainScreenBinding8.cardTwelfth.setOnClickListener(clickListener);
                                                MainScreenBinding mainScreenBinding9 = mapViewFragment.binding;
                                                if (mainScreenBinding9 != null) {
                                                    // cardTwentySecond gets MapToggleClickListener id 1,
                                                    // which moves the map to the user's location.
                                                    MapToggleClickListener toggleListener = new MapToggleClickListener(mapViewFragment, 1);
                                                    mainScreenBinding9.cardTwentySecond.setOnClickListener(toggleListener);
                                                    MainScreenBinding mainScreenBinding10 = mapViewFragment.binding;
                                                    if (mainScreenBinding10 != null) {
                                                        MapActionListener actionListener2 = new MapActionListener(mapViewFragment, context, 5);
                                                        mainScreenBinding10.cardHeader.setOnClickListener(actionListener2);
                                                        // Focus changes of the search box and its query text
                                                        // are sent to the fragment through these two
                                                        // listeners.
                                                        MapFocusListener focusListener = new MapFocusListener(mapViewFragment);
                                                        MainScreenBinding mainScreenBinding11 = mapViewFragment.binding;
                                                        if (mainScreenBinding11 != null) {
                                                            mainScreenBinding11.searchQuery.setOnQueryTextFocusChangeListener(focusListener);
                                                            MainScreenBinding mainScreenBinding12 = mapViewFragment.binding;
                                                            if (mainScreenBinding12 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            SearchQueryListener queryListener = new SearchQueryListener(mapViewFragment);
                                                            mainScreenBinding12.searchQuery.setOnQueryTextListener(queryListener);
                                                            MainScreenBinding mainScreenBinding13 = mapViewFragment.binding;
                                                            if (mainScreenBinding13 != null) {
                                                                LinearLayout linearDetails = mainScreenBinding13.linearDetails;
                                                                CardView userLocationCv = mainScreenBinding13.userLocationCv;
                                                                // Each view passed to animateViews is checked for
                                                                // null first.
                                                                Intrinsics.checkNotNullExpressionValue(userLocationCv, "userLocationCv");
                                                                MainScreenBinding mainScreenBinding14 = mapViewFragment.binding;
                                                                if (mainScreenBinding14 != null) {
                                                                    CardView zoomInCv = mainScreenBinding14.zoomInCv;
                                                                    Intrinsics.checkNotNullExpressionValue(zoomInCv, "zoomInCv");
                                                                    MainScreenBinding mainScreenBinding15 = mapViewFragment.binding;
                                                                    if (mainScreenBinding15 != null) {
                                                                        CardView zoomOutCv = mainScreenBinding15.zoomOutCv;
                                                                        Intrinsics.checkNotNullExpressionValue(zoomOutCv, "zoomOutCv");
                                                                        MainScreenBinding mainScreenBinding16 = mapViewFragment.binding;
                                                                        if (mainScreenBinding16 != null) {
                                                                            ConstraintLayout addSpotCl = mainScreenBinding16.addSpotCl;
                                                                            Intrinsics.checkNotNullExpressionValue(addSpotCl, "addSpotCl");
                                                                            // Animates the details list, the user-location and
                                                                            // zoom cards and the add-spot panel in one call,
                                                                            // using the fixed float values shown and
                                                                            // NoOpLambda.instance as the final argument.
                                                                            BottomSheetAnimator.animateViews(10.0f, -100.0f, linearDetails, userLocationCv, zoomInCv, zoomOutCv, addSpotCl, 0.0f, 1.0f, context, NoOpLambda.instance);
                                                                            return;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Turns online search on only when it is off. When it is already on, the click returns
            // without calling applyOnlineMode again.
            default:
                int i6 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                if (!mapViewFragment.onlineSearchMode) {
                    mapViewFragment.onlineSearchMode = true;
                    mapViewFragment.applyOnlineMode(context);
                    return;
                }
                return;
        }
    }
}
