/*
 * Parcelable reply holding a success flag, a list of IkSpot items and an optional message. Only
 * the flag byte and the typed list go into the parcel, in that order, so an instance rebuilt from
 * a parcel has a null message. The spots list stays non-null: it starts empty, its setter rejects
 * null, and a missing list in the parcel becomes an empty one.
 */
package com.bralato.ikuzo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpotsResponse implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR((DefaultConstructorMarker)null);

    private boolean success;
    private String message;
    private List<IkSpot> spots = new ArrayList();

    public SpotsResponse() {
    }

    public SpotsResponse(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.success = parcel.readByte() != 0;
        // Each element is built through IkSpot.CREATOR; the result is null when the list was
        // written as null.
        List tmp = parcel.createTypedArrayList(IkSpot.CREATOR);
        this.spots = tmp != null ? tmp : new ArrayList<>();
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

    public final List<IkSpot> getSpots() {
        return this.spots;
    }

    public final void setSpots(List<IkSpot> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.spots = list;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeByte((byte)(this.success ? 1 : 0));
        // writeTypedList records the element count before the items, which createTypedArrayList
        // reads back to size the list.
        parcel.writeTypedList(this.spots);
    }

    public static final class CREATOR implements Creator<SpotsResponse> {

        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public SpotsResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new SpotsResponse(parcel);
        }

        public SpotsResponse[] newArray(int size) {
            return new SpotsResponse[size];
        }
    }
}
