/*
 * Carries a business id and name parsed by Gson and passes them between components as a
 * Parcelable. writeToParcel writes two strings, and CREATOR reads them back in the same order.
 */
package com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class BusinessResponseModel(

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("name")
	val name: String? = null
) : BaseResponse(), Parcelable {

	/**
	 * Both fields are strings, so swapping this order would not fail; it would silently exchange
	 * id and name on read.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<BusinessResponseModel> {
		override fun createFromParcel(parcel: Parcel): BusinessResponseModel {
			return BusinessResponseModel(
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<BusinessResponseModel?> {
			return arrayOfNulls(size)
		}
	}
}
