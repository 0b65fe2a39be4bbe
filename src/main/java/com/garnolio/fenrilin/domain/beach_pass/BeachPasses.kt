/*
 * Carries a message and an optional ValtaTo list through Android Parcels, and the Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.garnolio.fenrilin.domain.beach_pass

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class BeachPasses(

	var message: String? = null,

	var invites: ArrayList<ValtaTo>? = null
): Parcelable {
	// The list is preceded by a 0/1 presence flag and its size
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		if (parcel.readInt() == 0) null else {
			val size = parcel.readInt()
			ArrayList<ValtaTo>(size).apply {
				repeat(size) { add(ValtaTo.CREATOR.createFromParcel(parcel)) }
			}
		}) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(message)
		val invites = invites
		if (invites == null) {
			parcel.writeInt(0)
		} else {
			// An empty list writes 1 then 0 and reads back as an empty list, while null writes
			// only 0, so the two stay distinct.
			parcel.writeInt(1)
			parcel.writeInt(invites.size)
			for (pass in invites) {
				pass.writeToParcel(parcel, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<BeachPasses> {
		override fun createFromParcel(parcel: Parcel): BeachPasses {
			return BeachPasses(parcel)
		}

		override fun newArray(size: Int): Array<BeachPasses?> {
			return arrayOfNulls(size)
		}
	}
}
