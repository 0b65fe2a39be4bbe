/*
 * Holds one payment transaction record that Gson fills from JSON keys named by the SerializedName
 * annotations, and lets it travel between Android components as a Parcelable. writeToParcel writes
 * every field in a fixed order, and CREATOR.createFromParcel reads them back in that same order
 * into constructor positions, so both must change together.
 */
package com.garnolio.fenrilin.network.response.utilities.payment_status

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Every field is nullable with a null default, so a key missing from the JSON leaves that field
 * null.
 */
data class PaymentTransactionsItemResponseModel(

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("authorizationCode")
	val authorizationCode: String? = null,

	@field:SerializedName("creationTime")
	val creationTime: String? = null,

	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("amountRefunded")
	val amountRefunded: Double? = null,

	@field:SerializedName("stan")
	val stan: String? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("amount")
	val amount: Double? = null,

	@field:SerializedName("currency")
	val currency: String? = null
) : BaseResponse(), Parcelable {

	/**
	 * The write order here must match the constructor parameter order that createFromParcel fills
	 * positionally.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(type)
		parcel.writeString(authorizationCode)
		parcel.writeString(creationTime)
		parcel.writeString(status)
		// Nullable doubles are written as a presence flag followed by the value
		if (amountRefunded == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(amountRefunded)
		}
		parcel.writeString(stan)
		parcel.writeString(id)
		// For example, amount 12.5 writes 1 and then 12.5, while a null amount writes only 0, so
		// the reader must check the flag before reading a double.
		if (amount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(amount)
		}
		parcel.writeString(currency)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PaymentTransactionsItemResponseModel> {
		override fun createFromParcel(parcel: Parcel): PaymentTransactionsItemResponseModel {
			// Kotlin evaluates arguments left to right, so each presence flag is read before its
			// double, matching the write order.
			return PaymentTransactionsItemResponseModel(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<PaymentTransactionsItemResponseModel?> {
			return arrayOfNulls(size)
		}
	}
}
