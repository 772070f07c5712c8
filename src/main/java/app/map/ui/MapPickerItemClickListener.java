/*
 * Handles a tap in the copy-to-map dialog. It turns the tapped position into a target map id,
 * marks the map as loading, starts copying the spot in the fragment's lifecycle scope and closes
 * the dialog.
 */
package app.map.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.bralato.ikuzo.map.MapViewFragment;
import com.bralato.ikuzo.model.IkMap;
import com.bralato.ikuzo.model.IkSpot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MapPickerItemClickListener implements AdapterView.OnItemClickListener {
    public final MapViewFragment fragment;
    public final IkSpot spot;
    public final Dialog dialog;

    public MapPickerItemClickListener(MapViewFragment fragment, IkSpot spot, Dialog dialog) {
        this.fragment = fragment;
        this.spot = spot;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int unused = MapViewFragment.tag;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(spot, "$spot");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Iterable iterable = fragment.mapService.maps;
        Collection arrayList = new ArrayList();
        // Rebuilds the same list, with the current map left out, that the dialog's titles came
        // from. The position only matches if the maps and current map id are unchanged since the
        // dialog opened.
        for (Object next : iterable)
                if (!Intrinsics.areEqual(((IkMap) next).get_id(), fragment.mapService.currentMapId))
                        arrayList.add(next);
        String ndx = ((IkMap) ((List) arrayList).get(position)).get_id();
        fragment.setMapLoading(true, false);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> CopySpotActionKt.copySpotAction(spot, fragment, ndx,
            c));
        // The dialog closes right after the copy is launched, not when it finishes.
        dialog.dismiss();
    }
}
