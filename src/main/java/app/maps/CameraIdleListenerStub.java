/*
 * Handles camera-idle events from the Maps service. Once the fragment's initial camera has been
 * placed, it saves the current camera target, zoom, tilt and bearing as JSON in SharedPreferences.
 * All the work happens in zza, which reaches the MapLoadCallback by casting this stub to
 * CameraIdleDelegate, so every instance must be a CameraIdleDelegate.
 */
package app.maps;

import android.content.SharedPreferences;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.bralato.ikuzo.map.MapViewFragment;

import app.map.ui.CameraPositionData;
import app.map.ui.MapLoadCallback;
import kotlin.jvm.internal.Intrinsics;
import mapsdk.CameraIdleDelegate;

public abstract class CameraIdleListenerStub extends zzb {
    public CameraIdleListenerStub() {
        // Descriptor string naming the listener interface that this stub answers for.
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    protected final boolean zza(int i, Parcel parcel, Parcel parcel2, int flags) {
        // Only transaction code 1 is handled; other codes return false, meaning not handled.
        if (i != 1) {
            return false;
        }
        final MapLoadCallback mapLoadCallback = (MapLoadCallback) ((CameraIdleDelegate) this).callback;
        final GoogleMap locationState = mapLoadCallback.map;
        Intrinsics.checkNotNullParameter(locationState, "$it");
        final MapViewFragment mapViewFragment = mapLoadCallback.fragment;
        Intrinsics.checkNotNullParameter(mapViewFragment, "this$0");
        final CameraPosition cameraPosition = locationState.getCameraPosition();
        Intrinsics.checkNotNullExpressionValue(cameraPosition, "getCameraPosition(...)");
        final LatLng latLng = cameraPosition.target;
        final CameraPositionData cameraPositionData = new CameraPositionData(latLng.latitude, latLng.longitude, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
        // Idle events that arrive before initialCameraSet is true store nothing.
        if (mapViewFragment.initialCameraSet) {
            final SharedPreferences preferences = mapViewFragment.preferences;
            SharedPreferences.Editor edit;
            // Without a preferences object the JSON is still built but not saved.
            if (preferences != null) {
                edit = preferences.edit();
            } else {
                edit = null;
            }
            final String json = mapViewFragment.gson.toJson(cameraPositionData);
            if (edit != null) {
                edit.putString("camera_position", json);
            }
            if (edit != null) {
                edit.apply();
            }
        }
        // Marks the reply as carrying no exception before reporting the call as handled.
        parcel2.writeNoException();
        return true;
    }
}
