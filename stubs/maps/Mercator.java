// Stands in for the map renderer's geometry: the Web Mercator projection Google Maps draws with
// (a 256-unit world square at zoom 0, doubling with each zoom level; one unit is one pixel here).
package maps;

import com.google.android.gms.maps.model.LatLng;

final class Mercator {
    static final double WORLD = 256;
    static final double MAX_LAT = 85.05112878;

    private Mercator() {
    }

    static double scale(double zoom) {
        return Math.pow(2, zoom);
    }

    /** World x at zoom 0, 0..256 west to east; longitudes past ±180 give x past the edges. */
    static double x(double lng) {
        return WORLD * (lng + 180) / 360;
    }

    /** World y at zoom 0, 0..256 north to south. */
    static double y(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, lat))));
        return WORLD * (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI));
    }

    static double lng(double x) {
        return x / WORLD * 360 - 180;
    }

    static double lat(double y) {
        double clamped = Math.max(0, Math.min(WORLD, y));
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * clamped / WORLD))));
    }

    static LatLng latLng(double x, double y) {
        return new LatLng(lat(y), lng(x));
    }
}
