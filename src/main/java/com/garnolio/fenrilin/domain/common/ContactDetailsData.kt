/*
 * Wraps optional EmailsData and PhonesData objects in a parcelable BaseResponse subclass. Each
 * nested object is written as an int flag, 0 for null or 1 for present, followed by that object's
 * own parcel output. createFromParcel reads the flag and calls that type's CREATOR only when the
 * flag is nonzero.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.network.response.BaseResponse

data class ContactDetailsData(var emails: EmailsData? = null, var phones: PhonesData? = null) :
    BaseResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactDetailsData> =
            object : Parcelable.Creator<ContactDetailsData> {
                override fun createFromParcel(parcel: Parcel) = ContactDetailsData(
                    emails = if (parcel.readInt() == 0) null else EmailsData.CREATOR.createFromParcel(
                        parcel
                    ),
                    phones = if (parcel.readInt() == 0) null else PhonesData.CREATOR.createFromParcel(
                        parcel
                    ),
                )

                override fun newArray(size: Int) = arrayOfNulls<ContactDetailsData>(size)
            }
    }

    override fun describeContents(): Int {
        return 0

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val emails = emails
        if (emails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested data goes inline into the same parcel as the outer flags. EmailsData must
            // read back exactly what it writes, or the phones flag is read from the wrong
            // position.
            emails.writeToParcel(out, flags)
        }

        val phones = phones
        if (phones == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            phones.writeToParcel(out, flags)
        }
    }


}
