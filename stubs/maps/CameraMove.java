// Stands in for what the Maps renderer keeps inside a CameraUpdate: the meaning of one camera
// change, made by StandInCameraUpdates and applied by StandInMap in moveCamera/animateCamera.
package maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraMove {
    public enum Kind { POSITION, LAT_LNG, LAT_LNG_ZOOM }

    public final Kind kind;
    /** POSITION. */
    public final CameraPosition position;
    /** LAT_LNG, LAT_LNG_ZOOM. */
    public final LatLng latLng;
    /** LAT_LNG_ZOOM: the zoom. */
    public final float zoom;

    private CameraMove(Kind kind, CameraPosition position, LatLng latLng, float zoom) {
        this.kind = kind;
        this.position = position;
        this.latLng = latLng;
        this.zoom = zoom;
    }

    static CameraMove position(CameraPosition position) {
        return new CameraMove(Kind.POSITION, position, null, 0);
    }

    static CameraMove latLng(LatLng latLng) {
        return new CameraMove(Kind.LAT_LNG, null, latLng, 0);
    }

    static CameraMove latLngZoom(LatLng latLng, float zoom) {
        return new CameraMove(Kind.LAT_LNG_ZOOM, null, latLng, zoom);
    }

    @Override
    public String toString() {
        switch (kind) {
            case POSITION: return "CameraMove(" + position + ")";
            case LAT_LNG: return "CameraMove(" + latLng + ")";
            default: return "CameraMove(" + latLng + ", zoom " + zoom + ")";
        }
    }
}
