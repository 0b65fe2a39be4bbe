/*
 * Maps one maintenance bill entry from JSON to sixteen nullable string properties through Gson's
 * SerializedName keys, and lets the entry be passed between Android components as a Parcelable.
 * writeToParcel writes the sixteen strings in constructor-parameter order, and
 * CREATOR.createFromParcel reads them back by position into the constructor, so the two sequences
 * must stay aligned. Amounts, dates and identifiers are all kept as raw strings with no parsing.
 */
package com.garnolio.fenrilin.network.response.maintenance

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Each property defaults to an empty string when its constructor argument is omitted, but because
 * it is nullable, an explicit null is kept as null.
 */
data class MaintenanceBillItemResponseModel(
    @SerializedName("Account_number")
    var accountNumber: String? = "",

    @SerializedName("Claim_Issue_to_community")
    var claimIssueToCommunity: String? = "",

    @SerializedName("Community")
    var community: String? = "",

    @SerializedName("Customer_Trx_Id")
    var customerTrxId: String? = "",

    @SerializedName("Invoice_Number")
    var invoiceNumber: String? = "",

    @SerializedName("Location_code")
    var locationCode: String? = "",

    @SerializedName("Project")
    var project: String? = "",

    @SerializedName("Total_Remaining_Amount")
    var totalRemainingAmount: String? = "",

    @SerializedName("Total_due_amount")
    var totalDueAmount: String? = "",

    @SerializedName("Trx_Date")
    var trxDate: String? = "",

    @SerializedName("Trx_Type")
    var trxType: String? = "",

    @SerializedName("Type")
    var type: String? = "",

    @SerializedName("Year")
    var year: String? = "",

    @SerializedName("claim_issue_to_customer")
    var claimIssueToCustomer: String? = "",

    @SerializedName("claim_received_by_customer")
    var claimReceivedByCustomer: String? = "",

    @SerializedName("Total_Customer_Due_Amt")
    var totalCustomerDueAmt: String? = ""

) : BaseResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaintenanceBillItemResponseModel> {
            override fun createFromParcel(parcel: Parcel): MaintenanceBillItemResponseModel {
                // Arguments are matched only by position: the first string read becomes
                // accountNumber and the sixteenth becomes totalCustomerDueAmt. Adding, removing or
                // reordering a property needs the same change here and in writeToParcel, or every
                // later field shifts by one. A null written with writeString comes back as null,
                // not as the empty-string default.
                return MaintenanceBillItemResponseModel(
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
                )
            }

            override fun newArray(size: Int): Array<MaintenanceBillItemResponseModel?> {
                // Creates a null-filled array of the requested size for the Parcelable framework
                // to populate.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors, since every field is a plain string.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(accountNumber)
            writeString(claimIssueToCommunity)
            writeString(community)
            writeString(customerTrxId)
            writeString(invoiceNumber)
            writeString(locationCode)
            writeString(project)
            writeString(totalRemainingAmount)
            writeString(totalDueAmount)
            writeString(trxDate)
            writeString(trxType)
            writeString(type)
            writeString(year)
            writeString(claimIssueToCustomer)
            writeString(claimReceivedByCustomer)
            writeString(totalCustomerDueAmt)
        }
    }

}
