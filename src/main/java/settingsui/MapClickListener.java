/*
 * Forwards a click on a map row to the owning adapter's MapSelectionListener, passing the online
 * and offline ids that were fixed when the row was bound.
 */
package settingsui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MapClickListener implements View.OnClickListener {
    public final MapAdapter owner;
    public final String onlineId;
    public final String offlineId;

    public MapClickListener(MapAdapter self, String onlineId, String offlineId) {
        owner = self;
        this.onlineId = onlineId;
        this.offlineId = offlineId;
    }

    @Override
    public final void onClick(View view) {
        MapAdapter self = owner;
        Intrinsics.checkNotNullParameter(self, "this$0");
        self.listener.onMapSelected(onlineId, offlineId);
    }
}
