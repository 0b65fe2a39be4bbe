/*
 * Holds a district's id, name and optional list of Community entries so it can travel in an
 * Android Parcel. writeToParcel writes id, name, then the list, and createFromParcel reads the
 * same fields in the same order, handing each item to Community.CREATOR, so both sides must change
 * together.
 */
package com.garnolio.fenrilin.domain.authentication

import android.os.Parcel
import android.os.Parcelable

data class District(var id: String? = null, var name: String? = null,var communities :ArrayList<Community> ?= null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<District> {
        override fun createFromParcel(parcel: Parcel): District {
            val id = parcel.readString()
            val name = parcel.readString()
            // A 0 marks a null list; otherwise the size and the items follow
            val communities: ArrayList<Community>?
            if (parcel.readInt() == 0) {
                communities = null
            } else {
                val size = parcel.readInt()
                communities = ArrayList(size)
                for (i in 0 until size) {
                    // Each Community reads from the shared parcel position, so it must consume
                    // exactly what Community.writeToParcel wrote or later items misalign.
                    communities.add(Community.CREATOR.createFromParcel(parcel))
                }
            }

            return District(id,
                name,
                communities
            )
        }

        override fun newArray(size: Int): Array<District?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The local copy lets the mutable property smart-cast to non-null.
        val communities = communities
        if (communities == null) {
            parcel.writeInt(0)
        } else {
            // Two communities write 1, 2, then both items; an empty list writes 1, 0, so it stays
            // distinct from null.
            parcel.writeInt(1)
            parcel.writeInt(communities.size)
            for (community in communities) {
                community.writeToParcel(parcel, flags)
            }
        }

    }
}
