/*
 * Holds one maintenance bill record as nineteen nullable strings and moves it between Android
 * components through a Parcel. The secondary constructor reads the fields back in exactly the
 * order writeToParcel writes them, and CREATOR hands that constructor to the framework. Any added,
 * removed or reordered field must therefore change all three together.
 */
package com.garnolio.fenrilin.domain.maintenance

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Every field defaults to an empty string, but null is still accepted and survives a parcel round
 * trip, because readString returns null for a null that was written.
 */
data class MaintenanceBillItem(
    var accountNumber: String? = "",
    var claimIssueToCommunity: String? = "",
    var community: String? = "",
    var customerTrxId: String? = "",
    var invoiceNumber: String? = "",
    var locationCode: String? = "",
    var project: String? = "",
    var totalRemainingAmount: String? = "",
    var totalDueAmount: String? = "",
    var totalRemainingAmountAr: String? = "",
    var totalDueAmountAr: String? = "",
    var trxDate: String? = "",
    var trxType: String? = "",
    var type: String? = "",
    var year: String? = "",
    var claimIssueToCustomer: String? = "",
    var claimReceivedByCustomer: String? = "",
    var totalCustomerDueAmt: String? = "",
    var totalCustomerDueAmtAr: String? = ""
) : BaseResponse(), Parcelable {
    /**
     * Reading is positional: the nth readString fills the nth constructor parameter, so this list
     * must mirror the write order below, and one missing read shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes the fields in declaration order. MaintenanceBills calls this directly for each item,
     * so this layout is also part of that class's parcel format.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNumber)
        parcel.writeString(claimIssueToCommunity)
        parcel.writeString(community)
        parcel.writeString(customerTrxId)
        parcel.writeString(invoiceNumber)
        parcel.writeString(locationCode)
        parcel.writeString(project)
        parcel.writeString(totalRemainingAmount)
        parcel.writeString(totalDueAmount)
        parcel.writeString(totalRemainingAmountAr)
        parcel.writeString(totalDueAmountAr)
        parcel.writeString(trxDate)
        parcel.writeString(trxType)
        parcel.writeString(type)
        parcel.writeString(year)
        parcel.writeString(claimIssueToCustomer)
        parcel.writeString(claimReceivedByCustomer)
        parcel.writeString(totalCustomerDueAmt)
        parcel.writeString(totalCustomerDueAmtAr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaintenanceBillItem> {
            override fun createFromParcel(parcel: Parcel): MaintenanceBillItem {
                return MaintenanceBillItem(parcel)
            }

            override fun newArray(size: Int): Array<MaintenanceBillItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
