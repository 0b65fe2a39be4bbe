/*
 * Holds payment configuration values parsed by Gson and parcels them for passing between
 * components. The nullable tokenizeCc flag is encoded as a presence int followed by a value int,
 * then locale and paymentAction follow as strings in a fixed order that createFromParcel mirrors.
 */
package com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class ConfigurationResponseModel(

	@field:SerializedName("tokenizeCc")
	val tokenizeCc: Boolean? = null,


	@field:SerializedName("locale")
	val locale: String? = null,

	@field:SerializedName("paymentAction")
	val paymentAction: String? = null
) : BaseResponse(), Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Nullable boolean is written as a presence flag followed by 1 or 0
		if (tokenizeCc == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// For example, false is written as 1 then 0, and null as a single 0, so the reader
			// knows whether a second int follows.
			parcel.writeInt(if (tokenizeCc) 1 else 0)
		}
		parcel.writeString(locale)
		parcel.writeString(paymentAction)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ConfigurationResponseModel> {
		override fun createFromParcel(parcel: Parcel): ConfigurationResponseModel {
			// The first readInt is the presence flag. For false, it reads 1, and the second
			// readInt returns 0, so `!= 0` gives false.
			return ConfigurationResponseModel(
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<ConfigurationResponseModel?> {
			return arrayOfNulls(size)
		}
	}
}
