/*
 * Link record that can pass through Android parcels, written and read back field by field in one
 * fixed order.
 */
package com.bralato.ikuzo.model

import android.os.Parcel
import android.os.Parcelable

data class IkLink(val userId: String, val spotId: String?, val slug: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(spotId)
        out.writeString(slug)
    }

    companion object {
        /**
         * Android finds the parcel factory through this static field.
         */
        @JvmField val CREATOR: Parcelable.Creator<IkLink> = Creator()
    }

    class Creator : Parcelable.Creator<IkLink> {
        override fun createFromParcel(parcel: Parcel): IkLink {
            // Reads in write order userId, spotId, slug; a null userId or slug throws here, while
            // spotId may be null.
            return IkLink(parcel.readString()!!, parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IkLink?> {
            return arrayOfNulls(size)
        }
    }
}
