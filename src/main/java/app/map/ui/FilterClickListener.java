/*
 * Click handler for one filter row: it asks the adapter to redraw that row so its selected styling
 * is worked out again, then passes the category and identifier captured at bind time to the
 * adapter's delegate.
 */
package app.map.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FilterClickListener implements View.OnClickListener {

    public final FilterAdapter owner;

    public final int position;

    public final FilterType fetchedFilterType;

    public final String fetchedIdentifier;

    public FilterClickListener(FilterAdapter filterAdapter, int i, FilterType filterType, String fetchedIdentifier) {
        this.owner = filterAdapter;
        this.position = i;
        this.fetchedFilterType = filterType;
        this.fetchedIdentifier = fetchedIdentifier;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.fetchedFilterType, "$fetchedFilterType");
        Intrinsics.checkNotNullParameter(this.fetchedIdentifier, "$fetchedIdentifier");
        // Uses the position stored at bind time, not the holder's current one.
        this.owner.notifyItemChanged(this.position);
        owner.delegate.onStatusChanged(this.fetchedFilterType, this.fetchedIdentifier);
    }
}
