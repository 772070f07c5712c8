/*
 * One listener class serves several buttons of the add-spot sheet. Each instance is built with a
 * fixed index and the sheet, and onClick chooses its action from the index alone. It reads
 * googleMap, place and listener from the sheet at click time rather than when the listener was
 * created.
 */
package clicks;

import android.content.Context;
import android.view.View;

import app.data.MessagesKt;
import app.map.ui.AddSpotBottomSheet;

import com.bralato.ikuzo.model.IkPlace;
import com.google.android.gms.maps.GoogleMap;

/**
 * The add-spot sheet's other two buttons: index 2 zooms in on the place, any other index adds the
 * place through the sheet's listener and closes the sheet.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final AddSpotBottomSheet sheet;

    public IndexedClickListener(int index, AddSpotBottomSheet sheet) {
        this.index = index;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 2: {
                GoogleMap googleMap = sheet.googleMap;
                if (googleMap != null) {
                    IkPlace place = sheet.place;
                    // The place and its GPS are dereferenced without a null check, so the sheet's
                    // place must carry coordinates before this button is tapped.
                    sheet.moveMapCamera(googleMap, place.getGps().getLat(), place.getGps().getLng(), true);
                } else {
                    // With no map yet, a toast is shown instead. getContext returns null once the
                    // sheet is detached, and then nothing is shown.
                    Context context = sheet.getContext();
                    if (context != null) {
                        MessagesKt.toast(context, "Map not initialized");
                    }
                }
                break;
            }
            default:
                // The listener receives the place before dismiss runs, so it is told while the
                // sheet is still showing.
                sheet.listener.onSpotAdded(sheet.place);
                sheet.dismiss();
                break;
        }
    }
}
