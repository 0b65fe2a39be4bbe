/*
 * Wraps an optional supplier name and parcels it as one nullable string, which writeToParcel
 * writes and the Parcel constructor reads back from the same position. CREATOR rebuilds instances
 * for the framework and for NordaVanData's flagged read.
 */
package com.garnolio.fenrilin.domain.truck_permit

import android.os.Parcel
import android.os.Parcelable

data class NordaVanSupplier(
	var name : String? = null
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<NordaVanSupplier> {
		override fun createFromParcel(parcel: Parcel): NordaVanSupplier {
			return NordaVanSupplier(parcel)
		}

		override fun newArray(size: Int): Array<NordaVanSupplier?> {
			return arrayOfNulls(size)
		}
	}
}
