/*
 * Describes a place with a title, an optional description, a place id, GPS coordinates and an
 * optional type. title and placeId are non-null with empty defaults, while description and type
 * may be null and have setters without checks. The coordinates are written as a nested parcelable,
 * so unparcelling an IkPlace also rebuilds an IkGPS through IkGPS's CREATOR. The field order in
 * writeToParcel and in the Parcel constructor must stay identical.
 */
package com.bralato.ikuzo.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IkPlace implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private String title = "";
    private String description;
    private String placeId = "";
    /**
     * Starts at 0.0, 0.0, so getGps does not return null on a fresh instance.
     */
    private IkGPS gps = new IkGPS(0.0d, 0.0d);
    private String type;

    public static final class CREATOR implements Parcelable.Creator<IkPlace> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public IkPlace createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new IkPlace(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public IkPlace[] newArray(int size) {
            return new IkPlace[size];
        }
    }

    public IkPlace() {
    }

    public IkPlace(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.title = String.valueOf(parcel.readString());
        // This field is read without String.valueOf, so a null that was written comes back as
        // null, unlike title and placeId.
        this.description = parcel.readString();
        this.placeId = String.valueOf(parcel.readString());
        // The IkGPS class loader lets the Parcel resolve the nested type. A null result falls back
        // to an IkGPS at 0,0, so gps stays non-null.
        IkGPS ikGPS = (IkGPS) parcel.readParcelable(IkGPS.class.getClassLoader());
        if (ikGPS == null) {
            ikGPS = new IkGPS();
        }
        this.gps = ikGPS;
        // type is written last, so it must also be read last.
        this.type = parcel.readString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final String getDescription() {
        return this.description;
    }

    public final IkGPS getGps() {
        return this.gps;
    }

    public final String getPlaceId() {
        return this.placeId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setGps(IkGPS ikGPS) {
        Intrinsics.checkNotNullParameter(ikGPS, "<set-?>");
        this.gps = ikGPS;
    }

    public final void setPlaceId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.placeId = str;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }

    public final void setType(String str) {
        this.type = str;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.placeId);
        // Passing flags through gives the nested IkGPS the same write flags.
        parcel.writeParcelable(this.gps, flags);
        parcel.writeString(this.type);
    }
}
