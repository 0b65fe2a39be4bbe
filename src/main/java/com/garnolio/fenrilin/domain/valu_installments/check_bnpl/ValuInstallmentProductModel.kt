/*
 * Carries a product's price breakdown and its tenure options through Android Parcels. The private
 * Parcel constructor reads fields in the same order writeToParcel writes them: four strings, the
 * optional tenure list, then toUAmount. CREATOR is what the platform calls to rebuild an instance.
 */
package com.garnolio.fenrilin.domain.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data  class ValuInstallmentProductModel(
	var cashbackAmount: String? = null,

	var financedAmount: String? = null,

	var orderId: String? = null,

	var productPrice: String? = null,

	var valuInstallmentTenureModelList: ArrayList<ValuInstallmentTenureModel>? = null,

	var toUAmount: String? = null
): Parcelable{
	private constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.let {
			// presence flag, then size, then each element
			if (it.readInt() == 0) null
			else {
				// The size is read only after a presence flag of 1; for example, flag 1 and size 2
				// lead to two tenure models being read one after another.
				val size = it.readInt()
				ArrayList<ValuInstallmentTenureModel>(size).apply {
					repeat(size) { add(ValuInstallmentTenureModel.CREATOR.createFromParcel(parcel)) }
				}
			}
		},
		parcel.readString()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(cashbackAmount)
		parcel.writeString(financedAmount)
		parcel.writeString(orderId)
		parcel.writeString(productPrice)
		val list = valuInstallmentTenureModelList
		// A null list writes only the flag 0, with no size. An empty list writes 1 then 0, so it
		// reads back as an empty list rather than null.
		if (list == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(list.size)
			for (item in list) {
				item.writeToParcel(parcel, flags)
			}
		}
		// This string follows the list, so every tenure model must be fully read before toUAmount.
		parcel.writeString(toUAmount)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ValuInstallmentProductModel> {
		override fun createFromParcel(parcel: Parcel): ValuInstallmentProductModel {
			return ValuInstallmentProductModel(parcel)
		}

		override fun newArray(size: Int): Array<ValuInstallmentProductModel?> {
			return arrayOfNulls(size)
		}
	}
}
