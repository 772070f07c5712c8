/*
 * Parcelable reply holding a success flag, one IkSpot and an optional message. The parcel holds a
 * byte for the flag, the spot as a nested Parcelable, then the message string, and the Parcel
 * constructor reads them back in that same order. A placeholder IkSpot stands in whenever no spot
 * is set or read, so getSpot does not return null.
 */
package com.bralato.ikuzo.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpotResponse implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR((DefaultConstructorMarker)null);

    private boolean success;
    /**
     * Placeholder spot; the Parcel constructor builds the same one when a parcel carries no spot.
     */
    private IkSpot spot = new IkSpot(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
    private String message;

    public SpotResponse() {
    }

    public SpotResponse(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Any non-zero byte reads as true; writeToParcel writes 1 or 0.
        this.success = parcel.readByte() != 0;
        // The IkSpot class loader is passed so the nested Parcelable's class can be found; the
        // result is null when null was written.
        this.spot = (IkSpot) parcel.readParcelable(IkSpot.class.getClassLoader());
        if (this.spot == null) {
            this.spot = new IkSpot(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
        }

        this.message = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final IkSpot getSpot() {
        return this.spot;
    }

    public final void setSpot(IkSpot ikSpot) {
        Intrinsics.checkNotNullParameter(ikSpot, "<set-?>");
        this.spot = ikSpot;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Values are read back by position, so any change to this order must be matched in
        // SpotResponse(Parcel).
        parcel.writeByte((byte)(this.success ? 1 : 0));
        parcel.writeParcelable(this.spot, flags);
        parcel.writeString(this.message);
    }

    public static final class CREATOR implements Creator<SpotResponse> {

        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public SpotResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new SpotResponse(parcel);
        }

        public SpotResponse[] newArray(int size) {
            return new SpotResponse[size];
        }
    }
}
