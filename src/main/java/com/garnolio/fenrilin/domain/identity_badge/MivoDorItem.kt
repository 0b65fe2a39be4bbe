/*
 * Describes one badge entry, with an optional id, QR url, property unit, user, content text and
 * financial block value, and flattens it into a Parcel. Unlike the other badge types, it has no
 * Parcel constructor. CREATOR.createFromParcel rebuilds it by reading arguments in the same
 * sequence that writeToParcel wrote them.
 */
package com.garnolio.fenrilin.domain.identity_badge

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.common.User

data class MivoDorItem(
    val randomID: Int? = null,
    var qrUrl: String? = null,
    var unit: PropertyItem? = null,
    var user: User? = null,
    var content: String? = null,
    var financialBlock: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int has no null form in a Parcel, so each one is written as a flag and then
        // the value. For example, null writes just 0, while 7 writes 1 and then 7.
        if (randomID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(randomID)
        }
        parcel.writeString(qrUrl)
        if (unit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            unit!!.writeToParcel(parcel, flags)
        }
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(content)
        if (financialBlock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(financialBlock!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MivoDorItem> {
        override fun createFromParcel(parcel: Parcel): MivoDorItem {
            // Arguments are evaluated left to right, and that keeps each read aligned with its
            // write. Reordering either side shifts every later field.
            return MivoDorItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PropertyItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<User>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<MivoDorItem?> {
            return arrayOfNulls(size)
        }
    }
}
