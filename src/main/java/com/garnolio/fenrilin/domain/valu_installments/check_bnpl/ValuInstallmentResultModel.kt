/*
 * Bundles a check result for Parcel transport: a business response, a device fingerprint, a
 * nextActions string, an order and payment options. Each nested model is preceded by a 1/0
 * presence int so that nulls survive the round trip, and the list also adds its size after the
 * flag. The constructor must read in exactly the order writeToParcel writes, because a Parcel
 * keeps no field names.
 */
package com.garnolio.fenrilin.domain.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data  class ValuInstallmentResultModel(
	var valuInstallmentBusinessResponseModel: ValuInstallmentBusinessModel? = null,

	var valuInstallmentDeviceFingerPrintModel: ValuInstallmentDeviceFingerPrintModel? = null,

	var nextActions: String? = null,
	var valuInstallmentOrderModel: ValuInstallmentOrderModel? = null,

	var valuInstallmentPaymentOptionModels: ArrayList<ValuInstallmentPaymentOptionModel>? = null
): Parcelable{
	private constructor(parcel: Parcel) : this(
		parcel.let {
			// A 0 flag means null and no nested bytes follow, so the next read is the
			// fingerprint's flag.
			if (it.readInt() == 0) null
			else ValuInstallmentBusinessModel.CREATOR.createFromParcel(it)
		},
		parcel.let {
			if (it.readInt() == 0) null
			else ValuInstallmentDeviceFingerPrintModel.CREATOR.createFromParcel(it)
		},
		parcel.readString(),
		parcel.let {
			if (it.readInt() == 0) null
			else ValuInstallmentOrderModel.CREATOR.createFromParcel(it)
		},
		parcel.let {
			// presence flag, then size, then each element
			if (it.readInt() == 0) null
			else {
				val size = it.readInt()
				ArrayList<ValuInstallmentPaymentOptionModel>(size).apply {
					// This reads from parcel, the same object as it, so each option advances the
					// shared read position.
					repeat(size) { add(ValuInstallmentPaymentOptionModel.CREATOR.createFromParcel(parcel)) }
				}
			}
		}
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {

		// let returns the Unit from writeToParcel, which is non-null, so the elvis branch writes 0
		// only when the field is null.
		valuInstallmentBusinessResponseModel
			?.let {
				parcel.writeInt(1)
				it.writeToParcel(parcel, flags)
			}
			?: parcel.writeInt(0)

		valuInstallmentDeviceFingerPrintModel
			?.let {
				parcel.writeInt(1)
				it.writeToParcel(parcel, flags)
			}
			?: parcel.writeInt(0)

		parcel.writeString(nextActions)

		valuInstallmentOrderModel
			?.let {
				parcel.writeInt(1)
				it.writeToParcel(parcel, flags)
			}
			?: parcel.writeInt(0)

		// The list uses the same layout as in ValuInstallmentProductModel, a flag, then the size,
		// then the elements, and it comes last in the parcel.
		val list = valuInstallmentPaymentOptionModels
		if (list == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(list.size)
			for (item in list) {
				item.writeToParcel(parcel, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ValuInstallmentResultModel> {
		override fun createFromParcel(parcel: Parcel): ValuInstallmentResultModel {
			return ValuInstallmentResultModel(parcel)
		}

		override fun newArray(size: Int): Array<ValuInstallmentResultModel?> {
			return arrayOfNulls(size)
		}
	}
}
