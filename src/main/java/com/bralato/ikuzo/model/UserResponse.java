/*
 * Parcelable reply carrying a success flag, a message, a token and an IkUser. The parcel holds a
 * flag byte, the message, the token and then the user as a nested Parcelable, and the Parcel
 * constructor reads them back in exactly that order. The user has no placeholder: it starts null,
 * its setter accepts null, and a parcel that carried no user restores it as null.
 */
package com.bralato.ikuzo.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserResponse implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR((DefaultConstructorMarker)null);

    private boolean success;
    private String message;
    private String token;
    private IkUser user;

    public UserResponse() {
    }

    public UserResponse(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Any non-zero byte reads as true; writeToParcel writes 1 or 0.
        this.success = parcel.readByte() != 0;
        this.message = parcel.readString();
        this.token = parcel.readString();
        // IkUser's class loader lets the nested Parcelable class be found when unparcelling.
        this.user = (IkUser) parcel.readParcelable(IkUser.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String str) {
        this.token = str;
    }

    public final IkUser getUser() {
        return this.user;
    }

    public final void setUser(IkUser ikUser) {
        this.user = ikUser;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeByte((byte)(this.success ? 1 : 0));
        parcel.writeString(this.message);
        parcel.writeString(this.token);
        // Values are read back by position, so reordering any of these writes requires the same
        // change in UserResponse(Parcel).
        parcel.writeParcelable(this.user, flags);
    }

    public static final class CREATOR implements Creator<UserResponse> {

        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public UserResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new UserResponse(parcel);
        }

        public UserResponse[] newArray(int size) {
            return new UserResponse[size];
        }
    }
}
