/*
 * Holds a latitude/longitude pair that can travel inside an Android Parcel. writeToParcel writes
 * lat and then lng as doubles, and the Parcel constructor reads them back in that same order.
 * Android calls CREATOR to rebuild instances, including when an IkGPS is nested inside an IkPlace.
 */
package com.bralato.ikuzo.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IkGPS implements Parcelable {
    /**
     * Android finds this public static field by name when unparcelling. The marker constructor
     * only delegates to the private one.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private double lat;
    private double lng;

    public static final class CREATOR implements Parcelable.Creator<IkGPS> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public IkGPS createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new IkGPS(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public IkGPS[] newArray(int size) {
            return new IkGPS[size];
        }
    }

    /**
     * Leaves both coordinates at 0.0, the default for double fields.
     */
    public IkGPS() {
    }

    public IkGPS(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The read order must match writeToParcel. Swapping these two reads would silently
        // exchange latitude and longitude.
        this.lat = parcel.readDouble();
        this.lng = parcel.readDouble();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lng);
    }

    public IkGPS(double lat, double lng) {
        this();
        this.lat = lat;
        this.lng = lng;
    }
}
