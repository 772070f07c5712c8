// Stands in for the Google Maps renderer that Google Play services runs behind GoogleMap (its
// IGoogleMapDelegate), for the tests and the start, where no Play services app exists. It keeps
// the camera, the markers, the listeners and the projection in memory; install() gives
// CameraUpdateFactory and BitmapDescriptorFactory their factory delegates, newMap() makes a
// GoogleMap backed by a fresh stand-in, and clickMarker/clickMap/idle play the user's and the
// renderer's part.
package maps;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzan;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInMap {
    /** The GoogleMap to hand to the app's onMapReady. */
    public final GoogleMap googleMap;
    /** The delegate googleMap calls. */
    public final IGoogleMapDelegate delegate;

    private final int width = 320, height = 470;
    private float minZoom = 2, maxZoom = 21;
    private float minPreference = Float.NEGATIVE_INFINITY, maxPreference = Float.POSITIVE_INFINITY;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2, tilt, bearing;
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private IUiSettingsDelegate uiSettings;

    private final List<StandInMarker> markers = new ArrayList<>();
    private final List<StandInMarker> added = new ArrayList<>(); // also the removed ones, for state()
    private int nextMarkerId;

    private zzp onCameraIdle;
    private zzan onMapClick;
    private zzav onMarkerClick;

    private final List<zzd> animations = new ArrayList<>();
    private boolean settling;

    private StandInMap() {
        delegate = Proxies.of(IGoogleMapDelegate.class, new Delegate());
        googleMap = new GoogleMap(delegate);
    }

    /** Gives CameraUpdateFactory and BitmapDescriptorFactory the stand-in factories (BitmapDescriptorFactory keeps the first it gets). */
    public static void install() {
        CameraUpdateFactory.zza(new StandInCameraUpdates());
        BitmapDescriptorFactory.zza(new StandInIcons());
    }

    /** install(), then a fresh map: camera on 0,0 at zoom 2, no markers, no listeners, a 320x470 px viewport. */
    public static StandInMap newMap() {
        install();
        return new StandInMap();
    }

    public CameraPosition camera() {
        return new CameraPosition(target, zoom, tilt, bearing);
    }

    /** The markers on the map, oldest first; each equals the Marker addMarker returned. */
    public List<Marker> markers() {
        List<Marker> list = new ArrayList<>();
        for (StandInMarker m : markers) {
            list.add(new Marker(m));
        }
        return list;
    }

    /** The in-memory marker behind a Marker of this map (also after its removal), or null. */
    public StandInMarker state(Marker marker) {
        for (StandInMarker m : added) {
            if (marker.equals(new Marker(m))) {
                return m;
            }
        }
        return null;
    }

    /**
     * A tap on a marker: the marker-click listener runs; unless it returns true, the marker's
     * info window opens (when it has a title) and the camera moves to it, as Google Maps does.
     * A hidden or removed marker cannot be tapped. Returns what the listener returned.
     */
    public boolean clickMarker(Marker marker) {
        StandInMarker m = state(marker);
        if (m == null || m.removed() || !m.zzI()) {
            return false;
        }
        boolean consumed;
        try {
            consumed = onMarkerClick != null && onMarkerClick.zzb(m);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        if (!consumed) {
            if (m.zzm() != null) {
                m.zzD();
            }
            move(CameraMove.latLng(m.zzj()), null);
        }
        return consumed;
    }

    /** A tap on the map away from markers: open info windows close, then the map-click listener runs. */
    public void clickMap(LatLng latLng) {
        hideInfoWindows();
        if (onMapClick != null) {
            try {
                onMapClick.zzb(latLng);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    /**
     * Runs the camera-idle listener now. The stand-in also runs it by itself after each
     * moveCamera/animateCamera, posted to the main looper as the renderer does once the camera
     * settles (under Robolectric: shadowOf(Looper.getMainLooper()).idle()).
     */
    public void idle() {
        if (onCameraIdle != null) {
            try {
                onCameraIdle.zzb();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    void remove(StandInMarker m) {
        if (markers.remove(m)) {
            m.takenOff();
        }
    }

    void hideInfoWindows() {
        for (StandInMarker m : markers) {
            m.hideInfo();
        }
    }

    private float clampZoom(double z) {
        return (float) Math.max(Math.max(minZoom, minPreference), Math.min(Math.min(maxZoom, maxPreference), z));
    }

    private static LatLng clampTarget(LatLng latLng) {
        if (Math.abs(latLng.latitude) <= Mercator.MAX_LAT) {
            return latLng;
        }
        return new LatLng(Math.signum(latLng.latitude) * Mercator.MAX_LAT, latLng.longitude);
    }

    /** Applies a camera change at once (an animation takes no time here) and settles later. */
    private void move(CameraMove move, zzd callback) {
        cancelAnimations();
        apply(move);
        if (callback != null) {
            animations.add(callback);
        }
        if (!settling) {
            settling = true;
            new Handler(Looper.getMainLooper()).post(this::settle);
        }
    }

    /** Animations end with onFinish, then the camera-idle listener runs once for all moves so far. */
    private void settle() {
        settling = false;
        List<zzd> finished = new ArrayList<>(animations);
        animations.clear();
        for (zzd callback : finished) {
            try {
                callback.zzc();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        idle();
    }

    /** A new move or stopAnimation() interrupts animations not yet finished: their onCancel runs. */
    private void cancelAnimations() {
        List<zzd> cancelled = new ArrayList<>(animations);
        animations.clear();
        for (zzd callback : cancelled) {
            try {
                callback.zzb();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    private void apply(CameraMove move) {
        LatLng newTarget = null;
        double z = zoom;
        float t = tilt, b = bearing;
        switch (move.kind) {
            case POSITION:
                newTarget = move.position.target;
                z = move.position.zoom;
                t = move.position.tilt;
                b = move.position.bearing;
                break;
            case LAT_LNG:
                newTarget = move.latLng;
                break;
            case LAT_LNG_ZOOM:
                newTarget = move.latLng;
                z = move.zoom;
                break;
        }
        if (newTarget != null) {
            target = clampTarget(newTarget);
        }
        zoom = clampZoom(z);
        tilt = Math.max(0, Math.min(90, t));
        bearing = ((b % 360) + 360) % 360;
    }

    /** IGoogleMapDelegate members GoogleMap calls; every other member answers 0/false/null (see Proxies). */
    @SuppressWarnings("unused")
    private final class Delegate {
        float getMaxZoomLevel() {
            return maxZoom;
        }

        float getMinZoomLevel() {
            return minZoom;
        }

        CameraPosition getCameraPosition() {
            return camera();
        }

        IProjectionDelegate getProjection() {
            return new StandInProjection(Mercator.x(target.longitude), Mercator.y(target.latitude), zoom, bearing, width, height);
        }

        void moveCamera(IObjectWrapper update) {
            move(ObjectWrapper.unwrap(update), null);
        }

        void animateCamera(IObjectWrapper update) {
            move(ObjectWrapper.unwrap(update), null);
        }

        void animateCameraWithCallback(IObjectWrapper update, zzd callback) {
            move(ObjectWrapper.unwrap(update), callback);
        }

        void animateCameraWithDurationAndCallback(IObjectWrapper update, int durationMs, zzd callback) {
            move(ObjectWrapper.unwrap(update), callback);
        }

        void stopAnimation() {
            cancelAnimations();
        }

        zzah addMarker(MarkerOptions options) {
            if (options.getPosition() == null) {
                throw new IllegalArgumentException("latlng cannot be null - a position is required.");
            }
            StandInMarker marker = new StandInMarker(StandInMap.this, "m" + nextMarkerId++, options);
            markers.add(marker);
            added.add(marker);
            return marker;
        }

        void clear() {
            for (StandInMarker m : markers) {
                m.takenOff();
            }
            markers.clear();
        }

        void setOnCameraIdleListener(zzp listener) {
            onCameraIdle = listener;
        }

        void setOnMapClickListener(zzan listener) {
            onMapClick = listener;
        }

        void setOnMarkerClickListener(zzav listener) {
            onMarkerClick = listener;
        }

        void setMinZoomPreference(float min) {
            minPreference = min;
            zoom = clampZoom(zoom);
        }

        void setMaxZoomPreference(float max) {
            maxPreference = max;
            zoom = clampZoom(zoom);
        }

        void resetMinMaxZoomPreference() {
            minPreference = Float.NEGATIVE_INFINITY;
            maxPreference = Float.POSITIVE_INFINITY;
        }

        int getMapType() {
            return mapType;
        }

        void setMapType(int type) {
            mapType = type;
        }

        boolean isMyLocationEnabled() {
            return myLocationEnabled;
        }

        void setMyLocationEnabled(boolean enabled) {
            myLocationEnabled = enabled;
        }

        boolean setMapStyle(MapStyleOptions style) {
            return true;
        }

        IUiSettingsDelegate getUiSettings() {
            if (uiSettings == null) {
                uiSettings = newUiSettings();
            }
            return uiSettings;
        }
    }

    /** UiSettings' delegate: keeps each setXxx(boolean) for isXxx(); unset, all are on but the zoom controls. */
    private static IUiSettingsDelegate newUiSettings() {
        Map<String, Boolean> flags = new HashMap<>();
        Object proxy = Proxy.newProxyInstance(IUiSettingsDelegate.class.getClassLoader(), new Class<?>[] {IUiSettingsDelegate.class},
                (self, method, args) -> {
                    String name = method.getName();
                    if (method.getDeclaringClass() == Object.class) {
                        return name.equals("equals") ? self == args[0] : name.equals("hashCode") ? System.identityHashCode(self) : "stand-in UiSettings";
                    }
                    if (name.equals("setAllGesturesEnabled")) {
                        for (String gesture : new String[] {"Scroll", "Zoom", "Tilt", "Rotate"}) {
                            flags.put(gesture + "GesturesEnabled", (Boolean) args[0]);
                        }
                    } else if (name.startsWith("set")) {
                        flags.put(name.substring(3), (Boolean) args[0]);
                    } else if (name.startsWith("is")) {
                        return flags.getOrDefault(name.substring(2), !name.equals("isZoomControlsEnabled"));
                    }
                    return Proxies.defaultValue(method.getReturnType());
                });
        return (IUiSettingsDelegate) proxy;
    }
}
