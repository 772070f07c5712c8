/*
 * Pairs a spot with an id and an integer order key, and carries all three through a Parcel,
 * writing id, orderKey and then spot, and reading them back in that order.
 */
package com.bralato.ikuzo.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IkStep implements Parcelable {

    private String id = "";
    /**
     * Each step starts with its own default spot, carrying fresh dates and a zero GPS point.
     */
    private IkSpot spot = new IkSpot();
    private int orderKey = 0;

    public IkStep(Parcel parcel) {
        // String.valueOf turns a null id into the text "null" rather than null.
        id = String.valueOf(parcel.readString());
        orderKey = parcel.readInt();
        IkSpot spot = parcel.readParcelable(IkSpot.class.getClassLoader());
        // A missing spot is replaced by a default IkSpot, so spot is non-null after unparceling.
        this.spot = spot != null ? spot : new IkSpot();
    }

    public static final CREATOR CREATOR = new CREATOR(null);

    public static final class CREATOR implements Creator<IkStep> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public IkStep createFromParcel(Parcel in) {
            return new IkStep(in);
        }

        @Override
        public IkStep[] newArray(int size) {
            return new IkStep[size];
        }
    }

    public IkStep() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public IkSpot getSpot() {
        return spot;
    }

    public void setSpot(IkSpot spot) {
        this.spot = spot;
    }

    public int getOrderKey() { return orderKey; }

    public void setOrderKey(int orderKey) { this.orderKey = orderKey; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeInt(orderKey);
        parcel.writeParcelable(spot, i);
    }
}
