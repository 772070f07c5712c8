/*
 * Shows place search results in a RecyclerView, one row per IkPlace with its title and
 * description. onCreateViewHolder inflates search_item, and PlaceViewHolder looks up its three
 * views once per row. onBindViewHolder fills those views and attaches a SpotItemClickListener
 * built from this adapter, the place and id 1 to the row container.
 */
package app.map.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralato.ikuzo.R;
import com.bralato.ikuzo.model.IkPlace;

import java.util.List;

import app.listing.SpotItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceSearchAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference as passed in. Edits to the list show only after the adapter is notified.
     */
    public final List<IkPlace> places;
    /**
     * Receives the chosen place; kept here so row click listeners can reach it through the
     * adapter.
     */
    public final PlaceSelectListener listener;

    public PlaceSearchAdapter(List<IkPlace> resultsList, PlaceSelectListener searchResultListener) {
        Intrinsics.checkNotNullParameter(resultsList, "resultsList");
        Intrinsics.checkNotNullParameter(searchResultListener, "searchResultListener");
        this.places = resultsList;
        this.listener = searchResultListener;
    }

    @Override
    public int getItemCount() {
        return this.places.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaceViewHolder placeViewHolder = (PlaceViewHolder) holder;
        IkPlace place = this.places.get(position);
        String title = place.getTitle();
        placeViewHolder.titleView.setText(title);
        String description = place.getDescription();
        placeViewHolder.descriptionView.setText(description);

        // A new listener is attached on each bind, so a recycled row points at the place it now
        // shows rather than the one it showed before.
        SpotItemClickListener clickListener = new SpotItemClickListener(this, place, 1);
        placeViewHolder.container.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new PlaceViewHolder(view);
    }

    public static final class PlaceViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final TextView titleView;
        public final TextView descriptionView;

        /**
         * Each lookup is null-checked, so a search_item layout missing one of these ids fails when
         * the holder is created rather than at bind time.
         */
        public PlaceViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.search_ll);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.container = (LinearLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.place_title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.titleView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.place_description);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.descriptionView = (TextView) findViewById3;
        }
    }
}
