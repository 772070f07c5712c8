package app.map.ui;

import android.content.Context;
import android.view.View;

import com.bralato.ikuzo.model.IkPlace;

import kotlin.jvm.internal.Intrinsics;
import mapapi.LocationState;

/**
 * One listener class for two buttons of the sheet. Mode 0 is wired to cancel, and any other mode
 * to zoom-out, as set up in AddSpotBottomSheet.Q.
 */
public final class AddSpotClickListener implements View.OnClickListener {

    public final int mode;
    public final AddSpotBottomSheet owner;

    public AddSpotClickListener(AddSpotBottomSheet owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AddSpotBottomSheet sheet = owner;

        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                sheet.g0();
                break;
            }

            default: {
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                // googleMap stays null until onMapReady runs. Until then, only a message is passed
                // on, and only when a context is available.
                LocationState googleMap = sheet.googleMap;
                if (googleMap != null) {
                    IkPlace place = sheet.place;

                    Double lat = place.getGps().getLat();
                    Double lng = place.getGps().getLng();

                    // Passing false makes moveMapCamera multiply the zoom by 0.75. The camera also
                    // re-centres on the place's coordinates.
                    sheet.moveMapCamera(googleMap, lat, lng, false);
                }

                else {
                    Context context = sheet.q();
                    if (context != null) {
                        androidx.activity.y.D(context, "Map not initialized");
                    }
                }

                break;
            }
        }
    }
}
