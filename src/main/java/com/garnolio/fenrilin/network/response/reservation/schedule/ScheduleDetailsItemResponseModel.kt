/*
 * Holds one schedule reservation entry as parsed by Gson from the JSON keys named in each
 * SerializedName, and carries it between Android components through a hand-written Parcelable.
 * writeToParcel emits the fields in a fixed order, and CREATOR.createFromParcel reads them back in
 * exactly that order. Any field added, removed or reordered must change both sides together, or
 * every later field is read from the wrong bytes. Strings go straight through writeString, while
 * the nullable objects, the slot list and the Int each come after a 0 or 1 presence flag.
 */
package com.garnolio.fenrilin.network.response.reservation.schedule

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.management.UnitUserResponseModel
import com.garnolio.fenrilin.network.response.reservation.courts.CourtSlotDetailsResponseModel
import com.garnolio.fenrilin.network.response.services.UnitResponseModel

data class ScheduleDetailsItemResponseModel(

	@SerializedName("asset_ar")
	val assetAr: String? = null,

	@SerializedName("alternate_name")
	val alternateName: String? = null,

	@SerializedName("reservation_date")
	val reservationDate: String? = null,

	@SerializedName("category_name")
	val categoryName: String? = null,

	@SerializedName("author")
	val author: UnitUserResponseModel? = null,

	@SerializedName("asset_id")
	val assetId: String? = null,

	@SerializedName("comm_id")
	val commId: String? = null,

	@SerializedName("unit")
	val unit: UnitResponseModel? = null,

	@SerializedName("slots")
	val slots: ArrayList<CourtSlotDetailsResponseModel>? = null,

	@SerializedName("alternate_number")
	val alternateNumber: String? = null,

	@SerializedName("category_id")
	val categoryId: String? = null,

	@SerializedName("__v")
	val v: Int? = null,

	@SerializedName("_id")
	val id: String? = null,

	@SerializedName("category_name_ar")
	val categoryNameAr: String? = null,

	@SerializedName("asset")
	val asset: String? = null,

	@SerializedName("user_note")
	val userNote: String? = null,

	@SerializedName("status")
	val status: String? = null,

	@SerializedName("_ts")
	val ts: String? = null,

	@SerializedName("contact_number")
	val contactNumber: String? = null,

	@SerializedName("limited_cancellation")
	val limitedCancellation: String? = null,
) : Parcelable {
	/**
	 * No file descriptors are written, so the content flags are 0.
	 */
	override fun describeContents() = 0
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(assetAr)
		out.writeString(alternateName)
		out.writeString(reservationDate)
		out.writeString(categoryName)
		// A 0 flag stands for a null author and nothing more is written; a 1 is followed by the
		// author's own fields, which the reader restores through the parcelize creator lookup.
		if (author == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			author.writeToParcel(out, flags)
		}
		out.writeString(assetId)
		out.writeString(commId)
		if (unit == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			unit.writeToParcel(out, flags)
		}
		// Null and empty stay distinct: null slots write only 0, while an empty list writes 1 and
		// then a size of 0; two slots write 1, 2 and then both slot records back to back.
		if (slots == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(slots.size)
			for (slot in slots) {
				slot.writeToParcel(out, flags)
			}
		}
		out.writeString(alternateNumber)
		out.writeString(categoryId)
		// Int has no nullable write, so v = 3 becomes 1, 3 and null becomes a lone 0.
		if (v == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(v)
		}
		out.writeString(id)
		out.writeString(categoryNameAr)
		out.writeString(asset)
		out.writeString(userNote)
		out.writeString(status)
		out.writeString(ts)
		out.writeString(contactNumber)
		out.writeString(limitedCancellation)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ScheduleDetailsItemResponseModel> = object : Parcelable.Creator<ScheduleDetailsItemResponseModel> {
			override fun createFromParcel(parcel: Parcel): ScheduleDetailsItemResponseModel {
				return ScheduleDetailsItemResponseModel(
						assetAr = parcel.readString(), alternateName = parcel.readString(), reservationDate = parcel.readString(), categoryName = parcel.readString(), author = if (parcel.readInt() == 0)
							null
						else
							parcelableCreator<UnitUserResponseModel>().createFromParcel(parcel), assetId = parcel.readString(), commId = parcel.readString(), unit = if (parcel.readInt() == 0)
							null
						else
							UnitResponseModel.CREATOR.createFromParcel(parcel), slots = if (parcel.readInt() == 0)
							null
						else
							ArrayList<CourtSlotDetailsResponseModel>().apply {
								var i = 0
								// The count written before the slot records tells the loop how
								// many to read; a count of 0 yields an empty list, not null.
								val n = parcel.readInt()
								while (i != n) {
									add(CourtSlotDetailsResponseModel.CREATOR.createFromParcel(
											parcel
									))
									i++
								}
							}, alternateNumber = parcel.readString(), categoryId = parcel.readString(), v = if (parcel.readInt() == 0)
							null
						else
							parcel.readInt(), id = parcel.readString(), categoryNameAr = parcel.readString(), asset = parcel.readString(), userNote = parcel.readString(), status = parcel.readString(), ts = parcel.readString(), contactNumber = parcel.readString(), limitedCancellation = parcel.readString()
				)
			}

			override fun newArray(size: Int) = arrayOfNulls<ScheduleDetailsItemResponseModel?>(size)
		}
	}
}
