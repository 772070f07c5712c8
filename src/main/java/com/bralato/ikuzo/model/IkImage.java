/*
 * Refers to a stored image by its id and file extension, and getImage builds a fetch URL from the
 * two. Both fields default to empty strings. They are parcelled as two strings in _id, ext order,
 * and the Parcel constructor reads them back in that order.
 */
package com.bralato.ikuzo.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IkImage implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private String _id = "";
    private String ext = "";

    public static final class CREATOR implements Parcelable.Creator<IkImage> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public IkImage createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new IkImage(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public IkImage[] newArray(int size) {
            return new IkImage[size];
        }
    }

    public IkImage() {
    }

    public IkImage(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // String.valueOf turns a null read into the text "null", so neither field ever holds null
        // after unparcelling.
        this._id = String.valueOf(parcel.readString());
        this.ext = String.valueOf(parcel.readString());
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final String getExt() {
        return this.ext;
    }

    public final String getImage() {
        // The URL is the fixed prefix, then id, dot and extension, then the fixed query
        // tr=tr:h-320,w-480. For example, _id "a1" with ext "jpg" gives
        // .../ikuzo/a1.jpg?tr=tr:h-320,w-480.
        return "https://images.example/ikuzo/" + this._id + "." + this.ext + "?tr=tr:h-320,w-480";
    }

    public final String get_id() {
        return this._id;
    }

    public final void setExt(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.ext = str;
    }

    public final void set_id(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this._id = str;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this._id);
        parcel.writeString(this.ext);
    }
}
