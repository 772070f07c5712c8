/*
 * Lists maps as selectable rows in a RecyclerView and marks the one whose id equals currentMapId
 * with purple text and a visible background view. Each row gets a MapItemClickListener that
 * reports the map's id to the listener, passed either as spotId or as mapId depending on
 * isEditing.
 */
package app.map.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralato.ikuzo.R;
import com.bralato.ikuzo.model.IkMap;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import settingsui.MapSelectionListener;

public final class MapSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as given; the item count and each bind read it directly.
     */
    public final List<IkMap> maps;

    public final String currentMapId;

    /**
     * Decides which argument of onMapSelected carries the map id, for every row.
     */
    public final boolean isEditing;

    public final MapSelectionListener listener;

    public final Context context;

    /**
     * The list, current id and listener are checked for null at once; context is not, yet every
     * bind calls getColor on it.
     */
    public MapSheetAdapter(List<IkMap> mapsList, String currentMapId, boolean isEditing, MapSelectionListener mapSelectionListener, Context context) {
        Intrinsics.checkNotNullParameter(mapsList, "mapsList");
        Intrinsics.checkNotNullParameter(currentMapId, "currentMapId");
        Intrinsics.checkNotNullParameter(mapSelectionListener, "listener");
        this.maps = mapsList;
        this.currentMapId = currentMapId;
        this.isEditing = isEditing;
        this.listener = mapSelectionListener;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.maps.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.map_sheet_item, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        return new MapSheetAdapter.MapViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MapSheetAdapter.MapViewHolder viewHolder = (MapSheetAdapter.MapViewHolder) holder;
        IkMap map = this.maps.get(i);
        // Exactly one of the two is set: with isEditing true the id goes out as spotId and mapId
        // is null, and with false it is the reverse.
        String spotId = this.isEditing ? map.get_id() : null;
        String mapId = this.isEditing ? null : map.get_id();

        viewHolder.nameView.setText(map.getTitle());

        int color;
        // The comparison is null-safe; for example, with currentMapId "m1" the row for map "m1"
        // gets purple text and every other row gets white.
        if (Intrinsics.areEqual(this.currentMapId, map.get_id())) {
            color = this.context.getColor(R.color.purple);
        } else {
            color = this.context.getColor(R.color.white);
        }

        viewHolder.nameView.setTextColor(color);
        int visibility;
        // The background view shows only for the current map and is GONE on other rows, so a
        // recycled row loses a stale highlight.
        if (Intrinsics.areEqual(this.currentMapId, map.get_id())) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        viewHolder.backgroundView.setVisibility(visibility);
        // A new listener is set on each bind, replacing the one from the row's previous item.
        MapItemClickListener clickListener = new MapItemClickListener(this, spotId, mapId);
        viewHolder.rootLayout.setOnClickListener((View.OnClickListener) clickListener);
    }

    /**
     * Looks up the root layout, background view and name text once per inflated map_sheet_item.
     */
    public static final class MapViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout rootLayout;

        public final View backgroundView;

        public final TextView nameView;

        public MapViewHolder(View layout) {
            super(layout);
            View rootLayoutViewContainer = layout.findViewById(R.id.main_cl);
            Intrinsics.checkNotNullExpressionValue(rootLayoutViewContainer, "findViewById(...)");
            ConstraintLayout rootLayoutView = (ConstraintLayout) rootLayoutViewContainer;
            this.rootLayout = rootLayoutView;
            View backgroundViewContainer = layout.findViewById(R.id.background_view);
            Intrinsics.checkNotNullExpressionValue(backgroundViewContainer, "findViewById(...)");
            this.backgroundView = backgroundViewContainer;
            View nameViewContainer = layout.findViewById(R.id.name_tv);
            Intrinsics.checkNotNullExpressionValue(nameViewContainer, "findViewById(...)");
            this.nameView = (TextView) nameViewContainer;
        }
    }
}
