/*
 * A customer and unit record that Gson fills from the JSON keys named in each SerializedName, and
 * that can also be passed through a Parcel. writeToParcel writes the sixteen nullable strings in
 * constructor order, and CREATOR.createFromParcel reads them back by position into the
 * constructor, so the two sequences must stay identical. DorraCheckIdResponseModel nests these
 * records in its own parcel by calling writeToParcel and CREATOR directly.
 */
package com.garnolio.fenrilin.network.response.authentication

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any JSON
 * key that is missing leaves its field null.
 */
data class DorraCheckIdInformationResponseModel(
    @SerializedName("customerId")
    var customerId: String? = null,
    @SerializedName("customerFirstArabicName")
    var customerFirstArabicName: String? = null,
    @SerializedName("customerLastArabicName")
    var customerLastArabicName: String? = null,
    @SerializedName("firstMobileNumber")
    var firstMobileNumber: String? = null,
    @SerializedName("secondMobileNumber")
    var secondMobileNumber: String? = null,
    @SerializedName("projectName")
    var projectName: String? = null,
    @SerializedName("unitId")
    var unitId: String? = null,
    @SerializedName("serialNumber")
    var serialNumber: String? = null,
    @SerializedName("unitName")
    var unitName: String? = null,
    @SerializedName("customerTypeId")
    var customerTypeId: String? = null,
    @SerializedName("typeOfCustomer")
    var typeOfCustomer: String? = null,
    @SerializedName("clientCode")
    var clientCode: String? = null,
    @SerializedName("clientName")
    var clientName: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("mobPhone")
    var mobPhone: String? = null,
    @SerializedName("id")
    var id: String? = null
) : BaseResponse(), Parcelable {

    /**
     * writeString accepts null, and readString returns it as null, so absent fields survive the
     * round trip. Reordering, adding or removing a line here without the same change in
     * createFromParcel shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerId)
        parcel.writeString(customerFirstArabicName)
        parcel.writeString(customerLastArabicName)
        parcel.writeString(firstMobileNumber)
        parcel.writeString(secondMobileNumber)
        parcel.writeString(projectName)
        parcel.writeString(unitId)
        parcel.writeString(serialNumber)
        parcel.writeString(unitName)
        parcel.writeString(customerTypeId)
        parcel.writeString(typeOfCustomer)
        parcel.writeString(clientCode)
        parcel.writeString(clientName)
        parcel.writeString(address)
        parcel.writeString(mobPhone)
        parcel.writeString(id)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, which is the field name Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<DorraCheckIdInformationResponseModel> {
        override fun createFromParcel(parcel: Parcel): DorraCheckIdInformationResponseModel {
            // The sixteen reads fill the parameters by position. The first read becomes customerId
            // and the sixteenth becomes id, mirroring writeToParcel.
            return DorraCheckIdInformationResponseModel(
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

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<DorraCheckIdInformationResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
