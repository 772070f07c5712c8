// Stands in for what the Maps renderer keeps inside a CameraUpdate: the meaning of one camera
// change, made by StandInCameraUpdates and applied by StandInMap in moveCamera/animateCamera.
package maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraMove {
    public enum Kind { POSITION, LAT_LNG, LAT_LNG_ZOOM, BOUNDS, SCROLL, ZOOM_BY, ZOOM_TO }

    public final Kind kind;
    /** POSITION. */
    public final CameraPosition position;
    /** LAT_LNG, LAT_LNG_ZOOM. */
    public final LatLng latLng;
    /** LAT_LNG_ZOOM and ZOOM_TO: the zoom; ZOOM_BY: the amount. */
    public final float zoom;
    /** BOUNDS. */
    public final LatLngBounds bounds;
    /** BOUNDS: the box in pixels (0 = the map's viewport) and its padding. */
    public final int width, height, padding;
    /** SCROLL: pixels; ZOOM_BY with hasFocus: the screen point that stays put. */
    public final float x, y;
    public final boolean hasFocus;

    private CameraMove(Kind kind, CameraPosition position, LatLng latLng, float zoom, LatLngBounds bounds,
                       int width, int height, int padding, float x, float y, boolean hasFocus) {
        this.kind = kind;
        this.position = position;
        this.latLng = latLng;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.x = x;
        this.y = y;
        this.hasFocus = hasFocus;
    }

    static CameraMove position(CameraPosition position) {
        return new CameraMove(Kind.POSITION, position, null, 0, null, 0, 0, 0, 0, 0, false);
    }

    static CameraMove latLng(LatLng latLng) {
        return new CameraMove(Kind.LAT_LNG, null, latLng, 0, null, 0, 0, 0, 0, 0, false);
    }

    static CameraMove latLngZoom(LatLng latLng, float zoom) {
        return new CameraMove(Kind.LAT_LNG_ZOOM, null, latLng, zoom, null, 0, 0, 0, 0, 0, false);
    }

    static CameraMove bounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraMove(Kind.BOUNDS, null, null, 0, bounds, width, height, padding, 0, 0, false);
    }

    static CameraMove scroll(float x, float y) {
        return new CameraMove(Kind.SCROLL, null, null, 0, null, 0, 0, 0, x, y, false);
    }

    static CameraMove zoomBy(float amount) {
        return new CameraMove(Kind.ZOOM_BY, null, null, amount, null, 0, 0, 0, 0, 0, false);
    }

    static CameraMove zoomBy(float amount, float focusX, float focusY) {
        return new CameraMove(Kind.ZOOM_BY, null, null, amount, null, 0, 0, 0, focusX, focusY, true);
    }

    static CameraMove zoomTo(float zoom) {
        return new CameraMove(Kind.ZOOM_TO, null, null, zoom, null, 0, 0, 0, 0, 0, false);
    }

    @Override
    public String toString() {
        switch (kind) {
            case POSITION: return "CameraMove(" + position + ")";
            case LAT_LNG: return "CameraMove(" + latLng + ")";
            case LAT_LNG_ZOOM: return "CameraMove(" + latLng + ", zoom " + zoom + ")";
            case BOUNDS: return "CameraMove(" + bounds + ", " + width + "x" + height + ", padding " + padding + ")";
            case SCROLL: return "CameraMove(scroll " + x + ", " + y + ")";
            case ZOOM_BY: return "CameraMove(zoom by " + zoom + (hasFocus ? " at " + x + ", " + y : "") + ")";
            default: return "CameraMove(zoom to " + zoom + ")";
        }
    }
}
