/*
 * Holds the two checkout URLs that Gson parses from the response, and parcels them as two strings.
 * createFromParcel restores them positionally in the order they were written.
 */
package com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class CheckOutDataResponseModel(

	@field:SerializedName("postUrl")
	val postUrl: String? = null,

	@field:SerializedName("jsUrl")
	val jsUrl: String? = null
) : BaseResponse(), Parcelable {

	/**
	 * postUrl must be written before jsUrl, because createFromParcel assigns the first string read
	 * to postUrl.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(postUrl)
		parcel.writeString(jsUrl)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CheckOutDataResponseModel> {
		override fun createFromParcel(parcel: Parcel): CheckOutDataResponseModel {
			return CheckOutDataResponseModel(
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<CheckOutDataResponseModel?> {
			return arrayOfNulls(size)
		}
	}
}
