/*
 * Drives the map screen's search as the query text changes. An empty query shows the title and
 * hides the results grid. Any other text hides the title, shows the grid and launches a search
 * coroutine with the current map. Nothing happens while the fragment has no map.
 */
package app.map.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.appcompat.widget.SearchView;

import app.binding.MainScreenBinding;

import com.bralato.ikuzo.map.MapViewFragment;
import com.google.android.gms.maps.GoogleMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MapViewFragment fragment;

    public SearchQueryListener(MapViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // False leaves submit handling to the SearchView's default action.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        // A null query is treated as empty.
        if (query == null) {
            query = "";
        }
        GoogleMap locationState = fragment.googleMap;
        if (locationState != null) {
            if (query.length() == 0) {
                fragment.searchCleared = true;
                MainScreenBinding binding = fragment.binding;
                if (binding != null) {
                    binding.textTitle.setVisibility(View.VISIBLE);
                    MainScreenBinding binding2 = fragment.binding;
                    if (binding2 != null) {
                        binding2.recyclerGrid.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
            } else {
                // searchCleared records whether the latest change left the query empty: true
                // above, false here.
                fragment.searchCleared = false;
                MainScreenBinding binding3 = fragment.binding;
                if (binding3 != null) {
                    binding3.textTitle.setVisibility(View.GONE);
                    MainScreenBinding binding4 = fragment.binding;
                    if (binding4 != null) {
                        binding4.recyclerGrid.setVisibility(View.VISIBLE);
                        // Copied to an effectively final local so the lambda can capture it, since
                        // query itself is reassigned above.
                        String text = query;
                        // Each non-empty change starts its own search coroutine in the fragment's
                        // lifecycle scope.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> SearchResultsActionKt.searchResultsAction(fragment, text, locationState, c));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
            }
        }
        // Returning false lets the SearchView carry on with its default handling of the change.
        return false;
    }
}
