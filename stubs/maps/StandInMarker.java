// Stands in for the Maps renderer's marker (com.google.android.gms.internal.maps.zzah, the delegate
// a com.google.android.gms.maps.model.Marker wraps): one marker of a StandInMap, kept in memory.
// Each method's comment names the Marker method that calls it.
package maps;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class StandInMarker implements zzah {
    private final StandInMap map;
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private Object icon;
    private Object tag;
    private boolean visible;
    private boolean draggable;
    private boolean flat;
    private float alpha;
    private float rotation;
    private float zIndex;
    private boolean infoWindowShown;
    private boolean removed;

    StandInMarker(StandInMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        BitmapDescriptor descriptor = options.getIcon();
        this.icon = descriptor != null ? ObjectWrapper.unwrap(descriptor.zza()) : null;
        this.visible = options.isVisible();
        this.draggable = options.isDraggable();
        this.flat = options.isFlat();
        this.alpha = options.getAlpha();
        this.rotation = options.getRotation();
        this.zIndex = options.getZIndex();
    }

    /** What the marker's icon was made from: a StandInIcons.Icon, or null for the default marker. */
    public Object icon() {
        return icon;
    }

    /** True once remove() or the map's clear() took the marker off the map. */
    public boolean removed() {
        return removed;
    }

    void takenOff() {
        removed = true;
        infoWindowShown = false;
    }

    void hideInfo() {
        infoWindowShown = false;
    }

    /** getAlpha */
    @Override
    public float zzd() {
        return alpha;
    }

    /** getRotation */
    @Override
    public float zze() {
        return rotation;
    }

    /** getZIndex */
    @Override
    public float zzf() {
        return zIndex;
    }

    /** hashCode */
    @Override
    public int zzg() {
        return id.hashCode();
    }

    /** not called by Marker */
    @Override
    public IObjectWrapper zzh() {
        return null;
    }

    /** getTag */
    @Override
    public IObjectWrapper zzi() {
        return ObjectWrapper.wrap(tag);
    }

    /** getPosition */
    @Override
    public LatLng zzj() {
        return position;
    }

    /** getId */
    @Override
    public String zzk() {
        return id;
    }

    /** getSnippet */
    @Override
    public String zzl() {
        return snippet;
    }

    /** getTitle */
    @Override
    public String zzm() {
        return title;
    }

    /** hideInfoWindow */
    @Override
    public void zzn() {
        infoWindowShown = false;
    }

    /** remove */
    @Override
    public void zzo() {
        map.remove(this);
    }

    /** setAlpha */
    @Override
    public void zzp(float alpha) {
        this.alpha = alpha;
    }

    /** setAnchor */
    @Override
    public void zzq(float u, float v) {
    }

    /** setDraggable */
    @Override
    public void zzr(boolean draggable) {
        this.draggable = draggable;
    }

    /** setFlat */
    @Override
    public void zzs(boolean flat) {
        this.flat = flat;
    }

    /** setIcon */
    @Override
    public void zzt(IObjectWrapper icon) {
        this.icon = icon != null ? ObjectWrapper.unwrap(icon) : null;
    }

    /** not called by Marker */
    @Override
    public void zzu(IObjectWrapper view) {
    }

    /** setInfoWindowAnchor */
    @Override
    public void zzv(float u, float v) {
    }

    /** setPosition */
    @Override
    public void zzw(LatLng position) {
        this.position = position;
    }

    /** setRotation */
    @Override
    public void zzx(float rotation) {
        this.rotation = rotation;
    }

    /** setSnippet */
    @Override
    public void zzy(String snippet) {
        this.snippet = snippet;
    }

    /** setTag */
    @Override
    public void zzz(IObjectWrapper tag) {
        this.tag = ObjectWrapper.unwrap(tag);
    }

    /** setTitle */
    @Override
    public void zzA(String title) {
        this.title = title;
    }

    /** setVisible; a hidden marker's info window closes */
    @Override
    public void zzB(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
    }

    /** setZIndex */
    @Override
    public void zzC(float zIndex) {
        this.zIndex = zIndex;
    }

    /** showInfoWindow: one info window at a time, and none for a hidden or removed marker */
    @Override
    public void zzD() {
        if (visible && !removed) {
            map.hideInfoWindows();
            infoWindowShown = true;
        }
    }

    /** equals */
    @Override
    public boolean zzE(zzah other) {
        return other == this;
    }

    /** isDraggable */
    @Override
    public boolean zzF() {
        return draggable;
    }

    /** isFlat */
    @Override
    public boolean zzG() {
        return flat;
    }

    /** isInfoWindowShown */
    @Override
    public boolean zzH() {
        return infoWindowShown;
    }

    /** isVisible */
    @Override
    public boolean zzI() {
        return visible;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public String toString() {
        return "StandInMarker(" + id + ", " + position + ", " + title + ")";
    }
}
