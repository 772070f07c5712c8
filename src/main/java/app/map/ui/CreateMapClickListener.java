package app.map.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import app.data.CreateMapCoroutine;
import app.data.MapViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button handler that asks the map service to create a map named by the text in input.
 */
public final class CreateMapClickListener implements DialogInterface.OnClickListener {

    public final EditText input;

    public final MapsBottomSheet owner;

    public final Context context;

    public CreateMapClickListener(EditText editText, MapsBottomSheet mapsBottomSheet, Context context) {
        this.input = editText;
        this.owner = mapsBottomSheet;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i1) {
        String title = e6.m.v0(input.getText().toString()).toString();
        // An empty title does nothing, so no request is sent.
        if (title.length() > 0) {
            MapViewModel mapService = owner.mapService;
            // Reading mapService before it is set throws here instead of returning.
            if (mapService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapService");
                throw null;
            }
            MapsBottomSheet.SaveMapAction saveMapAction = new MapsBottomSheet.SaveMapAction(owner, context, dialogInterface);
            // The title goes in under "title", and that object goes under "map" in the payload.
            x4.r_2 mapData = new x4.r_2();
            mapData.c("title", title);

            x4.r_2 payload = new x4.r_2();
            payload.b("map", mapData);

            // The coroutine runs in the scope of mapService.lifecycleOwner and receives
            // SaveMapAction with this dialog.
            z2.a_2.B(androidx.activity.y.o(mapService.lifecycleOwner), null, new CreateMapCoroutine(mapService, payload, saveMapAction, context, null), 3);
        }
    }
}
