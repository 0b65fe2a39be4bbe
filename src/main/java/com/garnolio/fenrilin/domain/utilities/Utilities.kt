/*
 * Bundles a message, an optional list of Utility entries and an optional provider number into a
 * Parcelable. writeToParcel emits the message, then a list flag, the size and each element via
 * Utility's own writeToParcel, then a flag and the provider. createFromParcel reads the same
 * sequence, handing each element to Utility.CREATOR, so Utility's read and write must also stay
 * aligned, or the provider fields are read from the wrong position.
 */
package com.garnolio.fenrilin.domain.utilities

import android.os.Parcel
import android.os.Parcelable

data class Utilities(var message: String? = null,var data:ArrayList<Utility>? = null,var utilitiesProvider: Int? = null): Parcelable {
    companion object CREATOR : Parcelable.Creator<Utilities> {
        override fun createFromParcel(parcel: Parcel): Utilities {
            val message = parcel.readString()
            // The list is preceded by a presence flag, then its size
            val list: ArrayList<Utility>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                // With size 3, the loop runs for i = 0, 1 and 2, reading three consecutive Utility
                // records.
                list = ArrayList(size)
                var i = 0
                while (i != size) {
                    list.add(Utility.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            // Uses the same flag scheme as the list: 0 means null, otherwise the next int is the
            // provider.
            val utilitiesProvider = if (parcel.readInt() != 0) parcel.readInt() else null
            return Utilities(message, list, utilitiesProvider)
        }

        override fun newArray(size: Int): Array<Utilities?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        // data is a var, so it is copied to a local to allow the smart cast after the null check.
        val data = data
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(data.size)
            for (utility in data) {
                // Each element writes its fields inline, right after the size, with the caller's
                // flags passed through.
                utility.writeToParcel(out, flags)
            }
        }
        val utilitiesProvider = utilitiesProvider
        if (utilitiesProvider == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(utilitiesProvider)
        }
    }
}
