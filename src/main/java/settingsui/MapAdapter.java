/*
 * Lists maps by title in a RecyclerView and reports a tapped row to a MapSelectionListener. Each
 * bind attaches a MapClickListener that holds the map's id in one of two slots, online or offline.
 * The slot is chosen by the onlineMode flag, which is fixed when the adapter is built.
 */
package settingsui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralato.ikuzo.R;
import com.bralato.ikuzo.model.IkMap;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MapAdapter extends RecyclerView.Adapter {
    public final List<IkMap> maps;
    public final MapSelectionListener listener;
    public final boolean onlineMode;

    public MapAdapter(
            List<IkMap> mapsList,
            boolean onlineMode,
            MapSelectionListener listener
    ) {
        Intrinsics.checkNotNullParameter(mapsList, "mapsList");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.maps = mapsList;
        this.onlineMode = onlineMode;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.maps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MapViewHolder mapViewHolder = (MapViewHolder) holder;
        IkMap map = this.maps.get(position);
        // The id goes into only one slot: with onlineMode true, a map whose id is "a1" yields
        // ("a1", null), and with false it yields (null, "a1").
        String onlineId = onlineMode ? map.get_id() : null;
        String offlineId = !onlineMode ? map.get_id() : null;
        String name = map.getTitle();
        mapViewHolder.nameText.setText(name);
        // A fresh listener on each bind keeps the ids tied to the map now at this position after
        // the row is recycled.
        MapClickListener clickListener = new MapClickListener(this, onlineId, offlineId);
        mapViewHolder.mainLayout.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false for attachToRoot leaves attaching the row to RecyclerView; the parent only
        // supplies layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        return new MapViewHolder(itemView);
    }

    /**
     * Keeps the row's main_ll layout and name_tv text, looked up once per created row; the null
     * checks fail at once if the layout lacks either id.
     */
    public static final class MapViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout mainLayout;
        public final TextView nameText;

        public MapViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.main_ll);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.mainLayout = (LinearLayout) view;
            View view2 = itemView.findViewById(R.id.name_tv);
            Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
            this.nameText = (TextView) view2;
        }
    }
}
