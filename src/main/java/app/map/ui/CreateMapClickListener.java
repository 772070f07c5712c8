/*
 * Handles the confirm button of a map-creation dialog: it trims the typed title and, when anything
 * remains, wraps it as {"map":{"title":...}} JSON and launches the create-map coroutine, passing
 * along an action built from the sheet, context and dialog.
 */
package app.map.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import app.data.CreateMapCoroutineKt;
import app.data.MapViewModel;

import com.google.gson.JsonObject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        // Trimming means input such as "  Trip  " is sent as "Trip", and input made only of spaces
        // becomes empty and is ignored below.
        String title = StringsKt.trim((CharSequence) input.getText().toString()).toString();
        if (title.length() > 0) {
            MapViewModel mapService = owner.mapService;
            if (mapService == null) {
                // Throws if the owner's mapService was never set, so the following throw null is
                // never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mapService");
                throw null;
            }
            MapsBottomSheet.ReloadMapAction saveMapAction = new MapsBottomSheet.ReloadMapAction(owner, context, dialogInterface);
            JsonObject mapData = new JsonObject();
            mapData.addProperty("title", title);

            JsonObject payload = new JsonObject();
            payload.add("map", mapData);

            // The coroutine runs in the lifecycle scope of mapService.scope, so it is tied to that
            // owner's lifecycle rather than to the dialog.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mapService.scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> CreateMapCoroutineKt.createMapCoroutine(mapService, payload, saveMapAction, context, c));
        }
    }
}
