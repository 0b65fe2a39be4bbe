/*
 * Describes one property entry and serializes it into a Parcel. The entry holds unit identifiers,
 * member type, status, sale flag, dates, the model it was added by, default marking and account
 * id. CREATOR passes its reads as constructor arguments in parameter order, and this order matches
 * the write order in writeToParcel field by field. The nullable Int and Boolean fields each take a
 * flag word followed by a value word, while strings are written alone.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.profile.AddedByDataModel
import com.garnolio.fenrilin.network.response.BaseResponse

data class PropertyItem(
    var unitName: String? = null,
    var unitId: String? = null,
    var externalId: String? = null,
    var memberType: Int? = 0,
    val id: String? = null,
    var status: String? = null,
    var forSale: Boolean? = false,
    var startDate: String? = null,
    var endDate: String? = null,
    val addedByDataModel: AddedByDataModel? = null,
    var isDefault: Boolean? = null,
    var accountId: String? = "",
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(unitName)
            writeString(unitId)
            writeString(externalId)
            // A leading 1 marks a present value, 0 a null one
            if (memberType == null) writeInt(0) else {
                writeInt(1)
                // The !! is needed because memberType is a var, so Kotlin does not smart-cast it
                // after the null check.
                writeInt(memberType!!)
            }
            writeString(id)
            writeString(status)
            if (forSale == null) writeInt(0) else {
                writeInt(1)
                // The Boolean goes as an Int, 1 for true and 0 for false. A present false is the
                // pair 1, 0, while null is the single word 0.
                writeInt(if (forSale!!) 1 else 0)
            }
            writeString(startDate)
            writeString(endDate)
            if (addedByDataModel == null) writeInt(0) else {
                writeInt(1)
                // The reader hands the parcel to AddedByDataModel.CREATOR at this point, so that
                // class must read back exactly what its write produced, or every later field
                // shifts.
                addedByDataModel.writeToParcel(this, flags)
            }
            if (isDefault == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isDefault!!) 1 else 0)
            }
            writeString(accountId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PropertyItem> = object : Parcelable.Creator<PropertyItem> {
            // Kotlin evaluates arguments left to right, so each flag is read before its value. For
            // a present false forSale, the reader takes 1 and then 0, and yields false.
            override fun createFromParcel(source: Parcel): PropertyItem =
                PropertyItem(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else AddedByDataModel.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readString()
                )

            override fun newArray(size: Int): Array<PropertyItem?> = arrayOfNulls(size)
        }
    }
}
