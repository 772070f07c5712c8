package app.map.ui;

import android.view.View;

import androidx.activity.y;
import androidx.appcompat.widget.SearchView;

import app.coroutines.CoroutineLauncher;
import app.binding.MainScreenBinding;
import app.maps.LocationState;

import com.bralato.ikuzo.map.MapViewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryListener implements SearchView.m {
    public final MapViewFragment fragment;

    public SearchQueryListener(MapViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b() {

    }

    @Override
    public final void a(String query) {
        // A null query is handled exactly like an empty one.
        if (query == null) {
            query = "";
        }
        LocationState locationState = fragment.googleMap;
        // Without a map, queries are ignored and visibility is left as it was.
        if (locationState != null) {
            // An empty query shows the title and hides the results grid. A non-empty one does the
            // reverse and starts a search around the current map state.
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
                fragment.searchCleared = false;
                MainScreenBinding binding3 = fragment.binding;
                if (binding3 != null) {
                    binding3.textTitle.setVisibility(View.GONE);
                    MainScreenBinding binding4 = fragment.binding;
                    if (binding4 != null) {
                        binding4.recyclerGrid.setVisibility(View.VISIBLE);
                        // The grid is made visible before the search is launched, so results land
                        // in a shown list.
                        CoroutineLauncher.launch(y.o(fragment), null, new SearchResultsAction(fragment, query, locationState, null), 3);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
            }
        }
    }
}
