/*
 * Lists filter chips for one category in a RecyclerView: whichever of the status, type and season
 * maps is first non-null and non-empty supplies the items, in that priority. Each bind pulls the
 * item at the position from that map's values, records its label, color or icon, identifier and
 * category in adapter fields, then styles the row from those fields and from whether the view
 * model's filters contain the identifier. Tapping a row goes through FilterClickListener, which
 * rebinds the row and reports the category and identifier to the delegate.
 */
package app.map.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.data.MapViewModel;

import com.bralato.ikuzo.R;
import com.bralato.ikuzo.model.IkSeason;
import com.bralato.ikuzo.model.IkStatus;
import com.bralato.ikuzo.model.IkType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Candidate filter maps; only the first non-empty one is shown, so passing a status map hides
     * any types or seasons given as well.
     */
    public final HashMap<String, IkStatus> statuses;

    public final HashMap<String, IkType> types;

    public final HashMap<String, IkSeason> seasons;

    /**
     * Receives the category and identifier of tapped rows through FilterClickListener.
     */
    public final FilterDelegate delegate;

    /**
     * Source of the active filter sets that isFiltered reads on every bind.
     */
    public final MapViewModel mapService;

    public final Context context;

    /**
     * Scratch values from the most recent bind; each call to onBindViewHolder overwrites them
     * before styling its row, so they hold no per-row state between binds.
     */
    public String label;

    public Integer colorRes;

    public Integer iconRes;

    public String identifier;

    /**
     * Starts as Status and is replaced with the category of the map actually bound.
     */
    public FilterType filterType;

    public FilterAdapter(HashMap<String, IkStatus> statuses, HashMap<String, IkType> types, HashMap<String, IkSeason> seasons, FilterDelegate delegate, MapViewModel mapService, Context context) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.statuses = statuses;
        this.types = types;
        this.seasons = seasons;
        this.delegate = delegate;
        this.mapService = mapService;
        this.context = context;
        this.label = "";
        this.identifier = "";
        this.filterType = FilterType.Status;
    }

    /**
     * Treats a null map and an empty map alike, so an absent category is skipped in the priority
     * chain.
     */
    boolean isValid(HashMap map) {
        if (map == null || map.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Counts the chosen map's values; for example, empty statuses and three types give 3, and
     * three null or empty maps give 0.
     */
    @Override
    public final int getItemCount() {
        if (isValid(this.statuses)) {
            return this.statuses.values().size();
        }
        if (isValid(this.types)) {
            return this.types.values().size();
        }
        return isValid(this.seasons) ? this.seasons.values().size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        var itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.filter_item, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        return new FilterViewHolder(itemView);
    }

    /**
     * Resolves row data by turning the map's values into a list and taking index i with getOrNull,
     * so an out-of-range index gives an empty label and identifier and null resources; HashMap
     * iteration order decides which entry lands at each position.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FilterAdapter.FilterViewHolder viewHolder = (FilterAdapter.FilterViewHolder)holder;
        String value;
        if (isValid(this.statuses)) {
            Collection<IkStatus> statusValues = this.statuses.values();
            Intrinsics.checkNotNullExpressionValue(statusValues, "<get-values>(...)");
            IkStatus filterStatus = (IkStatus) CollectionsKt.getOrNull(CollectionsKt.toList(statusValues), i);
            value = filterStatus != null ? filterStatus.getName() : null;
            this.label = value != null ? value : "";
            statusValues = this.statuses.values();
            Intrinsics.checkNotNullExpressionValue(statusValues, "<get-values>(...)");
            filterStatus = (IkStatus) CollectionsKt.getOrNull(CollectionsKt.toList(statusValues), i);
            this.colorRes = filterStatus != null ? Integer.valueOf(filterStatus.getColor()) : null;
            // Statuses carry a color but no icon, so the icon is cleared to keep the previous
            // bind's icon out of this row.
            this.iconRes = null;
            statusValues = this.statuses.values();
            Intrinsics.checkNotNullExpressionValue(statusValues, "<get-values>(...)");
            filterStatus = (IkStatus) CollectionsKt.getOrNull(CollectionsKt.toList(statusValues), i);
            value = filterStatus != null ? filterStatus.getIdentifier() : null;
            this.identifier = value != null ? value : "";
            this.filterType = FilterType.Status;
        } else if (isValid(this.types)) {
            Collection<IkType> typeValues = this.types.values();
            Intrinsics.checkNotNullExpressionValue(typeValues, "<get-values>(...)");
            IkType filterType = (IkType) CollectionsKt.getOrNull(CollectionsKt.toList(typeValues), i);
            value = filterType != null ? filterType.getName() : null;
            this.label = value != null ? value : "";
            typeValues = this.types.values();
            Intrinsics.checkNotNullExpressionValue(typeValues, "<get-values>(...)");
            filterType = (IkType) CollectionsKt.getOrNull(CollectionsKt.toList(typeValues), i);
            this.iconRes = filterType != null ? Integer.valueOf(filterType.getIcon()) : null;
            // Types and seasons carry an icon but no color, so colorRes is cleared for the same
            // reason.
            this.colorRes = null;
            typeValues = this.types.values();
            Intrinsics.checkNotNullExpressionValue(typeValues, "<get-values>(...)");
            filterType = (IkType) CollectionsKt.getOrNull(CollectionsKt.toList(typeValues), i);
            value = filterType != null ? filterType.getIdentifier() : null;
            this.identifier = value != null ? value : "";
            this.filterType = FilterType.Type;
        } else if (isValid(this.seasons)) {
            Collection<IkSeason> seasonValues = this.seasons.values();
            Intrinsics.checkNotNullExpressionValue(seasonValues, "<get-values>(...)");
            IkSeason season = (IkSeason) CollectionsKt.getOrNull(CollectionsKt.toList(seasonValues), i);
            value = season != null ? season.getName() : null;
            this.label = value != null ? value : "";
            seasonValues = this.seasons.values();
            Intrinsics.checkNotNullExpressionValue(seasonValues, "<get-values>(...)");
            season = (IkSeason) CollectionsKt.getOrNull(CollectionsKt.toList(seasonValues), i);
            this.iconRes = season != null ? Integer.valueOf(season.getIcon()) : null;
            this.colorRes = null;
            seasonValues = this.seasons.values();
            Intrinsics.checkNotNullExpressionValue(seasonValues, "<get-values>(...)");
            season = (IkSeason) CollectionsKt.getOrNull(CollectionsKt.toList(seasonValues), i);
            value = season != null ? season.getIdentifier() : null;
            this.identifier = value != null ? value : "";
            this.filterType = FilterType.Season;
        }

        // The listener captures the position, category and identifier now, since the adapter
        // fields change on the next bind.
        FilterClickListener clickListener = new FilterClickListener(this, i, this.filterType, this.identifier);
        viewHolder.mainCard.setOnClickListener(clickListener);
        GradientDrawable drawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE, rounded here with a 40 px corner radius.
        drawable.setShape(0);
        drawable.setCornerRadius(40.0f);
        drawable.setColor(this.context.getColor(R.color.grey_filter_background));
        // A selected row gets a 5 px border in the item's color, or in black when it has none; an
        // unselected row gets width 0 and so no visible border.
        int strokeWidth = this.isFiltered(this.identifier) ? 5 : 0;
        int strokeColor;
        if (this.colorRes != null) {
            strokeColor = this.colorRes.intValue();
        } else {
            strokeColor = R.color.black;
        }

        drawable.setStroke(strokeWidth, ColorStateList.valueOf(this.context.getColor(strokeColor)));
        viewHolder.mainCard.setBackground(drawable);
        String text = this.label;

        // Capitalize the first letter of the label
        if (text.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char startChar = text.charAt(0);
            String first;
            // Only a lowercase first character is titlecased with the default locale; for example
            // "summer" shows as "Summer" while "Dry" stays as it is.
            if (Character.isLowerCase(startChar)) {
                Locale defaultLocale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault(...)");
                first = CharsKt.titlecase(startChar, defaultLocale);
            } else {
                first = String.valueOf(startChar);
            }

            String rest = text.substring(1);
            Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
            text = builder.append(first).append(rest).toString();
        }

        viewHolder.nameView.setText(text);
        // The color dot is made visible here and then set again below, where a null colorRes hides
        // it.
        if (this.colorRes != null) {
            viewHolder.colorCard.setCardBackgroundColor(this.context.getColor(this.colorRes.intValue()));
            viewHolder.colorCard.setVisibility(View.VISIBLE);
        }

        // A null iconRes leaves the old drawable in place, but in that case the view is hidden
        // below.
        if (this.iconRes != null) {
            viewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(this.context, this.iconRes.intValue()));
        }

        viewHolder.colorCard.setVisibility(this.colorRes != null ? View.VISIBLE : View.GONE);
        viewHolder.iconView.setVisibility(this.iconRes == null ? View.GONE : View.VISIBLE);
        TextView textView = viewHolder.nameView;
        int color;
        // Selected rows draw their label in the item color or black; unselected rows use the grey
        // filter text color.
        if (this.isFiltered(this.identifier)) {
            int colorId;
            if (this.colorRes != null) {
                colorId = this.colorRes.intValue();
            } else {
                colorId = R.color.black;
            }
            color = this.context.getColor(colorId);
        } else {
            color = this.context.getColor(R.color.grey_filter_text);
        }

        textView.setTextColor(color);
    }

    /**
     * True when the identifier appears in any of the status, type or season filter sets, whichever
     * category this adapter shows.
     */
    public final boolean isFiltered(String identifier) {
        return this.mapService.filters.getStatusFilters().contains(identifier) || this.mapService.filters.getTypeFilters().contains(identifier) || this.mapService.filters.getSeasonFilters().contains(identifier);
    }

    /**
     * Caches the four views of filter_item, looked up once per inflated row.
     */
    public static final class FilterViewHolder extends RecyclerView.ViewHolder {

        public final CardView mainCard;

        public final CardView colorCard;

        public final ImageView iconView;

        public final TextView nameView;

        public FilterViewHolder(View layout) {
            super(layout);
            View mainCardView = layout.findViewById(R.id.main_cv);
            Intrinsics.checkNotNullExpressionValue(mainCardView, "findViewById(...)");
            this.mainCard = (CardView)mainCardView;
            View colorCardView = layout.findViewById(R.id.color_cv);
            Intrinsics.checkNotNullExpressionValue(colorCardView, "findViewById(...)");
            this.colorCard = (CardView)colorCardView;
            View iconImageView = layout.findViewById(R.id.icon_iv);
            Intrinsics.checkNotNullExpressionValue(iconImageView, "findViewById(...)");
            this.iconView = (ImageView)iconImageView;
            View nameTextView = layout.findViewById(R.id.name_tv);
            Intrinsics.checkNotNullExpressionValue(nameTextView, "findViewById(...)");
            this.nameView = (TextView)nameTextView;
        }
    }
}
