/*
 * Filters the list fragment's spots as the search text changes. Every change rebuilds the match
 * list from allSpots, stores it as the displayed spots and re-sorts it. Submitting is left to
 * SearchView's default handling.
 */
package app.listing;

import androidx.appcompat.widget.SearchView;

import com.bralato.ikuzo.list.ListViewFragment;
import com.bralato.ikuzo.model.IkSpot;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Locale;

public final class SpotSearchListener implements SearchView.OnQueryTextListener {
    public final ListViewFragment listFragment;

    public SpotSearchListener(ListViewFragment fragment) {
        this.listFragment = fragment;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false lets SearchView perform its default submit action; filtering has already
        // happened on each change.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        if (str == null) {
            // An empty query matches every spot, since every string contains the empty string, so
            // clearing the search restores the full list.
            str = "";
        }
        ListViewFragment fragment = this.listFragment;
        // Lowercased with Locale.ROOT, the same locale used for titles and descriptions, so "Park"
        // matches a title "Central Park".
        String query = str.toLowerCase(Locale.ROOT);
        Iterable<IkSpot> allSpots = fragment.allSpots;
        if (allSpots == null) {
            Intrinsics.throwUninitializedPropertyAccessException("allSpots");
            throw null;
        }
        // Keeps spots whose title or description contains the query, ignoring case
        ArrayList<IkSpot> matches = new ArrayList<>();
        for (IkSpot spot : allSpots) {
            boolean found = StringsKt.contains(spot.getTitle().toLowerCase(Locale.ROOT), query, false);
            if (!found) {
                // A null description simply counts as no match on that field.
                String description = spot.getDescription();
                found = description != null
                        && StringsKt.contains(description.toLowerCase(Locale.ROOT), query, false);
            }
            if (found) {
                matches.add(spot);
            }
        }
        // The matches become the displayed spots, and applySort orders them by the chosen sort
        // before handing them to the adapter.
        fragment.setDisplayedSpots(matches);
        SpotAdapter adapter = fragment.spotAdapter;
        // Throws before sorting if the fragment's adapter has not been initialized yet.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spotAdapter");
            throw null;
        }
        fragment.applySort();
        return true;
    }
}
