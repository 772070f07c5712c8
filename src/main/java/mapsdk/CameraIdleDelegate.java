package mapsdk;

import com.google.android.gms.maps.GoogleMap;

import app.maps.CameraIdleListenerStub;

/**
 * The camera-idle binder that carries the listener it reports to (the maps library keeps its own
 * such class package-private).
 */
public final class CameraIdleDelegate extends CameraIdleListenerStub {
    public final GoogleMap.OnCameraIdleListener callback;

    public CameraIdleDelegate(GoogleMap.OnCameraIdleListener callback) {
        this.callback = callback;
    }
}
