/*
 * Click handler for a map row that forwards its stored spot and map ids to the adapter's
 * MapSelectionListener; MapSheetAdapter sets exactly one of the two.
 */
package app.map.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MapItemClickListener implements View.OnClickListener {

    public final MapSheetAdapter owner;

    public final String spotId;

    public final String mapId;

    public MapItemClickListener(MapSheetAdapter mapSheetAdapter, String spotId, String mapId) {
        this.owner = mapSheetAdapter;
        this.spotId = spotId;
        this.mapId = mapId;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        this.owner.listener.onMapSelected(this.spotId, this.mapId);
    }
}
