/*
 * Wraps a message and a list of schedule entries from a response, and parcels them with
 * writeToParcel and CREATOR reading the same fields in the same order.
 */
package com.garnolio.fenrilin.network.response.reservation.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScheduleResponseModel(

	@SerializedName("message")
	var message: String? = null,

	@SerializedName("data")
	val data: ArrayList<ScheduleDetailsItemResponseModel?>? = null
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(message)
		if (data == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(data.size)
			// Each element can be null, so each gets its own flag: data of [item, null] writes 1,
			// 2, 1, the item's fields, then 0.
			for (v in data) {
				if (v == null) {
					out.writeInt(0)
				} else {
					out.writeInt(1)
					v.writeToParcel(out, flags)
				}
			}
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ScheduleResponseModel> = object : Parcelable.Creator<ScheduleResponseModel> {
			override fun createFromParcel(parcel: Parcel): ScheduleResponseModel {
				return ScheduleResponseModel(
						message = parcel.readString(), data = if (parcel.readInt() == 0)
							null
						else
							ArrayList<ScheduleDetailsItemResponseModel?>().apply {
								var i = 0
								val n = parcel.readInt()
								while (i != n) {
									// For each element, a 0 flag adds a null entry and a 1 hands
									// the parcel to the item's creator.
									add(if (parcel.readInt() == 0)
										null
									else
										ScheduleDetailsItemResponseModel.CREATOR.createFromParcel(
												parcel
										))
									i++
								}
							}
				)
			}

			override fun newArray(size: Int) = arrayOfNulls<ScheduleResponseModel?>(size)
		}
	}
}
