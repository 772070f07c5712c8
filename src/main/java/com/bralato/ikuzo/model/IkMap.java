/*
 * Records a map as three non-null strings: an id, a title and the owning user id, each defaulting
 * to empty. The Parcel constructor reads them in the same order writeToParcel writes them (_id,
 * title, userId). A new field must go in the same position in both methods, or later fields are
 * read into the wrong slots.
 */
package com.bralato.ikuzo.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IkMap implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private String _id = "";
    private String title = "";
    private String userId = "";

    public static final class CREATOR implements Parcelable.Creator<IkMap> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public IkMap createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new IkMap(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public IkMap[] newArray(int size) {
            return new IkMap[size];
        }
    }

    public IkMap() {
    }

    public IkMap(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // String.valueOf maps a null read to the text "null", so all three fields stay non-null.
        this._id = String.valueOf(parcel.readString());
        this.title = String.valueOf(parcel.readString());
        this.userId = String.valueOf(parcel.readString());
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String get_id() {
        return this._id;
    }

    public final void setTitle(String str) {
        // Each setter throws on a null argument through Kotlin's parameter check, which keeps the
        // fields non-null.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }

    public final void setUserId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.userId = str;
    }

    public final void set_id(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this._id = str;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this._id);
        parcel.writeString(this.title);
        parcel.writeString(this.userId);
    }
}
