/*
 * Parcelable wrapper around an optional Date, sent through a Parcel as one string formatted with
 * the pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ in the default locale. writeToParcel turns a null date
 * into an empty string, and the Parcel constructor, reached through CREATOR, parses the string
 * back and treats anything unparsable as no date.
 */
package com.bralato.ikuzo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Moment implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR((DefaultConstructorMarker)null);
    private Date date;

    public Moment() {
    }

    public Moment(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String str = parcel.readString();

        // Must match the writer's pattern exactly; the trailing Z offset lets the same instant
        // come back even if the default time zone changes between write and read.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        Date parsed;
        if (str != null) {
            // an unparsable date is read back as no date
            try {
                // The empty string written for a null date fails to parse here, so a null date
                // round-trips as null.
                parsed = df.parse(str);
            } catch (Exception e) {
                parsed = null;
            }
        } else {
            parsed = null;
        }
        this.date = parsed;
    }

    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public final Date getDate() {
        return this.date;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        Date date = this.date;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        String tempDateString = date != null ? df.format(date) : null;

        parcel.writeString(tempDateString != null ? tempDateString : "");
    }

    public static final class CREATOR implements Creator<Moment> {

        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public Moment createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Moment(parcel);
        }

        public Moment[] newArray(int size) {
            return new Moment[size];
        }
    }
}
