/*
 * Maps a click to one of two fragment actions by actionId. Id 0 resets the filters and then hides
 * the spot sheet. Any other id moves the map to the user's location; MapModeClickListener installs
 * this with id 1 on cardTwentySecond.
 */
package app.map.ui;

import android.view.View;

import com.bralato.ikuzo.map.MapViewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MapToggleClickListener implements View.OnClickListener {
    public final int actionId;
    public final MapViewFragment fragment;

    public MapToggleClickListener(MapViewFragment fragment, int actionId) {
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
                mapViewFragment.resetFilters();
                mapViewFragment.hideSheet();
                return;
            default:
                int i3 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment, "this$0");
                mapViewFragment.moveToUserLocation();
                return;
        }
    }
}
