/*
 * Holds one permit record and flattens it into an Android Parcel so it can pass between
 * components. writeToParcel writes the fields in declaration order, and the Parcel constructor
 * reads them back in that same order, so the two must change together: one mismatch shifts every
 * later read. Nullable objects and numbers are preceded by an int flag, 0 for null and 1 for
 * present, while strings rely on the Parcel's own null handling. CREATOR lets the framework
 * rebuild instances through the Parcel constructor.
 */
package com.garnolio.fenrilin.domain.truck_permit

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.service.open_close.HistoryItem
import androidx.compose.ui.graphics.Color as StatusColor

data class NordaVanData(
    var randomID: Int? = null,
    var unit: PropertyItem = PropertyItem(),
    var supplier: NordaVanSupplier? = NordaVanSupplier(),
    var status: String? = null,
    var historyItem: ArrayList<HistoryItem>? = null,
    var id: String? = null,
    var permitId: String? = null,
    var type: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var creationDate: String? = null,
    var author: TruckPermitAuthor? = TruckPermitAuthor(),
    var commId: String? = null,
    var _v: Int? = null,
    var approvalDate: String? = null,
    var permitColor: StatusColor? = null
) : Parcelable {
    /**
     * Each read mirrors one write. For example, randomID = 5 was written as 1 then 5, so the first
     * readInt gives 1 and the second gives 5; a null randomID leaves only a 0, and nothing more is
     * read for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        PropertyItem.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { if (it == 0) null else NordaVanSupplier.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let {
            // The list arrives as a flag, then its size, then each item. Flag 0 yields null, while
            // an empty list arrives as flag 1 with count 0 and comes back empty rather than null.
            var list: ArrayList<HistoryItem>? = null
            if (it != 0) {
                val count = parcel.readInt()
                list = ArrayList(count)
                // The creator for HistoryItem is looked up from its type.
                for (i in 0 until count) list.add(parcelableCreator<HistoryItem>().createFromParcel(parcel))
            }

            list
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else TruckPermitAuthor.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else StatusColor(parcel.readLong().toULong()) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (randomID == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(randomID!!)
        }
        // unit is non-null, so it is written directly with no presence flag.
        unit.writeToParcel(parcel, flags)
        if (supplier == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            supplier!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        if (historyItem == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The size goes first so the constructor knows how many items to read back.
            parcel.writeInt(historyItem!!.size)
            historyItem!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(id)
        parcel.writeString(permitId)
        parcel.writeString(type)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(creationDate)
        if (author == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            author!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(commId)
        if (_v == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(_v!!)
        }
        parcel.writeString(approvalDate)
        // The colour is written as its packed long value, which the constructor turns back into a
        // StatusColor.
        if (permitColor == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(permitColor!!.value.toLong())
        }
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NordaVanData> {
        override fun createFromParcel(parcel: Parcel): NordaVanData {
            return NordaVanData(parcel)
        }

        override fun newArray(size: Int): Array<NordaVanData?> {
            return arrayOfNulls(size)
        }
    }
}
