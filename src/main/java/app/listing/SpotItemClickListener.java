/*
 * Row click handler that forwards a tapped item to the callback of the adapter that created it. A
 * spot goes to the SpotAdapter delegate's onSpotClick, and a place goes to the PlaceSearchAdapter
 * listener's onPlaceSelected.
 */
package app.listing;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.map.ui.PlaceSearchAdapter;
import com.bralato.ikuzo.model.IkPlace;
import com.bralato.ikuzo.model.IkSpot;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves two adapters. Action 0 requires a SpotAdapter with an IkSpot, and
 * any other action a PlaceSearchAdapter with an IkPlace. A mismatched pair only fails with
 * ClassCastException on the first click.
 */
public final class SpotItemClickListener implements View.OnClickListener {
    /**
     * 0 takes the spot path; every other value takes the place path.
     */
    public final int action;
    public final RecyclerView.Adapter<?> owner;
    /**
     * Held as Parcelable so either an IkSpot or an IkPlace fits; the cast to the concrete type
     * happens in onClick.
     */
    public final Parcelable item;

    public SpotItemClickListener(RecyclerView.Adapter<?> owner, Parcelable item, int n) {
        this.action = n;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        Parcelable parcelable = this.item;
        RecyclerView.Adapter<?> adapter = this.owner;
        switch (n) {
            case 0: {
                SpotAdapter spotAdapter = (SpotAdapter) adapter;
                IkSpot spot = (IkSpot) parcelable;
                // Both checks throw if the adapter or the item is null, before the callback runs.
                Intrinsics.checkNotNullParameter(spotAdapter, "this$0");
                Intrinsics.checkNotNullParameter(spot, "$spot");
                spotAdapter.getDelegate().onSpotClick(spot);
                return;
            }
            default: {
                // The adapter's listener field is read at click time, so it must be set by then.
                PlaceSearchAdapter placeAdapter = (PlaceSearchAdapter) adapter;
                IkPlace place = (IkPlace) parcelable;
                Intrinsics.checkNotNullParameter(placeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(place, "$place");
                placeAdapter.listener.onPlaceSelected(place);
                return;
            }
        }
    }
}
