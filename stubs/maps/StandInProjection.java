// Stands in for the Maps renderer's IProjectionDelegate (behind com.google.android.gms.maps.Projection):
// a snapshot of the camera when GoogleMap.getProjection() was called, mapping LatLng to screen
// pixels and back with Web Mercator, the viewport centred on the camera target and turned by
// its bearing (tilt is not drawn).
package maps;

import android.graphics.Point;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

final class StandInProjection implements IProjectionDelegate {
    private final double centerX, centerY, scale, cos, sin;
    private final int width, height;

    /** centerX/centerY: the camera target in zoom-0 world units. */
    StandInProjection(double centerX, double centerY, double zoom, double bearing, int width, int height) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = Mercator.scale(zoom);
        this.cos = Math.cos(Math.toRadians(bearing));
        this.sin = Math.sin(Math.toRadians(bearing));
        this.width = width;
        this.height = height;
    }

    /** World x (zoom-0 units, not wrapped) of a screen point. */
    private double worldX(double px, double py) {
        double sx = px - width / 2.0, sy = py - height / 2.0;
        return centerX + (sx * cos - sy * sin) / scale;
    }

    private double worldY(double px, double py) {
        double sx = px - width / 2.0, sy = py - height / 2.0;
        return centerY + (sx * sin + sy * cos) / scale;
    }

    @Override
    public IObjectWrapper toScreenLocation(LatLng latLng) {
        double dx = Mercator.x(latLng.longitude) - centerX;
        // the nearer copy of the point, east or west of the target
        dx -= Mercator.WORLD * Math.round(dx / Mercator.WORLD);
        double wx = dx * scale, wy = (Mercator.y(latLng.latitude) - centerY) * scale;
        double sx = wx * cos + wy * sin, sy = -wx * sin + wy * cos;
        return ObjectWrapper.wrap(new Point((int) Math.round(width / 2.0 + sx), (int) Math.round(height / 2.0 + sy)));
    }

    @Override
    public IObjectWrapper toScreenLocationWithAltitude(LatLng latLng, float altitude) {
        return toScreenLocation(latLng);
    }

    @Override
    public LatLng fromScreenLocation(IObjectWrapper point) {
        Point p = ObjectWrapper.unwrap(point);
        return Mercator.latLng(worldX(p.x, p.y), worldY(p.x, p.y));
    }

    @Override
    public VisibleRegion getVisibleRegion() {
        double[] xs = {worldX(0, height), worldX(width, height), worldX(0, 0), worldX(width, 0)};
        double[] ys = {worldY(0, height), worldY(width, height), worldY(0, 0), worldY(width, 0)};
        double minX = Math.min(Math.min(xs[0], xs[1]), Math.min(xs[2], xs[3]));
        double maxX = Math.max(Math.max(xs[0], xs[1]), Math.max(xs[2], xs[3]));
        double minY = Math.min(Math.min(ys[0], ys[1]), Math.min(ys[2], ys[3]));
        double maxY = Math.max(Math.max(ys[0], ys[1]), Math.max(ys[2], ys[3]));
        LatLngBounds bounds;
        if (maxX - minX >= Mercator.WORLD) {
            // the whole width of the world is in view
            bounds = new LatLngBounds(new LatLng(Mercator.lat(maxY), -180), new LatLng(Mercator.lat(minY), 179.999999));
        } else {
            bounds = new LatLngBounds(Mercator.latLng(minX, maxY), Mercator.latLng(maxX, minY));
        }
        return new VisibleRegion(Mercator.latLng(xs[0], ys[0]), Mercator.latLng(xs[1], ys[1]),
                Mercator.latLng(xs[2], ys[2]), Mercator.latLng(xs[3], ys[3]), bounds);
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
