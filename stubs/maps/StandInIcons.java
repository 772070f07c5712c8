// Stands in for Google Play services' bitmap-descriptor factory (com.google.android.gms.internal.maps.zzi),
// the delegate behind BitmapDescriptorFactory: each BitmapDescriptor carries an Icon saying
// what it was made from, so a test can tell which icon a marker shows.
package maps;

import android.graphics.Bitmap;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.model.PinConfig;

import java.util.Objects;

public final class StandInIcons implements zzi {
    StandInIcons() {
    }

    /** What a BitmapDescriptor was made from: kind and the argument (hue, asset name, Bitmap, file, path, PinConfig, resource id). */
    public static final class Icon {
        public enum Kind { DEFAULT, HUE, ASSET, BITMAP, FILE, PATH, PIN, RESOURCE }

        public final Kind kind;
        public final Object value;

        Icon(Kind kind, Object value) {
            this.kind = kind;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Icon && ((Icon) o).kind == kind && Objects.equals(((Icon) o).value, value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(kind, value);
        }

        @Override
        public String toString() {
            return "Icon(" + kind + (value != null ? ", " + value : "") + ")";
        }
    }

    private static IObjectWrapper icon(Icon.Kind kind, Object value) {
        return ObjectWrapper.wrap(new Icon(kind, value));
    }

    /** defaultMarker() */
    @Override
    public IObjectWrapper zzd() {
        return icon(Icon.Kind.DEFAULT, null);
    }

    /** defaultMarker(hue) */
    @Override
    public IObjectWrapper zze(float hue) {
        return icon(Icon.Kind.HUE, hue);
    }

    /** fromAsset(name) */
    @Override
    public IObjectWrapper zzf(String assetName) {
        return icon(Icon.Kind.ASSET, assetName);
    }

    /** fromBitmap(bitmap) */
    @Override
    public IObjectWrapper zzg(Bitmap bitmap) {
        return icon(Icon.Kind.BITMAP, bitmap);
    }

    /** fromFile(name) */
    @Override
    public IObjectWrapper zzh(String fileName) {
        return icon(Icon.Kind.FILE, fileName);
    }

    /** fromPath(path) */
    @Override
    public IObjectWrapper zzi(String absolutePath) {
        return icon(Icon.Kind.PATH, absolutePath);
    }

    /** fromPinConfig(config) */
    @Override
    public IObjectWrapper zzj(PinConfig config) {
        return icon(Icon.Kind.PIN, config);
    }

    /** fromResource(id) */
    @Override
    public IObjectWrapper zzk(int resourceId) {
        return icon(Icon.Kind.RESOURCE, resourceId);
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
