// Stands in for Google Play services' ICameraUpdateFactoryDelegate, the factory behind
// CameraUpdateFactory: each CameraUpdate carries a CameraMove (ObjectWrapper.wrap) that
// StandInMap applies in moveCamera/animateCamera.
package maps;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Wraps a CameraMove in each update for StandInMap to apply; unlike Play services, only position,
 * latLng and latLngZoom updates exist, and the rest throw UnsupportedOperationException.
 */
final class StandInCameraUpdates implements ICameraUpdateFactoryDelegate {
    @Override
    public IObjectWrapper newCameraPosition(CameraPosition position) {
        return ObjectWrapper.wrap(CameraMove.position(position));
    }

    @Override
    public IObjectWrapper newLatLng(LatLng latLng) {
        return ObjectWrapper.wrap(CameraMove.latLng(latLng));
    }

    @Override
    public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) {
        return ObjectWrapper.wrap(CameraMove.latLngZoom(latLng, zoom));
    }

    /** The other camera updates: the app makes none of them. */
    private static IObjectWrapper unused() {
        throw new UnsupportedOperationException("not a camera update the app makes");
    }

    @Override public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) { return unused(); }
    @Override public IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) { return unused(); }
    @Override public IObjectWrapper scrollBy(float x, float y) { return unused(); }
    @Override public IObjectWrapper zoomBy(float amount) { return unused(); }
    @Override public IObjectWrapper zoomByWithFocus(float amount, int x, int y) { return unused(); }
    @Override public IObjectWrapper zoomIn() { return unused(); }
    @Override public IObjectWrapper zoomOut() { return unused(); }
    @Override public IObjectWrapper zoomTo(float zoom) { return unused(); }

    @Override
    public IBinder asBinder() {
        // No Binder here, unlike the Play services delegate.
        return null;
    }
}
