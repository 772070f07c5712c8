/*
 * Holds the outcome of an image request: a success flag, an optional message and an IkImage. Only
 * the flag and the image move through a Parcel; the message is not written, so a copy rebuilt from
 * a Parcel has a null message.
 */
package com.bralato.ikuzo.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ImageResponse implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR(null);

    /**
     * Starts as an empty IkImage, and the setter and Parcel constructor keep it non-null, so
     * getImage never returns null.
     */
    private IkImage image = new IkImage();
    private boolean success;
    @Nullable
    private String message;

    public ImageResponse() {
    }

    @NonNull
    public final IkImage getImage() {
        return this.image;
    }

    public final void setImage(@NonNull IkImage image) {
        Intrinsics.checkNotNullParameter(image, "<set-?>");
        this.image = image;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public ImageResponse(@NonNull Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // success travels as one byte, 1 for true and 0 for false; any non-zero byte reads as
        // true.
        this.success = parcel.readByte() != (byte)0;
        IkImage image = (IkImage)parcel.readParcelable(IkImage.class.getClassLoader());
        // A null image in the Parcel is replaced by a fresh IkImage, keeping image non-null.
        this.image = image != null ? image : new IkImage();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The byte goes first and the image second, the same order the Parcel constructor reads
        // them.
        dest.writeByte(success ? (byte)1 : (byte)0);
        dest.writeParcelable(image, flags);
    }

    public static final class CREATOR implements Creator<ImageResponse> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public ImageResponse createFromParcel(@NonNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ImageResponse(parcel);
        }

        @NotNull
        public ImageResponse[] newArray(int size) {
            return new ImageResponse[size];
        }
    }
}
