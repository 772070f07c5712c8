/*
 * Runs one of three spot-related actions by actionId on one MapViewFragment. Id 0 opens the side
 * drawer on its actions panel and refreshes the toolbar. Id 1 shows a MapsBottomSheet in the
 * fragment's child FragmentManager and then hides the spot sheet. Any other id opens a
 * ModifyBottomSheet for the currently selected spot.
 */
package app.map.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.bralato.ikuzo.map.MapViewFragment;
import com.bralato.ikuzo.model.IkSpot;

import app.binding.MainScreenBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SpotActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final MapViewFragment fragment;

    public SpotActionClickListener(MapViewFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        MapViewFragment mapViewFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment, "this$0");
                MainScreenBinding mainScreenBinding = mapViewFragment.binding;
                if (mainScreenBinding != null) {
                    // The drawer is opened before updateToolbar is called, and a null binding
                    // throws before either step.
                    mainScreenBinding.drawerMenu.openDrawer(mainScreenBinding.linearActions);
                    mapViewFragment.updateToolbar();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                int i3 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment, "this$0");
                MapsBottomSheet mapsBottomSheet = new MapsBottomSheet();
                FragmentManager p = mapViewFragment.getChildFragmentManager();
                Class<MapsBottomSheet> cls = MapsBottomSheet.class;
                // The canonical class name serves as the fragment tag for the shown sheet.
                mapsBottomSheet.show(p, cls.getCanonicalName());
                mapViewFragment.hideSheet();
                return;
            default:
                int i4 = MapViewFragment.CLASS_STATE;
                Intrinsics.checkNotNullParameter(mapViewFragment, "this$0");
                IkSpot ikSpot = mapViewFragment.selectedSpot;
                // No sheet opens when no spot is selected. Unlike action 1, this action does not
                // hide the spot sheet.
                if (ikSpot != null) {
                    new ModifyBottomSheet(ikSpot).show(mapViewFragment.getChildFragmentManager(), ModifyBottomSheet.class.getCanonicalName());
                    return;
                }
                return;
        }
    }
}
