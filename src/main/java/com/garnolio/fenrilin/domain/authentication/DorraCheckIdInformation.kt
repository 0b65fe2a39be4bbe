/*
 * Carries sixteen nullable string fields of customer and unit details and copies them to and from
 * an Android Parcel. writeToParcel writes each field with writeString in declaration order. The
 * parcel constructor reads them back with readString in that same order, and fields are matched by
 * position only. Null strings are written and read back as null, so this class needs no presence
 * flags.
 */
package com.garnolio.fenrilin.domain.authentication

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Only customerId is a var. Every other field is fixed once constructed, and all of them default
 * to null when omitted.
 */
data class DorraCheckIdInformation(
        var customerId: String? = null,
        val customerFirstArabicName: String? = null,
        val customerLastArabicName: String? = null,
        val firstMobileNumber: String? = null,
        val secondMobileNumber: String? = null,
        val projectName: String? = null,
        val unitId: String? = null,
        val serialNumber: String? = null,
        val unitName: String? = null,
        val customerTypeId: String? = null,
        val typeOfCustomer: String? = null,
        val clientCode: String? = null,
        val clientName: String? = null,
        val address: String? = null,
        val mobPhone: String? = null,
        val id: String? = null

) : BaseResponse(), Parcelable {
    /**
     * Arguments map to constructor parameters by position, so the sixteenth readString fills id.
     * Adding, removing or reordering a field means changing this list and writeToParcel together,
     * or values shift into the wrong properties.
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
            parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(customerId)
            writeString(customerFirstArabicName)
            writeString(customerLastArabicName)
            writeString(firstMobileNumber)
            writeString(secondMobileNumber)
            writeString(projectName)
            writeString(unitId)
            writeString(serialNumber)
            writeString(unitName)
            writeString(customerTypeId)
            writeString(typeOfCustomer)
            writeString(clientCode)
            writeString(clientName)
            writeString(address)
            writeString(mobPhone)
            writeString(id)

        }
    }


    /**
     * Zero means the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DorraCheckIdInformation> {
        override fun createFromParcel(parcel: Parcel): DorraCheckIdInformation {
            return DorraCheckIdInformation(parcel)
        }

        override fun newArray(size: Int): Array<DorraCheckIdInformation?> {
            return arrayOfNulls(size)
        }
    }
}
