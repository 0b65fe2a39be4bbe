/*
 * Groups a default property, a list of property items and three unit strings, and flattens them
 * into a Parcel to send between Android components. writeToParcel writes a null flag and then the
 * default item. Next come a null flag, a count and each list item, and last unitName, unit_id and
 * phase. createFromParcel reads these back in exactly that order, so adding or reordering a field
 * means changing both sides together.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.network.response.BaseResponse

data class PropertiesData(
    var defaultProperty: PropertyItem? = null,
    var propertyItems: ArrayList<PropertyItem>? = null,
    var unitName: String? = null,
    var unit_id: String? = null,
    var phase: String? = null
) : BaseResponse(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A leading 1 marks a present value, 0 a null one
            val property = defaultProperty
            if (property == null) {
                writeInt(0)
            } else {
                writeInt(1)
                property.writeToParcel(this, flags)
            }
            val items = propertyItems
            if (items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count lets the reader presize the list and know how many items to read. For
                // three items the stream holds 1, then 3, then the three items.
                writeInt(items.size)
                for (item in items) {
                    item.writeToParcel(this, flags)
                }
            }
            // Strings need no flag here because Parcel.writeString records a null itself.
            writeString(unitName)
            writeString(unit_id)
            writeString(phase)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PropertiesData> =
            object : Parcelable.Creator<PropertiesData> {
                override fun createFromParcel(source: Parcel): PropertiesData {
                    val defaultProperty =
                        if (source.readInt() == 0) null else PropertyItem.CREATOR.createFromParcel(source)
                    // Stays null when the flag is 0, so a null list remains different from an
                    // empty one after the round trip.
                    var propertyItems: ArrayList<PropertyItem>? = null
                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        propertyItems = ArrayList(size)
                        for (i in 0 until size) {
                            propertyItems.add(PropertyItem.CREATOR.createFromParcel(source))
                        }
                    }
                    return PropertiesData(
                        defaultProperty,
                        propertyItems,
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<PropertiesData?> = arrayOfNulls(size)
            }
    }
}
