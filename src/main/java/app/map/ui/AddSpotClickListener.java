/*
 * Handles clicks for two AddSpotBottomSheet buttons, with the mode chosen at construction. Mode 0
 * dismisses the sheet. Any other mode zooms the map out, centred on the sheet's place. If the map
 * is not ready yet, it shows a toast instead.
 */
package app.map.ui;

import android.content.Context;
import android.view.View;

import com.bralato.ikuzo.model.IkPlace;

import app.data.MessagesKt;

import com.google.android.gms.maps.GoogleMap;

import kotlin.jvm.internal.Intrinsics;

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
                sheet.dismiss();
                break;
            }

            default: {
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                GoogleMap googleMap = sheet.googleMap;
                if (googleMap != null) {
                    IkPlace place = sheet.place;

                    Double lat = place.getGps().getLat();
                    Double lng = place.getGps().getLng();

                    // Passing false selects the 0.75 zoom factor, that is, zooming out.
                    sheet.moveMapCamera(googleMap, lat, lng, false);
                }

                else {
                    // The context is null once the fragment is detached; then nothing is shown.
                    Context context = sheet.getContext();
                    if (context != null) {
                        MessagesKt.toast(context, "Map not initialized");
                    }
                }

                break;
            }
        }
    }
}
