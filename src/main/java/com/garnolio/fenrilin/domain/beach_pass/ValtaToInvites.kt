/*
 * Bundles invite fields such as dates, code, QR data, invitee, inviter, use counts and unit, and
 * carries them through Android Parcels. writeToParcel and the Parcel constructor share one fixed
 * field sequence. Strings are written directly because Parcel strings may be null, while every
 * other nullable value gets a 0/1 presence flag first. Adding or reordering a property needs the
 * same change in both places.
 */
package com.garnolio.fenrilin.domain.beach_pass

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.gate_pass.Invitee
import com.garnolio.fenrilin.domain.gate_pass.Inviter

data class ValtaToInvites(
	val randomID: Int? = null,
	var date: String? = null,
	var dateFormatted: String? = null,
	var id: String? = null,
	var numberOfUses: Int? = 0,
	var isUsed: Boolean? = false,
	var code: String? = null,
	var qrCode: String? = null,
	var qrUrl: String? = null,
	var invitee: Invitee? = null,
	var inviter: Inviter? = null,
	var maxInvites: Int? = 0,
	var type: String? = null,
	var unit: PropertyItem? = null,
) : Parcelable{
	// Each nullable value is preceded by a 0/1 presence flag
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else Invitee.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else Inviter.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readString(),
		if (parcel.readInt() != 0) PropertyItem.CREATOR.createFromParcel(parcel) else null) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// randomID is a val, so Kotlin smart-casts it directly, while the var properties below are
		// first copied into locals for the null check.
		if (randomID == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(randomID)
		}
		parcel.writeString(date)
		parcel.writeString(dateFormatted)
		parcel.writeString(id)
		val numberOfUses = numberOfUses
		if (numberOfUses == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(numberOfUses)
		}
		val isUsed = isUsed
		if (isUsed == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// Booleans become ints: false writes 1 then 0, null writes only 0, and the constructor
			// maps a nonzero second int back to true.
			parcel.writeInt(if (isUsed) 1 else 0)
		}
		parcel.writeString(code)
		parcel.writeString(qrCode)
		parcel.writeString(qrUrl)
		val invitee = invitee
		if (invitee == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			invitee.writeToParcel(parcel, flags)
		}
		val inviter = inviter
		if (inviter == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			inviter.writeToParcel(parcel, flags)
		}
		val maxInvites = maxInvites
		if (maxInvites == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(maxInvites)
		}
		parcel.writeString(type)
		val unit = unit
		if (unit == null) {
			parcel.writeInt(0)
		} else {
			// The unit is written last, so the constructor's final argument reads it, and its flag
			// check is written as != 0 but means the same as the others.
			parcel.writeInt(1)
			unit.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ValtaToInvites> {
		override fun createFromParcel(parcel: Parcel): ValtaToInvites {
			return ValtaToInvites(parcel)
		}

		override fun newArray(size: Int): Array<ValtaToInvites?> {
			return arrayOfNulls(size)
		}
	}
}
